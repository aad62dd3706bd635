/*
 * Runs the app's start path through SplashScreenActivity the way a user meets it: the consent
 * form, all-files access, and then either the main tab screen or the settings screen. splashRun
 * advances the splash and answers any shown framework consent dialog until an activity is started.
 * launch then checks that the splash finished and starts MainActivityTablayout from that intent.
 * The tests then check the stored consent status, the extras in built ad requests, the settings
 * intents sent when access is refused, and where an open-with intent leads.
 */
package com.prilaria.reader.pdfreader.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ads.ConsentManager;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.prilaria.reader.pdfreader.MainActivityTablayout;
import com.prilaria.reader.pdfreader.TestSupport;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The launcher's first start, consent, storage access and open-with, as the user meets them. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void storage() {
        // Before each test, registers the storage root that the PDFs are written under as an
        // external directory of the shadowed Environment.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
    }

    /** Runs the splash, answering the consent form with the given button, up to the first activity it starts. */
    static Intent splashRun(ActivityController<SplashScreenActivity> splash, int consentButton) throws Exception {
        // Runs up to 100 rounds of 100 ms looper time and returns null if no activity is started
        // in that span.
        for (int i = 0; i < 100; i++) {
            TestSupport.idle(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a showing framework AlertDialog gets answered, so the androidx storage dialog
            // checked later is left alone.
            if (dialog instanceof android.app.AlertDialog && dialog.isShowing()) {
                ((android.app.AlertDialog) dialog).getButton(consentButton).performClick();
            }
            // The first started intent ends the loop, whatever it targets.
            Intent next = shadowOf(splash.get()).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    /** A launch through the given intent up to the main screen, which it returns started. */
    static ActivityController<MainActivityTablayout> launch(Intent intent, int consentButton) throws Exception {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup();
        Intent next = splashRun(splash, consentButton);
        // The splash must finish itself once it hands off.
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy();
        assertEquals(MainActivityTablayout.class.getName(), next.getComponent().getClassName());
        // The next intent is passed on as it is, so extras the splash sets reach the main screen.
        ActivityController<MainActivityTablayout> main = Robolectric.buildActivity(MainActivityTablayout.class, next).setup();
        TestSupport.idle(300);
        return main;
    }

    @Test
    public void firstLaunchAsksConsentAndListsFiles() throws Exception {
        TestSupport.pdf("alpha.pdf", 1, null);
        TestSupport.pdf("beta.pdf", 2, null);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The negative button on the consent form leads to non-personalized consent.
        ActivityController<MainActivityTablayout> main = launch(launcher, DialogInterface.BUTTON_NEGATIVE);
        RecyclerView list = main.get().findViewById(R.id.rv_list);
        Set<String> names = new HashSet<>();
        // Names go into a set, so row order does not matter.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_item_pdf_list)).getText().toString());
        }
        assertEquals(Set.of("alpha.pdf", "beta.pdf"), names);
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());
        for (AdRequest request : new AdRequest[] {ConsentManager.buildAdRequest(app), ConsentManager.buildAdRequestWithFacebook(app)}) {
            // Both builders put npa set to 1 into the AdMobAdapter extras.
            assertEquals("1", request.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        }
        main.pause().stop().destroy();
    }

    @Test
    public void personalisedChoiceAddsNoNpa() throws Exception {
        // The positive button leads to personalized consent.
        launch(new Intent(app, SplashScreenActivity.class), DialogInterface.BUTTON_POSITIVE).pause().stop().destroy();
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());
        // With personalized consent, neither builder adds an AdMobAdapter extras bundle at all.
        assertNull(ConsentManager.buildAdRequest(app).getNetworkExtrasBundle(AdMobAdapter.class));
        assertNull(ConsentManager.buildAdRequestWithFacebook(app).getNetworkExtrasBundle(AdMobAdapter.class));
    }

    @Test
    public void refusedAccessShowsDialogThatAsksAgain() throws Exception {
        // Sets app op 92 to errored for this app, after which the splash starts the settings
        // screen instead of the main screen.
        app.getSystemService(AppOpsManager.class).setMode(92, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent ask = splashRun(splash, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, ask.getAction());
        shadowOf(splash.get()).receiveResult(ask, Activity.RESULT_CANCELED, null); // the user backs out of settings
        TestSupport.idle(100);
        // Coming back without access brings up the androidx dialog, which splashRun never clicks.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        TestSupport.idle(100);
        Intent again = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, again.getAction());
        // The retry targets this package's own settings entry through the package: URI.
        assertEquals("package:" + app.getPackageName(), again.getDataString());
        splash.pause().stop().destroy();
    }

    @Test
    public void openWithOpensViewerOrOnlyLogs() throws Exception {
        File file = TestSupport.pdf("shared.pdf", 1, null);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/pdf").setPackage(app.getPackageName());
        // The intent names the app's package, so only the app's own activities can resolve it.
        String target = app.getPackageManager().resolveActivity(view, 0).activityInfo.name;
        assertEquals(SplashScreenActivity.class.getName(), target); // the manifest's VIEW filter
        ActivityController<MainActivityTablayout> main = launch(view, DialogInterface.BUTTON_POSITIVE);
        // After consent, the main screen opens the shared file in ViewPdfActivity with its path
        // and name.
        Intent viewer = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ViewPdfActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(file.getPath(), viewer.getStringExtra("KEY_SELECTED_FILE_URI"));
        assertEquals("shared.pdf", viewer.getStringExtra("KEY_SELECTED_FILE_NAME"));
        main.pause().stop().destroy();

        // A content URI whose authority no provider answers, so no path can be found for it.
        view.setDataAndType(Uri.parse("content://nowhere/doc.pdf"), "application/pdf");
        main = launch(view, DialogInterface.BUTTON_POSITIVE);
        // In that case no viewer starts, and the only trace is a FirebaseAnalytics log that begins
        // with get_path_null.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.startsWith("get_path_null")));
        main.pause().stop().destroy();
    }
}
