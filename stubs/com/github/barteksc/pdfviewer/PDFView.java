// Stand-in for AndroidPdfViewer's PDFView: its Pdfium renderer is native code not served in a form that runs
// here. The document is opened through the Pdfium stand-in (Apache PDFBox), so the page count, the page changes
// and the password check come from the real file; the view only draws a plain page placeholder.
// jumpTo(page) stands in for the user's scroll.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

public class PDFView extends View {
    public Handler handler = new Handler(Looper.getMainLooper());
    public OnPageChangeListener pageChangeListener;
    public boolean nightMode;
    public int pageCount;
    public int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file, null);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(null, uri);
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void jumpTo(int page) {
        // Clamps into 0..pageCount-1 and reports the page to the listener at once; with pageCount
        // 0 it gives min(page, -1) then max(0, -1) = 0. The library's jumpTo also scrolls the
        // pages, which here only changes currentPage.
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        pageChangeListener.onPageChanged(currentPage, pageCount);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(nightMode ? Color.DKGRAY : Color.WHITE);
    }

    public class Configurator {
        public File file;
        public Uri uri;
        public int defaultPage;
        public OnPageChangeListener onPageChangeListener;
        public OnLoadCompleteListener onLoadCompleteListener;
        public OnErrorListener onErrorListener;
        public DefaultScrollHandle scrollHandle;
        public String password;
        public boolean nightMode;
        // Rendering and swipe settings: stored only, nothing is rendered.
        public boolean annotationRendering, swipeHorizontal, pageSnap, autoSpacing, pageFling;
        public int spacing;

        public Configurator(File file, Uri uri) {
            this.file = file;
            this.uri = uri;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChangeListener = listener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            // Only kept here; no handle is attached to the view, unlike the library, which adds it
            // beside the pages.
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onErrorListener = listener;
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator nightMode(boolean nightMode) {
            this.nightMode = nightMode;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator pageSnap(boolean pageSnap) {
            this.pageSnap = pageSnap;
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            this.autoSpacing = autoSpacing;
            return this;
        }

        public Configurator pageFling(boolean pageFling) {
            this.pageFling = pageFling;
            return this;
        }

        // Loads the document; a new load drops the results of an earlier one not yet delivered.
        public void load() {
            // The file is read and counted on the calling thread, where the library decodes on a
            // background task; only the results are posted, so callers see them after the main
            // looper runs, and dropping pending posts keeps an earlier load from overwriting a
            // later one.
            handler.removeCallbacksAndMessages(null);
            pageChangeListener = onPageChangeListener;
            PDFView.this.nightMode = nightMode;
            invalidate();
            int pages;
            try {
                byte[] bytes;
                if (file != null) {
                    bytes = Files.readAllBytes(file.toPath());
                } else {
                    try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                        bytes = in.readAllBytes();
                    }
                }
                PdfiumCore pdfiumCore = new PdfiumCore(getContext());
                pages = pdfiumCore.getPageCount(pdfiumCore.newDocument(bytes, password));
            } catch (Exception e) {
                handler.post(() -> onErrorListener.onError(e));
                return;
            }
            handler.post(() -> {
                pageCount = pages;
                onLoadCompleteListener.loadComplete(pages);
                jumpTo(defaultPage);
            });
        }
    }
}
