// Stand-in for AndroidPdfViewer's DefaultScrollHandle: the native renderer is not served here (see PDFView),
// so there is no scrolled page to show a handle for; it is only handed to the Configurator.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {
    public DefaultScrollHandle(Context context) {
    }
}
