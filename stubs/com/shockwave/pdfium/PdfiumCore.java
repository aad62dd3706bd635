// Stand-in for Pdfium's PdfiumCore: the native library is not served in a form that runs here, so the document
// is opened with Apache PDFBox (and closed again) to check it opens, read its page count and check the password.
package com.shockwave.pdfium;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.FileInputStream;
import java.io.IOException;

public class PdfiumCore {
    public PdfiumCore(Context context) {
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        PdfDocument document = newDocument(new FileInputStream(fd.getFileDescriptor()).readAllBytes(), null);
        document.parcelFileDescriptor = fd;
        return document;
    }

    public void closeDocument(PdfDocument document) throws IOException {
        if (document.parcelFileDescriptor != null) {
            // A document made from a byte array has no descriptor, so closing it does nothing.
            document.parcelFileDescriptor.close();
        }
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        PdfDocument document = new PdfDocument();
        try (PDDocument pdf = Loader.loadPDF(data, password == null ? "" : password)) {
            document.pageCount = pdf.getNumberOfPages();
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException(e.getMessage());
        }
        return document;
    }

    public int getPageCount(PdfDocument document) {
        return document.pageCount;
    }
}
