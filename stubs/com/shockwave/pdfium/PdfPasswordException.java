// Stand-in for Pdfium's PdfPasswordException: thrown by the PdfiumCore stand-in when PDFBox refuses the password.
package com.shockwave.pdfium;

import java.io.IOException;

public class PdfPasswordException extends IOException {
    public PdfPasswordException(String message) {
        super(message);
    }
}
