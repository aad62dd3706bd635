/*
 * Walks the language picker from launch to the main screen. A plain activity starts
 * LanguageActivity, then a row is chosen and confirmed and the stored settings are checked. The
 * main tab screen built from the next intent must then list a file that was only put in
 * Preferences. Because the intent carries no list, Preferences is the only state the picker and
 * the main screen share.
 */
package com.prilaria.reader.pdfreader.languagelibrary;

import static com.prilaria.reader.pdfreader.TestSupport.idle;
import static com.prilaria.reader.pdfreader.TestSupport.pdf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.storage.Preferences;
import com.prilaria.reader.pdfreader.MainActivityTablayout;
import com.prilaria.reader.pdfreader.pdf.R;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    @Test
    public void doneStoresLanguageAndOpensMainScreenWithStoredFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = pdf("stored.pdf", 1, null);
        // The main screen gets no list in its intent (checked below), so this stored path is the
        // only source for the row it shows.
        Preferences.getInstance(app).setAllFileList(new ArrayList<>(Collections.singletonList(file.getAbsolutePath())));
        // A plain activity acts as the caller, so the intent that start sends can be caught with
        // getNextStartedActivity.
        ActivityController<Activity> caller = Robolectric.buildActivity(Activity.class).setup();
        LanguageActivity.start(caller.get());
        ActivityController<LanguageActivity> controller =
                Robolectric.buildActivity(LanguageActivity.class, shadowOf(caller.get()).getNextStartedActivity()).setup();
        LanguageActivity activity = controller.get();
        assertEquals(View.GONE, activity.findViewById(R.id.fl_adplaceholder).getVisibility()); // isBuy false: no ad area
        // Lets the RecyclerView lay out its rows before a child is clicked.
        idle(100);

        ((RecyclerView) activity.findViewById(R.id.rvLanguage)).getChildAt(2).performClick();
        activity.findViewById(R.id.ivDone).performClick();
        SharedPreferences prefs = Preferences.getInstance(app).prefs;
        assertEquals(activity.getResources().getStringArray(R.array.languages)[2], prefs.getString("language", null));
        // first_launch is read with a default of true, so reading false proves that Done wrote it.
        assertFalse(prefs.getBoolean("first_launch", true));
        assertTrue(activity.isFinishing());

        Intent main = shadowOf(activity).getNextStartedActivity();
        // There is no mylist extra, so the file list must come from Preferences.
        assertNull(main.getSerializableExtra("mylist"));
        ActivityController<MainActivityTablayout> tabs = Robolectric.buildActivity(MainActivityTablayout.class, main).setup();
        // Gives the tab screen time to load its list on the looper and on background threads.
        idle(300);
        RecyclerView list = tabs.get().findViewById(R.id.rv_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("stored.pdf", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_pdf_list)).getText().toString());
        // Controllers are torn down newest first.
        tabs.pause().stop().destroy();
        controller.pause().stop().destroy();
        caller.pause().stop().destroy();
    }
}
