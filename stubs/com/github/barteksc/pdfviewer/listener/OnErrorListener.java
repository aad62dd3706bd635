// Stand-in for AndroidPdfViewer's OnErrorListener: the native renderer is not served here (see PDFView).
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
