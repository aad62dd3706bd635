// Stand-in for Pdfium's PdfDocument: the native renderer is not served here; it only keeps the page count that
// the PdfiumCore stand-in read with PDFBox.
package com.shockwave.pdfium;

public class PdfDocument {
    int pageCount;
}
