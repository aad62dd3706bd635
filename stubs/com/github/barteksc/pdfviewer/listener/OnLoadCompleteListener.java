// Stand-in for AndroidPdfViewer's OnLoadCompleteListener: the native renderer is not served here (see PDFView).
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
