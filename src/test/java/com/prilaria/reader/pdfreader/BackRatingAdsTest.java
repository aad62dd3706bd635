/*
 * Robolectric tests of MainActivityTablayout's exit path, its toolbar menu, its ad slot, the
 * full-screen ad helpers and the app-open ad. Each test builds the main screen as the splash
 * would, with an empty mylist, and drives it through clicks or lifecycle calls. TestSupport.idle
 * lets the main looper run between steps. Outcomes are read from the latest dialog or toast, the
 * next started intent, stored preferences, or static fields of the ad classes.
 */
package com.prilaria.reader.pdfreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.model.RecentFile;
import app.storage.Preferences;
import app.ui.ads.AdmobUtils;
import app.ui.ads.FullScreenVideoUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.prilaria.reader.pdfreader.pdf.PdfApplication;
import com.prilaria.reader.pdfreader.pdf.R;
import com.prilaria.reader.pdfreader.pdf.SplashScreenActivity;
import com.prilaria.reader.pdfreader.pdf.ad.AppOpenManager;

import com.codemybrainsout.ratingdialog.RatingDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Back and the rating dialog, the menu's rate/share/policy items, the native banner, the app-open ad. */
@RunWith(RobolectricTestRunner.class)
public class BackRatingAdsTest {
    /**
     * The application Robolectric creates for each test; Preferences.getInstance binds to it.
     */
    Application app = RuntimeEnvironment.getApplication();

    @After
    public void notBought() {
        // Resets the static flag that some tests set, so it cannot carry into the next test.
        PdfApplication.isBuy = false;
    }

    /** The main screen as the splash starts it. */
    ActivityController<MainActivityTablayout> main() throws Exception {
        Intent intent = new Intent(app, MainActivityTablayout.class).putExtra("mylist", new ArrayList<RecentFile>());
        // setup() runs the activity up to resumed and visible; the idle afterwards runs the work
        // it posted.
        ActivityController<MainActivityTablayout> main = Robolectric.buildActivity(MainActivityTablayout.class, intent).setup();
        TestSupport.idle(200);
        return main;
    }

    /** Presses back and submits the given rating in the dialog it shows. */
    static RatingDialog rateOnBack(MainActivityTablayout activity, float stars) throws Exception {
        activity.onBackPressed();
        // The cast fails if back showed any other dialog, such as the exit confirmation.
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.ratingBar.setRating(stars);
        dialog.submitButton.performClick();
        TestSupport.idle(100);
        return dialog;
    }

    boolean rated() {
        // Reads the flag the rating flow stores; it is false until a rating is submitted.
        return Preferences.getInstance(app).getBoolean("rate", false);
    }

    @Test
    public void backAsksRatingUntilRatedThenConfirmsExit() throws Exception {
        ActivityController<MainActivityTablayout> main = main();
        // First session: back shows the rating dialog, and cancelling it closes the screen without
        // storing a rating.
        main.get().onBackPressed();
        ((RatingDialog) ShadowDialog.getLatestDialog()).cancelButton.performClick();
        assertTrue(main.get().isFinishing());
        main.pause().stop().destroy();

        // This is a new activity over the same preferences. Because rated is still false, back
        // asks for a rating again.
        main = main();
        RatingDialog dialog = rateOnBack(main.get(), 3);
        assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertTrue(rated());
        // Once rated, back shows the exit confirmation instead of the rating dialog.
        main.get().onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(100);
        assertTrue(main.get().isFinishing());
        main.pause().stop().destroy();
    }

    @Test
    public void ratingAtThresholdRunsReview() throws Exception {
        // Called before the screen is built. With it in place, five stars given on back end in the
        // review flow and start no activity.
        TestSupport.playStore();
        ActivityController<MainActivityTablayout> main = main();
        rateOnBack(main.get(), 5);
        assertTrue(rated()); // set when the review flow completes
        assertNull(shadowOf(main.get()).getNextStartedActivity()); // no store page: the review flow ran
        main.pause().stop().destroy();
    }

    @Test
    public void menuRateShareAndPolicyStartTheirIntents() throws Exception {
        ActivityController<MainActivityTablayout> main = main();
        Menu menu = ((Toolbar) main.get().findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(R.id.menu_rate, 0);
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        // Five stars given from the menu start a view intent for the app's store page, built from
        // the package name.
        dialog.ratingBar.setRating(5);
        dialog.submitButton.performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), next.getDataString());

        // Share sends plain text that contains the store page address.
        menu.performIdentifierAction(R.id.menu_share, 0);
        next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, next.getAction());
        assertEquals("text/plain", next.getType());
        assertTrue(next.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));

        // The policy item opens its page through a view intent.
        menu.performIdentifierAction(R.id.menu_policy, 0);
        next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://policy.example/privacy", next.getDataString());
        main.pause().stop().destroy();
    }

    @Test
    public void nativeBannerOnlyWhenBought() throws Exception {
        ActivityController<MainActivityTablayout> main = main();
        // While isBuy is false the holder stays empty. Once it is true, the rebuilt screen adds
        // one NativeAdView.
        assertEquals(0, ((FrameLayout) main.get().findViewById(R.id.fl_admob_holder)).getChildCount());
        main.pause().stop().destroy();

        PdfApplication.isBuy = true;
        main = main();
        FrameLayout holder = main.get().findViewById(R.id.fl_admob_holder);
        assertEquals(1, holder.getChildCount());
        NativeAdView ad = (NativeAdView) holder.getChildAt(0);
        assertEquals("Test ad", ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
        assertNotNull(ad.nativeAd);
        main.pause().stop().destroy();
    }

    @Test
    public void fullScreenAdsLetTheCallerGoOn() throws Exception {
        ActivityController<MainActivityTablayout> main = main();
        int[] closed = {0};
        PdfApplication.isBuy = true;
        // isBuy is set first, and the idle lets the load finish before the static field is read.
        AdmobUtils.loadInterstitialAd(app);
        TestSupport.idle(100);
        InterstitialAd interstitial = AdmobUtils.interstitialAd;
        AdmobUtils.closeListener = () -> closed[0]++;
        // The callback is invoked directly, as the ad SDK would when it cannot show the ad. The
        // close listener must still run exactly once, and a new ad must replace the failed one.
        interstitial.callback.onAdFailedToShowFullScreenContent(new AdError()); // the SDK could not show it
        assertEquals(1, closed[0]);
        assertNotSame(interstitial, AdmobUtils.interstitialAd);

        // a video ad shows once: until the next one loads, the caller goes on at once
        assertTrue(FullScreenVideoUtils.showFullScreenAd(main.get(), () -> closed[0]++));
        assertFalse(FullScreenVideoUtils.showFullScreenAd(main.get(), () -> closed[0]++));
        assertEquals(2, closed[0]);
        // The idle lets the next video ad load, so the third call shows again.
        TestSupport.idle(100);
        assertTrue(FullScreenVideoUtils.showFullScreenAd(main.get(), () -> closed[0]++));
        assertEquals(3, closed[0]);
        main.pause().stop().destroy();
    }

    @Test
    public void appOpenAdShowsOnReturnOutsideSplash() throws Exception {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class); // the host's part
        // The AppOpenManager registers as an activity lifecycle callback of the application. It is
        // found by reading the application's private callback list.
        List<Application.ActivityLifecycleCallbacks> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        AppOpenManager manager = (AppOpenManager) callbacks.stream().filter(c -> c instanceof AppOpenManager).findFirst().get();

        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        TestSupport.idle(100);
        Object ad = manager.appOpenAd; // preloaded on the splash
        assertNotNull(ad);
        splash.pause().stop();
        // The process lifecycle reports the app as stopped only after a short delay, so the test
        // idles for a while before coming back.
        TestSupport.idle(1000);
        splash.restart().resume();
        TestSupport.idle(100);
        assertSame(ad, manager.appOpenAd); // back on the splash: not shown
        splash.pause().stop().destroy();
        TestSupport.idle(1000);

        ActivityController<MainActivityTablayout> main = main();
        // The ad held before leaving is kept, so it can be compared with the one present after the
        // return.
        ad = manager.appOpenAd;
        main.pause().stop();
        TestSupport.idle(1000);
        main.restart().resume();
        TestSupport.idle(100);
        // shown on the main screen, dismissed, and a new one loaded in its place
        assertNotNull(manager.appOpenAd);
        assertNotSame(ad, manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
        main.pause().stop().destroy();
    }
}
