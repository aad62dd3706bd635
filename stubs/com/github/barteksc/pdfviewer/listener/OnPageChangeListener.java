// Stand-in for AndroidPdfViewer's OnPageChangeListener: the native renderer is not served here (see PDFView).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
