// Stand-in for Pdfium's PdfDocument: the native renderer is not served here; it only keeps the page count that
// the PdfiumCore stand-in read with PDFBox, and the descriptor it was opened from, which closeDocument closes.
package com.shockwave.pdfium;

import android.os.ParcelFileDescriptor;

public class PdfDocument {
    int pageCount;
    ParcelFileDescriptor parcelFileDescriptor;
}
