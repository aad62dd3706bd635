/*
 * Robolectric tests that drive the PDF viewer activity from the outside: each test builds it with
 * the three extras the file lists send (path, name and modification time), waits for PDFView's
 * posted load results, then clicks its views and checks the views, the stored Preferences and the
 * intents or print jobs it produces. open and close bracket every check, and close runs pause,
 * stop and destroy so that anything the viewer stores on leaving is in place before the
 * assertions. Preferences is one instance for the application, so what one open stores (the page,
 * night mode, swipe mode, the recent list) is read back by the next open of the same file within a
 * test.
 */
package com.prilaria.reader.pdfreader.pdf;

import static com.prilaria.reader.pdfreader.TestSupport.idle;
import static com.prilaria.reader.pdfreader.TestSupport.pdf;

import com.prilaria.reader.pdfreader.TestSupport;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.print.IPrintManager;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.model.FileRef;
import app.pdf.adapter.UriPrintAdapter;
import app.storage.Preferences;

import com.prilaria.reader.pdfreader.MainActivityTablayout;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The viewer, started with the extras the lists put in (HomeFragment.openFile). */
@RunWith(RobolectricTestRunner.class)
public class ViewPdfActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The same store the viewer reads and writes, so tests seed values in it and check them
     * directly.
     */
    private final Preferences prefs = Preferences.getInstance(app);

    /**
     * The date extra is a long from File.lastModified, and the path extra is the plain file path,
     * not a content URI.
     */
    private static ActivityController<ViewPdfActivity> open(File file) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPdfActivity.class)
                .putExtra("KEY_SELECTED_FILE_URI", file.getPath())
                .putExtra("KEY_SELECTED_FILE_NAME", file.getName())
                .putExtra("KEY_SELECTED_FILE_DATE", file.lastModified());
        ActivityController<ViewPdfActivity> controller =
                Robolectric.buildActivity(ViewPdfActivity.class, intent).setup();
        // PDFView.load reads the file at once but posts the page count, the load callback and the
        // jump to the default page to the main looper, so the count and page are only set after
        // this wait.
        idle(200);
        return controller;
    }

    private static void close(ActivityController<ViewPdfActivity> controller) {
        // Finishing the lifecycle is what triggers the page save checked after it; without stop
        // the stored page would not be expected.
        controller.pause().stop().destroy();
    }

    private static int colour(View view) {
        // The cast fails the test if a bar's background is not a plain colour.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void opensAtTheSavedPageAndSavesThePageOnStop() throws Exception {
        File file = pdf("pages.pdf", 5, null);
        ActivityController<ViewPdfActivity> controller = open(file);
        ViewPdfActivity viewer = controller.get();
        assertEquals(5, viewer.pdfView.getPageCount());
        assertEquals(0, viewer.pdfView.currentPage);
        viewer.pdfView.jumpTo(3); // the user scrolls to page 4
        close(controller);
        // The key is the same path string that open puts in KEY_SELECTED_FILE_URI.
        assertEquals(3, prefs.getIntOrZero(file.getPath()));

        controller = open(file);
        assertEquals(3, controller.get().pdfView.currentPage);
        close(controller);
    }

    @Test
    public void showsTheNameTapTogglesBothBarsAndBackReturnsOk() throws Exception {
        ActivityController<ViewPdfActivity> controller = open(pdf("Report 2024.pdf", 2, null));
        ViewPdfActivity viewer = controller.get();
        // The title is the name extra as given, spaces and digits unchanged.
        assertEquals("Report 2024.pdf", ((TextView) viewer.findViewById(R.id.tvTitle)).getText().toString());

        // Two taps are checked so the toggle is seen both hiding and showing the two bars.
        viewer.pdfView.performClick();
        assertEquals(View.GONE, viewer.topBar.getVisibility());
        assertEquals(View.GONE, viewer.actionBarContainer.getVisibility());
        viewer.pdfView.performClick();
        assertEquals(View.VISIBLE, viewer.topBar.getVisibility());
        assertEquals(View.VISIBLE, viewer.actionBarContainer.getVisibility());

        viewer.findViewById(R.id.menu_back).performClick();
        assertTrue(viewer.isFinishing());
        // Android then finishes it through finishAfterTransition() (Activity.RequestFinishCallback);
        // Robolectric's back sets the finishing flag only, so the host's part is done here.
        viewer.finishAfterTransition();
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        close(controller);
    }

    @Test
    public void aFinishedLoadPutsTheFileFirstInTheStoredRecentList() throws Exception {
        File older = pdf("older.pdf", 1, null);
        File file = pdf("recent.pdf", 2, null);
        // The seeded entry has time 200, far below any current clock time, so a newly added entry
        // must sort as newer.
        prefs.setRecentList(app, new ArrayList<>(Arrays.asList(new FileRef(older.getPath(), 200))));
        // recentFiles is static, so it is set here and cleared at the end to keep it out of other
        // tests.
        MainActivityTablayout.recentFiles = prefs.getRecentList(app); // as the main screen sets it

        close(open(file)); // a new entry, with the newest time
        List<FileRef> stored = prefs.getRecentList(app);
        assertEquals(2, stored.size());
        // The probe's timestamp 0 differs from the stored one, so this lookup relies on FileRef
        // equality by path alone.
        FileRef added = stored.get(stored.indexOf(new FileRef(file.getPath(), 0)));
        assertTrue(added.getTimestamp() > 200);

        // Reopening the older file must move it ahead of the newer one without adding a third
        // entry.
        close(open(older)); // an entry already there moves to the front
        stored = prefs.getRecentList(app);
        assertEquals(2, stored.size());
        assertEquals(older.getPath(), stored.get(0).getPath());
        assertEquals(file.getPath(), stored.get(1).getPath());
        MainActivityTablayout.recentFiles = null;
    }

    /**
     * Types into the latest dialog's etName field and presses the positive button, then waits for
     * the reload; the dialog is returned so the caller can compare it with the next one.
     */
    private static AlertDialog enterPassword(String password) throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.etName)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(200);
        return dialog;
    }

    @Test
    public void anEncryptedPdfAsksForThePasswordUntilTheRightOneIsEntered() throws Exception {
        ActivityController<ViewPdfActivity> controller = open(pdf("locked.pdf", 3, "secret"));
        ViewPdfActivity viewer = controller.get();
        // Without a password the load fails, so PDFView posts onError and the page count stays at
        // 0.
        assertEquals(0, viewer.pdfView.getPageCount());

        AlertDialog first = enterPassword("wrong");
        // A wrong password must raise a new dialog rather than leave the first one in place.
        assertNotSame(first, ShadowDialog.getLatestDialog()); // asked again
        AlertDialog second = enterPassword("secret");
        assertEquals(3, viewer.pdfView.getPageCount());
        // The right password opens no further dialog, and the last one is dismissed.
        assertEquals(second, ShadowDialog.getLatestDialog());
        assertFalse(second.isShowing());
        close(controller);
    }

    @Test
    public void nightAndSwipeTogglesAreStoredAndRestyleTheViewer() throws Exception {
        File file = pdf("modes.pdf", 2, null);
        ActivityController<ViewPdfActivity> controller = open(file);
        ViewPdfActivity viewer = controller.get();
        // Colours come from the resources, so the test does not depend on their values.
        int black = viewer.getColor(R.color.black);
        int white = viewer.getColor(R.color.white);
        assertEquals(white, colour(viewer.topBar));
        // Rotation 0 marks vertical scrolling; 90 is expected once swipe mode is on.
        assertEquals(0f, viewer.swipeIcon.getRotation(), 0f);

        viewer.findViewById(R.id.menu_night).performClick();
        assertTrue(prefs.isNightMode());
        assertEquals(black, colour(viewer.topBar));
        assertEquals(black, colour(viewer.actionBarContainer));
        assertTrue(viewer.pdfView.nightMode);

        viewer.findViewById(R.id.menu_swipe).performClick();
        // The swipe toggle loads the document again, and its results are posted, hence the wait
        // before checking the page count.
        idle(200);
        assertTrue(prefs.isSwipeMode());
        assertEquals(90f, viewer.swipeIcon.getRotation(), 0f);
        // pdfConfigurator is the Configurator of that reload, whose swipeHorizontal records the
        // setting passed in.
        assertTrue(viewer.pdfConfigurator.swipeHorizontal); // reloaded in swipe mode
        assertEquals(2, viewer.pdfView.getPageCount());
        close(controller);

        // The next open starts in the stored modes.
        controller = open(file);
        viewer = controller.get();
        assertEquals(black, colour(viewer.topBar));
        assertEquals(90f, viewer.swipeIcon.getRotation(), 0f);
        // Night mode was restored from the store, and one more tap turns it off, so the tap flips
        // the stored value rather than always setting it.
        viewer.findViewById(R.id.menu_night).performClick();
        assertFalse(prefs.isNightMode());
        assertEquals(white, colour(viewer.topBar));
        close(controller);
    }

    @Test
    public void theDetailsDialogShowsNamePathDateAndSize() throws Exception {
        File file = pdf("details.pdf", 2, null);
        ActivityController<ViewPdfActivity> controller = open(file);
        controller.get().findViewById(R.id.menu_info).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("details.pdf", ((TextView) dialog.findViewById(R.id.tvName)).getText().toString());
        assertEquals(file.getPath(), ((TextView) dialog.findViewById(R.id.tvPath)).getText().toString());
        // Only the start of the date text is compared, in "MMM dd yy" form, so any time shown
        // after it is left free.
        assertTrue(((TextView) dialog.findViewById(R.id.tvDate)).getText().toString()
                .startsWith(DateFormat.format("MMM dd yy", file.lastModified()).toString()));
        // The size is expected as the byte count followed by " B".
        assertEquals(file.length() + " B", ((TextView) dialog.findViewById(R.id.tvSize)).getText().toString());
        close(controller);
    }

    @Test
    public void shareSendsAFileProviderUriAndPrintCopiesTheFile() throws Exception {
        // Runs before the viewer opens, so the share has a FileProvider to build its URI from.
        TestSupport.fileProvider();
        File file = pdf("shared.pdf", 2, null);
        ActivityController<ViewPdfActivity> controller = open(file);
        ViewPdfActivity viewer = controller.get();

        viewer.findViewById(R.id.menu_share).performClick();
        // This shared URI is also what the print adapter is expected to read from.
        Uri uri = TestSupport.sharedUri(shadowOf(viewer).getNextStartedActivity());

        // The host's part, which Robolectric leaves out: the activity is its context's outer context (as
        // ActivityThread sets it), and a print service receives what PrintManager.print hands on.
        ReflectionHelpers.callInstanceMethod(viewer.getBaseContext(), "setOuterContext",
                ReflectionHelpers.ClassParameter.from(Context.class, viewer));
        List<Object[]> jobs = new ArrayList<>();
        // The proxy records the arguments of every print call and returns null for every method,
        // so no print service is needed.
        Object service = Proxy.newProxyInstance(IPrintManager.class.getClassLoader(),
                new Class<?>[] {IPrintManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("print")) jobs.add(args);
                    return null;
                });
        // Replacing the print manager's binder makes print() reach the proxy instead of a system
        // service.
        ReflectionHelpers.setField(viewer.getSystemService(Context.PRINT_SERVICE), "mService", service);
        viewer.findViewById(R.id.menu_print).performClick();
        assertEquals(1, jobs.size());
        // The print call's second argument wraps the adapter in its mDocumentAdapter field.
        UriPrintAdapter adapter = ReflectionHelpers.getField(jobs.get(0)[1], "mDocumentAdapter");
        assertEquals(uri, adapter.uri);

        File out = File.createTempFile("print", ".pdf");
        // An array, so the anonymous callback can set it.
        boolean[] finished = {false};
        // The adapter closes its stream on the descriptor.
        ParcelFileDescriptor destination = ParcelFileDescriptor.open(out,
                ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_TRUNCATE);
        // finished is checked right after this call, so onWrite must complete before returning.
        adapter.onWrite(new PageRange[] {PageRange.ALL_PAGES}, destination, new CancellationSignal(),
                new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        finished[0] = true;
                    }
                });
        assertTrue(finished[0]);
        // The printed output must be the source file copied byte for byte.
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(out.toPath()));
        out.delete();
        close(controller);
    }
}
