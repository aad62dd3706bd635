/*
 * Robolectric tests of MainActivityTablayout's three tabs and of SearchActivity, driven through
 * their real views. Each test writes small PDFs with TestSupport.pdf and starts the tab screen
 * with a mylist extra built from them. It then taps tabs, rows, row menus, dialog buttons and
 * toolbar items through the helpers, idling the main looper after each step. Results are read back
 * from row texts, from file existence and from the same Preferences instance the app uses. Every
 * activity started through start() is recorded and destroyed after the test.
 */
package com.prilaria.reader.pdfreader;

import static com.prilaria.reader.pdfreader.TestSupport.idle;
import static com.prilaria.reader.pdfreader.TestSupport.pdf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.prilaria.reader.pdfreader.pdf.R;
import com.prilaria.reader.pdfreader.pdf.SearchActivity;
import com.prilaria.reader.pdfreader.pdf.ViewPdfActivity;

import app.model.FileRef;
import app.model.RecentFile;
import app.storage.Preferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/** The tab screen as the splash opens it, its tabs, rows, row menu, sort and search. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Holds the controllers of every activity started through start(), torn down in tearDown. A
     * test that destroys one itself removes it from this list first.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final Context ctx = ApplicationProvider.getApplicationContext();
    /**
     * The same instance the app gets, since both ask with the application context of this test.
     */
    private final Preferences prefs = Preferences.getInstance(ctx);
    private MainActivityTablayout main;

    @Before
    public void setUp() {
        // The host's part: the external storage volume.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
    }

    @After
    public void tearDown() {
        // Each controller is taken through pause, stop and destroy, in the order it was started.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) throws Exception {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        // Lets the work posted during creation run before the test reads the screen.
        idle(300);
        return c.get();
    }

    /** Opens the tab screen with "mylist" built as the splash builds it. */
    private void startMain(File... files) throws Exception {
        ArrayList<RecentFile> list = new ArrayList<>();
        // Uses name, absolute path, modification time and false: the same fields
        // Preferences.getAllFilePaths builds its entries from.
        for (File f : files) list.add(new RecentFile(f.getName(), f.getAbsolutePath(), f.lastModified(), false));
        main = start(MainActivityTablayout.class, new Intent(ctx, MainActivityTablayout.class).putExtra("mylist", list));
    }

    private static File pdfAt(String name, long date) throws Exception {
        File f = pdf(name, 1, null);
        // Sets the date the tab sorts by. The tests use 1e9, 2e9 and 3e9 ms, so a later value
        // lists first.
        f.setLastModified(date);
        return f;
    }

    /** The root view of the tab's page (the pager lays its pages side by side). */
    private View page(int tab) {
        for (int i = 0; i < main.viewPager.getChildCount(); i++) {
            View v = main.viewPager.getChildAt(i);
            // Pager children are kept in creation order, not page order, so a page is found by its
            // offset. With a pager width W, tab 2 starts at left 2W.
            if (v.getLeft() == tab * main.viewPager.getWidth()) return v;
        }
        throw new AssertionError("no page " + tab);
    }

    private RecyclerView list(int tab) {
        return page(tab).findViewById(R.id.rv_list);
    }

    private static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Reads only the rows laid out at the moment, which covers every row in these short
            // lists.
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_item_pdf_list)).getText().toString());
        }
        return names;
    }

    private void tab(int index) throws Exception {
        // Clicks the tab's own view, as a user's tap does, rather than setting the pager item.
        main.tabLayout.getTabAt(index).view.performClick();
        idle(300);
    }

    /** Taps an item of the activity's options menu (the toolbar is its action bar). */
    private static void menu(Activity activity, int id) throws Exception {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle(300);
    }

    /** Taps the item showing this text in a shown list (a popup menu's or a dialog's), as ListView does. */
    private static void tap(ListView lv, String text) throws Exception {
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (find(lv.getChildAt(i), text) != null) {
                // Position and id are passed as the ListView would pass them, so its item-click
                // listener sees an ordinary tap.
                lv.performItemClick(lv.getChildAt(i), i, lv.getItemIdAtPosition(i));
                idle(500);
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** Taps the row's menu button, then the item in the popup window it shows. */
    private void rowMenu(int row, String item) throws Exception {
        rowMenu(main, list(0), row, item);
    }

    private static void rowMenu(Activity activity, RecyclerView rows, int row, String item) throws Exception {
        rows.getChildAt(row).findViewById(R.id.iv_item_pdf_list_menu).performClick();
        idle(300);
        // The popup is the newest window the shadow window manager holds.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        tap((ListView) find(windows.get(windows.size() - 1), null), item);
    }

    /** The first TextView with this text, or with text null the first ListView. */
    private static View find(View v, String text) {
        // Searches depth first, parent before children, so the outermost match wins.
        if (text == null ? v instanceof ListView : v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void press(int button) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // The long idle lets the file work the button starts finish before the test checks the
        // disk.
        idle(1000);
    }

    // Three tabs over the pager; lists changed through the shared fields are saved on stop.
    @Test
    public void tabsMoveThePagerAndListsAreSavedOnStop() throws Exception {
        File a = pdf("a.pdf", 1, null);
        startMain(a);
        assertEquals(3, main.tabLayout.getTabCount());
        tab(2);
        assertEquals(2, main.viewPager.getCurrentItem());
        tab(0);
        assertEquals(0, main.viewPager.getCurrentItem());
        // The static lists are changed directly, without the UI, so the check shows that saving on
        // stop takes whatever they hold.
        MainActivityTablayout.starredList.add(a.getAbsolutePath());
        MainActivityTablayout.recentFiles.add(new FileRef(a.getAbsolutePath(), 7));
        // Destroying the main screen here runs its stop before the stored lists are read back.
        started.remove(0).pause().stop().destroy();
        assertEquals(Arrays.asList(a.getAbsolutePath()), prefs.getStarredList(ctx));
        assertEquals(Arrays.asList(new FileRef(a.getAbsolutePath(), 0)), prefs.getRecentList(ctx)); // by path
    }

    // Empty view with no PDFs; swipe-to-refresh rescans storage in the stored order and saves the paths.
    @Test
    public void allFilesTabRescansOnSwipe() throws Exception {
        // Name order is chosen before the start, which is why a.pdf lists before b.pdf even though
        // b.pdf is written first.
        prefs.setSortByName(true);
        startMain();
        View empty = page(0).findViewById(R.id.rv_list_tv_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The files are written after the screen has loaded, so only a rescan can find them.
        File b = pdf("b.pdf", 1, null);
        File a = pdf("a.pdf", 1, null);
        View swipe = page(0).findViewById(R.id.rv_list_swipe);
        int x = swipe.getWidth() / 2;
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // A downward drag from y 10 to y 970 in 25 moves of 40 px, ending at 1000 on the up event.
        for (int y = 10; y <= 1000; y += 40) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1000, 0));
        idle(500);
        // Robolectric steps the spinner's animation but draws no frame, and a drawn frame tells the view that
        // the animation ended: tell it here, and the layout calls its refresh listener.
        ReflectionHelpers.callInstanceMethod(((ViewGroup) swipe).getChildAt(1), "onAnimationEnd");
        idle(1000);
        assertEquals(Arrays.asList("a.pdf", "b.pdf"), names(list(0)));
        assertEquals(View.GONE, empty.getVisibility());
        List<RecentFile> stored = prefs.getAllFilePaths();
        assertEquals(2, stored.size());
        // The expected entries give only the paths; their names are empty and their dates 0.
        assertTrue(stored.containsAll(Arrays.asList(new RecentFile("", a.getPath(), 0, false), new RecentFile("", b.getPath(), 0, false))));
    }

    private void sortBy(int choice) throws Exception {
        menu(main, R.id.menu_sort);
        // The sort dialog lists the option strings, and the one matching the resource text is
        // tapped.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), main.getString(choice));
    }

    // The stored order (date, newest first) at start; the sort dialog re-sorts the tab and stores the choice.
    @Test
    public void sortByNameAndDate() throws Exception {
        File a = pdfAt("a.pdf", 1_000_000_000L);
        File b = pdfAt("b.pdf", 2_000_000_000L);
        startMain(a, b);
        // Date order with the newest first: b at 2e9 ms lists before a at 1e9 ms.
        assertEquals(Arrays.asList("b.pdf", "a.pdf"), names(list(0)));
        sortBy(R.string.sort_by_name);
        assertEquals(Arrays.asList("a.pdf", "b.pdf"), names(list(0)));
        assertTrue(prefs.isSortByName());
        sortBy(R.string.sort_by_date);
        assertEquals(Arrays.asList("b.pdf", "a.pdf"), names(list(0)));
        assertFalse(prefs.isSortByName());
    }

    /** The stored lists of an earlier session: one file opened, one starred. */
    private void stored(File recent, File starred) {
        prefs.setRecentList(ctx, new ArrayList<>(Arrays.asList(new FileRef(recent.getAbsolutePath(), 5))));
        prefs.setStarredList(ctx, new ArrayList<>(Arrays.asList(starred.getAbsolutePath())));
    }

    // Rename appends .pdf, renames the file, updates the recent and starred lists and reloads the tab.
    @Test
    public void rowMenuRename() throws Exception {
        File a = pdfAt("a.pdf", 1_000_000_000L);
        File b = pdfAt("b.pdf", 2_000_000_000L);
        // a is both the recent and the starred file, so the rename has to change both stored
        // lists.
        stored(a, a);
        startMain(a, b);
        // Rows are b then a by date, so row 1 is a.pdf.
        rowMenu(1, main.getString(R.string.menu_rename));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etName)).setText("report");
        press(DialogInterface.BUTTON_POSITIVE);
        File renamed = new File(a.getParent(), "report.pdf");
        assertTrue(renamed.exists());
        assertFalse(a.exists());
        // The renamed file keeps its modification date, so it still lists after b.pdf.
        assertEquals(Arrays.asList("b.pdf", "report.pdf"), names(list(0)));
        // The expected time is 0 against the stored 5; as in the first test, only the path is
        // compared.
        assertEquals(Arrays.asList(new FileRef(renamed.getAbsolutePath(), 0)), prefs.getRecentList(ctx));
        assertEquals(Arrays.asList(renamed.getAbsolutePath()), prefs.getStarredList(ctx));

        rowMenu(1, main.getString(R.string.menu_rename)); // onto another file's name, extension typed: nothing changes
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etName)).setText("b.pdf");
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(renamed.exists());
        assertTrue(b.exists());
        assertEquals(Arrays.asList("b.pdf", "report.pdf"), names(list(0)));
        assertEquals(Arrays.asList(renamed.getAbsolutePath()), prefs.getStarredList(ctx));
    }

    // Delete asks first, then deletes the file, drops its row and takes it out of the lists.
    @Test
    public void rowMenuDelete() throws Exception {
        File a = pdfAt("a.pdf", 1_000_000_000L);
        File b = pdfAt("b.pdf", 2_000_000_000L);
        stored(a, a);
        // The stored all-files list holds both paths before the delete.
        prefs.setAllFileList(new ArrayList<>(Arrays.asList(a.getPath(), b.getPath())));
        startMain(a, b);
        rowMenu(1, main.getString(R.string.menu_delete));
        // Cancelling must leave the file in place.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.exists());
        rowMenu(1, main.getString(R.string.menu_delete));
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(a.exists());
        assertEquals(Arrays.asList("b.pdf"), names(list(0)));
        assertTrue(prefs.getStarredList(ctx).isEmpty());
        assertTrue(prefs.getRecentList(ctx).isEmpty());
        assertEquals(1, prefs.getAllFilePaths().size());
    }

    // Open starts the viewer on the row's file; share sends a FileProvider URI that reads the file.
    @Test
    public void rowMenuOpenAndShare() throws Exception {
        // Needed before the share, whose URI is queried through the content resolver below.
        TestSupport.fileProvider();
        File a = pdf("a.pdf", 2, null);
        startMain(a);
        rowMenu(0, main.getString(R.string.menu_open));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewPdfActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(a.getAbsolutePath(), open.getStringExtra("KEY_SELECTED_FILE_URI"));
        rowMenu(0, main.getString(R.string.menu_share));
        Uri uri = TestSupport.sharedUri(shadowOf(main).getNextStartedActivity());
        // Reading DISPLAY_NAME back through the content resolver shows that the shared URI
        // resolves to a.pdf.
        try (Cursor c = main.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("a.pdf", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }
    }

    // The star toggles the row's path in the starred list, stored at once.
    @Test
    public void starToggleIsStored() throws Exception {
        File a = pdf("a.pdf", 1, null);
        startMain(a);
        View star = list(0).getChildAt(0).findViewById(R.id.iv_item_pdf_list_favorite_container);
        // Each click writes the starred list at once, without waiting for a stop, and swaps which
        // star view is shown in the container.
        star.performClick();
        assertEquals(Arrays.asList(a.getAbsolutePath()), prefs.getStarredList(ctx));
        assertEquals(View.VISIBLE, star.findViewById(R.id.la_item_pdf_list_favorite).getVisibility());
        star.performClick();
        assertTrue(prefs.getStarredList(ctx).isEmpty());
        assertEquals(View.VISIBLE, star.findViewById(R.id.iv_item_pdf_list_favorite).getVisibility());
    }

    // Files opened in the viewer show on the recent tab, newest first, once its tab is selected.
    @Test
    public void recentTabShowsOpenedFilesNewestFirst() throws Exception {
        File a = pdfAt("a.pdf", 1_000_000_000L);
        File b = pdfAt("b.pdf", 2_000_000_000L);
        File c = pdfAt("c.pdf", 3_000_000_000L);
        startMain(a, b, c);
        assertEquals(View.VISIBLE, page(1).findViewById(R.id.rv_list_tv_empty).getVisibility());
        // Rows are c, b, a by date, so row 2 opens a and row 0 opens c. Each click's intent is
        // built into a viewer here.
        for (int row : new int[] {2, 0}) { // a, then c
            list(0).getChildAt(row).performClick();
            start(ViewPdfActivity.class, shadowOf(main).getNextStartedActivity());
            idle(1000);
        }
        tab(1);
        // c was opened last, so it leads the list.
        assertEquals(Arrays.asList("c.pdf", "a.pdf"), names(list(1)));
        assertEquals(View.GONE, page(1).findViewById(R.id.rv_list_tv_empty).getVisibility());
    }

    // The starred tab (index 2) shows the starred files and follows a star given on another tab when selected.
    @Test
    public void starredTabFollowsTheStars() throws Exception {
        File a = pdfAt("a.pdf", 2_000_000_000L);
        File b = pdfAt("b.pdf", 1_000_000_000L);
        // a is the recent file and b the starred one, so the starred tab starts with b only.
        stored(a, b);
        startMain(a, b);
        tab(1); // the starred page is made beside it
        assertEquals(Arrays.asList("b.pdf"), names(list(2)));
        // Starring a from the recent tab changes the shared starred list. Selecting tab 2 then
        // makes the starred page reload from it.
        list(1).getChildAt(0).findViewById(R.id.iv_item_pdf_list_favorite_container).performClick();
        tab(2);
        // Row order follows the main list, where a at 2e9 ms is newer than b.
        assertEquals(Arrays.asList("a.pdf", "b.pdf"), names(list(2)));
    }

    private SearchActivity openSearch(File... files) throws Exception {
        startMain(files);
        menu(main, R.id.menu_search);
        // The menu item only records the intent; the search screen is built from it here.
        return start(SearchActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static void submit(SearchActivity search, String query) throws Exception {
        search.searchView.editText.setText(query);
        // Fires the keyboard's search action, which is how a query is submitted.
        search.searchView.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(500);
    }

    // A submitted query filters the rows by name, the empty view follows the count, a result opens the viewer.
    @Test
    public void searchFiltersAndOpensAResult() throws Exception {
        SearchActivity search = openSearch(pdfAt("alpha.pdf", 2_000_000_000L), pdfAt("beta.pdf", 1_000_000_000L));
        RecyclerView rows = search.findViewById(R.id.rv_list);
        View empty = search.findViewById(R.id.rv_list_tv_empty);
        assertEquals(View.VISIBLE, search.searchView.getVisibility());
        submit(search, "zzz");
        assertTrue(names(rows).isEmpty());
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Matching ignores case, so BET finds beta.pdf.
        submit(search, "BET");
        assertEquals(Arrays.asList("beta.pdf"), names(rows));
        // Filtering leaves the shared main list at its two entries.
        assertEquals(2, MainActivityTablayout.allPdfFiles.size());
        assertEquals(View.GONE, empty.getVisibility());
        rows.getChildAt(0).performClick();
        Intent view = shadowOf(search).getNextStartedActivity();
        assertEquals(ViewPdfActivity.class.getName(), view.getComponent().getClassName());
        assertTrue(view.getStringExtra("KEY_SELECTED_FILE_URI").endsWith("/beta.pdf"));
        // Opening a result also finishes the search screen.
        assertTrue(search.isFinishing());
    }

    // A row deleted or renamed on the search screen stays so under the next query.
    @Test
    public void searchRowMenuKeepsTheListCurrent() throws Exception {
        SearchActivity search = openSearch(pdfAt("alpha.pdf", 2_000_000_000L), pdfAt("beta.pdf", 1_000_000_000L));
        RecyclerView rows = search.findViewById(R.id.rv_list);
        // Rows are alpha then beta by date, so row 1 deletes beta.pdf.
        rowMenu(search, rows, 1, search.getString(R.string.menu_delete));
        press(DialogInterface.BUTTON_POSITIVE);
        submit(search, "BET");
        assertTrue(names(rows).isEmpty());
        submit(search, "ALP");
        rowMenu(search, rows, 0, search.getString(R.string.menu_rename));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etName)).setText("gamma");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("gamma.pdf"), names(rows));
        // The old name no longer matches. This shows the list behind the search was renamed too,
        // not only the visible row.
        submit(search, "ALP");
        assertTrue(names(rows).isEmpty());
    }

    // Closing the search bar closes the screen.
    @Test
    public void closingTheSearchClosesTheScreen() throws Exception {
        SearchActivity search = openSearch(pdf("a.pdf", 1, null));
        search.searchView.closeButton.performClick();
        assertTrue(search.isFinishing());
    }
}
