/*
 * Displays a PDF from a file path, or from the uri field when that is set, with toolbar actions
 * for sharing, horizontal swipe paging, night colours, file details and printing. onCreate reads
 * the saved preferences and the intent extras, restores the last page stored under the path or uri
 * key, and then calls loadPdf. loadPdf builds a PDFView configurator from the current fields.
 * Page-change callbacks keep currentPage up to date, and onStop writes it back under the same key.
 * Each toolbar toggle flips a field, saves it and reloads or redraws the view. A successful load
 * moves the file to the front of the static recent-files list in MainActivityTablayout and saves
 * that list, while a password error opens a prompt and loads the document again.
 */
package com.prilaria.reader.pdfreader.pdf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.print.PrintManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.print.PrintHelper;

import app.ui.FileDetailsDialog;
import app.pdf.adapter.UriPrintAdapter;
import app.ui.ads.AdManager;
import app.ui.ads.AdmobUtils;
import app.ui.ads.ConsentManager;
import app.model.FileRef;
import app.storage.FileUtils;
import app.storage.Preferences;

import com.prilaria.reader.pdfreader.MainActivityTablayout;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.shockwave.pdfium.PdfPasswordException;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;

/**
 * Registers itself as the PDFView page, load and error listener and as the toolbar click handler,
 * so every callback below lands on this one instance and its fields.
 */
public class ViewPdfActivity extends AppCompatActivity implements
        OnPageChangeListener ,
        OnErrorListener ,
        OnLoadCompleteListener ,
        View.OnClickListener {
    public PDFView pdfView;
    /**
     * Filled from the extra "KEY_SELECTED_FILE_URI" but used as a file-system path by new
     * File(filePath), and as the Preferences key for the last page read when uri is null.
     */
    public String filePath;


    public String fileName;
    /**
     * Defaults to 0 when the extra is absent and is only passed on to the details dialog.
     */
    public long fileDate;

    public boolean nightMode = false;
    public boolean swipeMode;

    /**
     * Page index that loadPdf opens at; onPageChanged keeps it current, so a reload stays on the
     * same page and onStop saves it.
     */
    public int currentPage = 0;
    /**
     * Empty until the user submits the password dialog in onError; every loadPdf passes it to the
     * viewer.
     */
    public String password = "";
    public ViewGroup topBar;
    /**
     * Replaced on every loadPdf call, so settings take effect only through a new load.
     */
    public PDFView.Configurator pdfConfigurator;
    public ViewGroup actionBarContainer;
    public View bottomBarLine;
    public ImageView swipeIcon;

    /**
     * When non-null it replaces filePath as the load source, the page-preference key, the print
     * and share target, and it hides the details button.
     */
    public Uri uri;


    /**
     * Sorts by timestamp in descending order. With o1 at 100 and o2 at 200, Long.compare(200, 100)
     * returns 1, so the newer o2 comes first; Long.compare also avoids the overflow that
     * subtracting the two values could cause.
     */
    public class NewestFirstComparator implements Comparator<FileRef> {
        @Override
        public int compare(FileRef o1, FileRef o2) {
            return Long.compare(o2.getTimestamp(), o1.getTimestamp());
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pdf);
        pdfView = findViewById(R.id.pdfView);
        topBar = findViewById(R.id.action_bar);
        actionBarContainer = findViewById(R.id.action_bar_container);

        bottomBarLine = findViewById(R.id.bottom_bar_line);
        swipeIcon = findViewById(R.id.menu_swipe);

        // Both modes must be read before applyNightMode, updateSwipeIcon and loadPdf run further
        // down, because all three read these fields.
        nightMode = Preferences.getInstance(this).isNightMode();
        swipeMode = Preferences.getInstance(this).isSwipeMode();

        Intent intent = getIntent();

        filePath = intent.getStringExtra("KEY_SELECTED_FILE_URI");
        fileName = intent.getStringExtra("KEY_SELECTED_FILE_NAME");
        fileDate = intent.getLongExtra("KEY_SELECTED_FILE_DATE", 0);


        findViewById(R.id.menu_back).setOnClickListener(this);
        findViewById(R.id.menu_share).setOnClickListener(this);
        findViewById(R.id.menu_swipe).setOnClickListener(this);
        findViewById(R.id.menu_night).setOnClickListener(this);
        findViewById(R.id.menu_info).setOnClickListener(this);
        findViewById(R.id.menu_print).setOnClickListener(this);

        // Without the name extra the title keeps whatever text the layout gives it.
        if (fileName != null) {
            ((TextView) findViewById(R.id.tvTitle)).setText(fileName);
        }
        if (uri != null) {
            findViewById(R.id.menu_info).setVisibility(View.GONE);
        }

        // This key must match the one onStop writes, otherwise the saved page is never found and
        // reading starts at 0.
        if (uri != null) {
            currentPage = Preferences.getInstance(this).getIntOrZero(uri.toString());
        } else {
            currentPage = Preferences.getInstance(this).getIntOrZero(filePath);
        }

        Log.d(ConsentManager.consentTag, "path " + filePath + " currentPage " + currentPage);
        if (swipeMode)
            swipeIcon.setRotation(90);
        else swipeIcon.setRotation(0);

        // refresh is false because nothing is loaded yet; loadPdf passes nightMode to the
        // configurator instead.
        applyNightMode(false);
        // updateSwipeIcon itself calls loadPdf, so the next line starts another load with the same
        // settings.
        updateSwipeIcon();
        loadPdf();

        pdfView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only topBar's visibility is checked, so both bars must always be shown and
                // hidden together to stay in step.
                if (topBar.getVisibility() == View.GONE) {


                    FirebaseAnalytics.getInstance(ViewPdfActivity.this).logEvent("show_action_bar", null);

                    topBar.setVisibility(View.VISIBLE);
                    actionBarContainer.setVisibility(View.VISIBLE);
                } else {
                    FirebaseAnalytics.getInstance(ViewPdfActivity.this).logEvent("hide_action_bar", null);
                    topBar.setVisibility(View.GONE);
                    actionBarContainer.setVisibility(View.GONE);
                }
            }
        });


        AdmobUtils admobUtils = new AdmobUtils();
        admobUtils.loadNativeAd(this);
    }

    /**
     * Hides the print button when the system cannot print or the document cannot be opened, so the
     * user cannot retry a job that would fail.
     */
    public final void printPdf() {
        if (PrintHelper.systemSupportsPrint()) {

            PrintManager printManager = (PrintManager) this
                    .getSystemService(Context.PRINT_SERVICE);


            // For example, an app name of "Reader" gives the job name "Reader Document".
            String jobName = getString(R.string.app_name) + " Document";
            Uri printUri = uri;
            if (printUri == null) {
                // The print adapter reads through the content resolver, so a plain path is wrapped
                // as a content Uri; the authority string is the same one the share action uses.
                printUri = FileProvider.getUriForFile(this,
                        "com.prilaria.reader.pdfreader.pdf.fileprovider", new File(filePath));
            }
            try {
                PdfiumCore pdfiumCore = new PdfiumCore(this);
                ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(printUri, "r");
                // Used only to check that the document opens, then closed with its descriptor. An
                // exception skips printing.
                pdfiumCore.closeDocument(pdfiumCore.newDocument(parcelFileDescriptor));
                // nếu trang lỗi sẽ nhả nhảy vào catch và button print se ẩn đi

                UriPrintAdapter adapter = new UriPrintAdapter(this, printUri);
                printManager.print(jobName,
                        adapter,
                        null);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from resolving, opening or parsing the document lands here, which
                // removes printing for the rest of this screen.
                findViewById(R.id.menu_print).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.menu_print).setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the page under the same key that onCreate reads, each time the activity leaves the
        // screen.
        if (uri != null) {
            Preferences.getInstance(this).setInt(uri.toString(), currentPage);
        } else {
            Preferences.getInstance(this).setInt(filePath, currentPage);
        }
    }

    @Override
    public void finish() {
        // Every way of closing reports RESULT_OK, whether it goes through back or through
        // menu_back.
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * Recolours the bars and the ad theme; refresh redraws the PDFView in the new mode without a
     * reload, so it is passed as true only once a document is loaded.
     */
    public final void applyNightMode(boolean refresh) {
        AdmobUtils.applyAdTheme(this, nightMode);
        if (nightMode) {
            topBar.setBackgroundColor(getResources().getColor(R.color.black));
            actionBarContainer.setBackgroundColor(getResources().getColor(R.color.black));
            bottomBarLine.setBackgroundColor(getResources().getColor(R.color.ad_bg_under_dark));
        } else {
            topBar.setBackgroundColor(getResources().getColor(R.color.white));
            actionBarContainer.setBackgroundColor(getResources().getColor(R.color.white));
            bottomBarLine.setBackgroundColor(getResources().getColor(R.color.bg_gray));
        }
        if (refresh) {
            pdfView.setNightMode(nightMode);
            pdfView.invalidate();
        }


    }

    /**
     * The swipe options are applied only when a document loads, so changing the icon is followed
     * by a full reload.
     */
    public final void updateSwipeIcon() {
        if (swipeMode)
            swipeIcon.setRotation(90);
        else swipeIcon.setRotation(0);
        loadPdf();

    }

    /**
     * The two branches differ only in their source; both read currentPage, password and nightMode
     * at call time, so changes to those fields apply only through this method.
     */
    public final void loadPdf() {
        if (uri != null) {
            pdfConfigurator = pdfView.fromUri(uri)
                    .defaultPage(currentPage)
                    .onPageChange(this)
                    .enableAnnotationRendering(true)
                    .onLoad(this)
                    .scrollHandle(new DefaultScrollHandle(this))
                    .spacing(10)
                    .onError(this)
                    .password(password)
                    .nightMode(nightMode);
        } else {
            pdfConfigurator = pdfView.fromFile(
                    new File(filePath)).defaultPage(currentPage)
                    .onPageChange(this)
                    .enableAnnotationRendering(true)
                    .onLoad(this)
                    .scrollHandle(new DefaultScrollHandle(this))
                    .spacing(10)
                    .onError(this)
                    .password(password)
                    .nightMode(nightMode);
        }
        // With swipeMode true the document pages sideways and each fling snaps to one page; with
        // it false it scrolls vertically and continuously.
        pdfConfigurator.swipeHorizontal(swipeMode).pageSnap(swipeMode);

        pdfConfigurator.autoSpacing(swipeMode).pageFling(swipeMode);

        // The listeners registered above report the results: loadComplete, onPageChanged or
        // onError.
        pdfConfigurator.load();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Keeps the value that onStop saves and that the next loadPdf opens at.
        currentPage = page;
    }


    @Override
    public void loadComplete(int nbPages) {
        FileUtils.logEvent(this, "loadComplete");
        if (filePath != null) {
            if (MainActivityTablayout.recentFiles != null) {
                // The lookup uses a FileRef with timestamp 0, so it matches an entry only if
                // FileRef equality ignores the timestamp.
                if (MainActivityTablayout.recentFiles.contains(new FileRef(filePath, 0))) {
                    MainActivityTablayout.recentFiles.remove(new FileRef(filePath, 0));
                    // The entry is re-added at the end with the current time and the sort moves it
                    // to the front. For example, with [B@300, A@200] and A opened at 400, the list
                    // becomes [B@300, A@400] and then [A@400, B@300].
                    MainActivityTablayout.recentFiles.add(
                            new FileRef(filePath, System.currentTimeMillis()));
                    Collections.sort(MainActivityTablayout.recentFiles, new NewestFirstComparator());

                } else {
                    // Newest first: a file new to the list goes to its front.
                    MainActivityTablayout.recentFiles.add(0,
                            new FileRef(filePath, System.currentTimeMillis()));
                }
                // Runs after either branch, so the saved list always reflects this open.
                Preferences.getInstance(this).setRecentList(this, MainActivityTablayout.recentFiles);
            }
        }

    }

    @Override
    public void onError(Throwable t) {
        if (t instanceof PdfPasswordException) {
            // printPdf opens the document without a password, so printing is hidden for protected
            // files.
            findViewById(R.id.menu_print).setVisibility(View.GONE);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.enter_password);

            // Reuses the rename layout; its etName field holds the typed password.
            LinearLayout linearLayout =
                    (LinearLayout) getLayoutInflater().inflate(R.layout.layout_rename, null);
            EditText etPassword = linearLayout.findViewById(R.id.etName);
            etPassword.setText("");
            builder.setView(linearLayout);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Loads again with the typed password; a wrong one raises PdfPasswordException
                    // again and shows this prompt once more.
                    password = etPassword.getText().toString();
                    loadPdf();
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog dialog = builder.create();
            // The window exists only after create(), and this setting opens the keyboard together
            // with the dialog.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            dialog.show();
        } else {
            // The logged parameter carries whichever source was loaded: filePath when uri is null,
            // otherwise the uri string.
            if (uri == null)
                FileUtils.logEventWithParam(this, "onPageError_uri", "uri", filePath);
            else FileUtils.logEventWithParam(this, "onPageError_path", "uri", uri.toString());


        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The ad request comes after the default back handling has run.
        AdManager.showAd(this, null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_back:
                // Goes through onBackPressed so the toolbar back button also triggers the ad.
                onBackPressed();
                break;
            case R.id.menu_share:
                FirebaseAnalytics.getInstance(this).logEvent("menu_share_click", null);
                // The receiving app cannot open a raw path, so the file is shared as a
                // FileProvider content Uri with a temporary read grant and the type the resolver
                // reports.
                if (uri == null) {
                    Uri shareUri = FileProvider.getUriForFile(this,
                            "com.prilaria.reader.pdfreader.pdf.fileprovider", new File(filePath));
                    startActivity(ShareCompat.IntentBuilder.from(this)
                            .setStream(shareUri)
                            .setType(getContentResolver().getType(shareUri))
                            .getIntent()
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                } else {
                    startActivity(ShareCompat.IntentBuilder.from(this)
                            .setStream(uri)
                            .setType(getContentResolver().getType(uri))
                            .getIntent()
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                }
                break;
            case R.id.menu_swipe:
                // The new mode is saved, updateSwipeIcon reloads with it, and applyNightMode(true)
                // then applies the night setting to the view again.
                swipeMode = !swipeMode;
                Preferences.getInstance(this).setSwipeMode(swipeMode);
                FirebaseAnalytics.getInstance(this).logEvent("menu_swipe_click_" + swipeMode, null);
                updateSwipeIcon();
                applyNightMode(true);
                break;
            case R.id.menu_night:
                // Night mode needs no reload; applyNightMode(true) sets it on the loaded view and
                // redraws.
                nightMode = !nightMode;
                Preferences.getInstance(this).setNightMode(nightMode);
                applyNightMode(true);
                FirebaseAnalytics.getInstance(this).logEvent("menu_night_click_" + nightMode, null);
                break;
            case R.id.menu_info:
                FileDetailsDialog infoDialog =
                        new FileDetailsDialog(this, fileName, fileDate, filePath);
                infoDialog.show();
                FirebaseAnalytics.getInstance(this).logEvent("menu_info_click", null);
                break;
            case R.id.menu_print:
                FirebaseAnalytics.getInstance(this).logEvent("menu_print_click", null);
                // printPdf may hide this button if the document cannot be opened.
                printPdf();
                break;
        }

    }
}
