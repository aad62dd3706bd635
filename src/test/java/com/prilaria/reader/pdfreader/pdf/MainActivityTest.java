/*
 * Drives MainActivity's file list through its toolbar menus, row popup menus and dialogs, and
 * checks the rows on screen after each step. Each test builds the screen with start, which passes
 * the files as the mylist extra. Helpers tap menus, popups and dialog buttons and then idle, so
 * adapter updates and background rescans can finish. assertRows polls the visible rows, so each
 * check waits for asynchronous work instead of relying on one fixed delay.
 */
package com.prilaria.reader.pdfreader.pdf;

import static com.prilaria.reader.pdfreader.TestSupport.idle;
import static com.prilaria.reader.pdfreader.TestSupport.pdf;

import com.prilaria.reader.pdfreader.TestSupport;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.model.RecentFile;
import app.storage.Preferences;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.codemybrainsout.ratingdialog.RatingDialog;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void listsFiltersSortsRenamesAndDeletesFiles() throws Exception {
        ActivityController<MainActivity> empty = start();
        // With no files passed in, the empty-list text is shown.
        assertEquals(View.VISIBLE, empty.get().findViewById(R.id.rv_list_tv_empty).getVisibility());
        empty.pause().stop().destroy();

        File a = pdf("a_notes.pdf", 1, null), b = pdf("b_report.pdf", 1, null), c = pdf("c_report.pdf", 1, null);
        // The modification times give the order b (3,000,000,000 ms), c (2,000,000,000), a
        // (1,000,000,000), which the default newest-first sort must show.
        a.setLastModified(1_000_000_000L);
        c.setLastModified(2_000_000_000L);
        b.setLastModified(3_000_000_000L);
        ActivityController<MainActivity> controller = start(a, b, c);
        MainActivity activity = controller.get();
        assertEquals(View.GONE, activity.findViewById(R.id.rv_list_tv_empty).getVisibility());
        assertRows(activity, "b_report.pdf", "c_report.pdf", "a_notes.pdf"); // newest first

        menu(activity, R.id.menu_search);
        MaterialSearchView search = activity.findViewById(R.id.search_view);
        // The query is upper case and the names are lower case, yet both report files must match,
        // so the filter ignores case.
        search.editText.setText("REPORT");
        search.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertRows(activity, "b_report.pdf", "c_report.pdf");
        // Closing search brings back all three rows in the order they had before the search.
        search.closeButton.performClick();
        assertRows(activity, "b_report.pdf", "c_report.pdf", "a_notes.pdf");

        menu(activity, R.id.menu_sort);
        // Item 0 of the sort dialog sorts by name, and the choice is saved in Preferences.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 0); // by name
        assertRows(activity, "a_notes.pdf", "b_report.pdf", "c_report.pdf");
        assertTrue(Preferences.getInstance(activity).isSortByName());

        // After the name sort, row 0 is a_notes.pdf.
        rowMenu(activity, 0, R.id.menu_rename);
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etName)).setText("z_notes");
        confirm();
        assertRows(activity, "b_report.pdf", "c_report.pdf", "z_notes.pdf"); // renamed, then storage rescanned
        assertFalse(a.exists());
        assertTrue(new File(a.getParent(), "z_notes.pdf").exists());
        rowMenu(activity, 0, R.id.menu_rename); // onto another file's name, extension typed: nothing is replaced
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etName)).setText("c_report.pdf");
        confirm();
        // Extra time, so that any late rename or rescan would show up before b's file and the rows
        // are checked.
        idle(1000);
        assertTrue(b.exists());
        assertRows(activity, "b_report.pdf", "c_report.pdf", "z_notes.pdf");

        menu(activity, R.id.menu_search); // a row deleted while searching stays deleted
        search.editText.setText("REPORT");
        search.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertRows(activity, "b_report.pdf", "c_report.pdf");
        // Row 0 of the filtered list is b_report.pdf.
        rowMenu(activity, 0, R.id.menu_delete);
        confirm();
        assertFalse(b.exists());
        assertRows(activity, "c_report.pdf");
        // After search closes, the full list no longer includes the deleted file.
        search.closeButton.performClick();
        assertRows(activity, "c_report.pdf", "z_notes.pdf");
        menu(activity, R.id.menu_search);
        // A second submit leaves only c_report.pdf, so the deleted file does not come back in
        // search results either.
        search.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertRows(activity, "c_report.pdf");
        controller.pause().stop().destroy();
    }

    @Test
    public void rowMenuOpensAndShares_viewerOkPromptsRatingUntilRated() throws Exception {
        // Registers the provider first, because the share step reads the file through it.
        TestSupport.fileProvider();
        File file = pdf("doc.pdf", 2, null);
        ActivityController<MainActivity> controller = start(file);
        MainActivity activity = controller.get();

        rowMenu(activity, 0, R.id.menu_open);
        Intent view = shadowOf(activity).getNextStartedActivity();
        // Open starts ViewPdfActivity with the file's absolute path as an extra.
        assertEquals(ViewPdfActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), view.getStringExtra("KEY_SELECTED_FILE_URI"));
        // Handing RESULT_OK back as the viewer's result is what brings up the rating dialog.
        shadowOf(activity).receiveResult(view, Activity.RESULT_OK, null);
        RatingDialog rating = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        rating.ratingBar.setRating(3);
        rating.submitButton.performClick(); // below the threshold: thanks and the flag
        assertFalse(rating.isShowing());
        // The rate flag is read with a default of false, so true here means the submit wrote it.
        assertTrue(Preferences.getInstance(activity).getBoolean("rate", false));
        rowMenu(activity, 0, R.id.menu_open);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        // With the flag set, the same result shows no dialog, so the latest dialog is still the
        // earlier one.
        assertSame(rating, ShadowDialog.getLatestDialog()); // rated: no new prompt

        rowMenu(activity, 0, R.id.menu_share);
        Uri uri = TestSupport.sharedUri(shadowOf(activity).getNextStartedActivity());
        // The bytes read back through the content resolver must equal the file's bytes, so the URI
        // resolves to this file.
        assertArrayEquals(Files.readAllBytes(file.toPath()), activity.getContentResolver().openInputStream(uri).readAllBytes());
        controller.pause().stop().destroy();
    }

    @Test
    public void backRequestsReviewUntilRatedThenConfirmsExit() throws Exception {
        ActivityController<MainActivity> controller = start();
        controller.get().onBackPressed(); // no Play Store: no review to ask for, back leaves
        assertTrue(controller.get().isFinishing());
        // Without a store installed, the rate flag is never written.
        assertFalse(Preferences.getInstance(controller.get()).getBoolean("rate", false));
        controller.pause().stop().destroy();

        TestSupport.playStore();
        controller = start();
        MainActivity activity = controller.get();
        activity.onBackPressed();
        // With the store installed, the first back shows no dialog and the screen stays open; only
        // the flag gets set.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
        assertTrue(Preferences.getInstance(activity).getBoolean("rate", false));

        // With rate already set, back shows the exit dialog, and its positive button finishes the
        // screen.
        activity.onBackPressed();
        confirm();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    /** Starts the screen with "mylist" built as the splash builds it. */
    private static ActivityController<MainActivity> start(File... files) throws Exception {
        ArrayList<RecentFile> list = new ArrayList<>();
        // Each entry takes the file's name, absolute path and modification time; the fourth
        // argument is always false here.
        for (File f : files) list.add(new RecentFile(f.getName(), f.getAbsolutePath(), f.lastModified(), false));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("mylist", list);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Lets the screen load and lay out its rows before the test reads them.
        idle(200);
        return controller;
    }

    private static List<String> rows(Activity activity) throws Exception {
        // Idles first so pending adapter changes get drawn. Only laid-out children are read, which
        // covers every row in these short lists.
        idle(100);
        RecyclerView list = activity.findViewById(R.id.rv_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_item_pdf_list)).getText().toString());
        }
        return names;
    }

    private static void assertRows(Activity activity, String... names) throws Exception {
        // Polls up to 50 times, each round taking about 200 ms of looper time (100 ms in rows and
        // 100 ms here), and the final assert reports the rows last seen.
        for (int i = 0; i < 50 && !rows(activity).equals(asList(names)); i++) idle(100);
        assertEquals(asList(names), rows(activity));
    }

    private static void menu(Activity activity, int id) throws Exception {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle(100);
    }

    /** Taps the row's menu button, then the item in the popup window it shows. */
    private static void rowMenu(Activity activity, int row, int id) throws Exception {
        ((RecyclerView) activity.findViewById(R.id.rv_list)).getChildAt(row).findViewById(R.id.iv_item_pdf_list_menu).performClick();
        // Waits for the popup to appear before reading it.
        idle(100);
        // The popup's content is a ListView whose items are MenuItems.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getCount(); i++) {
            // Every item with a matching id is tapped. If none matches, nothing is tapped and no
            // error is raised here.
            if (((MenuItem) items.getItemAtPosition(i)).getItemId() == id) tap(items, i);
        }
    }

    private static void confirm() throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    private static void tap(ListView list, int position) throws Exception {
        // Idles before the click so the list has laid out the child at that position, which
        // getChildAt needs, and idles after so the click's effects land.
        idle(100);
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        idle(100);
    }
}
