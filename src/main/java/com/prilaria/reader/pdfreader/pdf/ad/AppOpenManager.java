/*
 * Shows a full-screen app-open ad each time the app comes to the foreground. The constructor
 * subscribes to two sources. Per-activity callbacks track currentActivity and skip the ad's own
 * activity, and the process lifecycle's ON_START calls showAdIfAvailable. A loaded ad is kept in
 * appOpenAd with its load time and counts as available for four hours. While the splash screen is
 * current it is only preloaded. Dismissing or failing to show an ad clears it and requests
 * another, and the static isShowingAd flag prevents a second ad from showing while one is on
 * screen.
 */
package com.prilaria.reader.pdfreader.pdf.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.prilaria.reader.pdfreader.pdf.PdfApplication;
import com.prilaria.reader.pdfreader.pdf.SplashScreenActivity;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Set when an ad reaches the screen and cleared when it is dismissed; it is static, so it is
     * shared by every instance.
     */
    public static boolean isShowingAd = false;

    /**
     * Null before the first load succeeds and again after an ad is dismissed or fails to show.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public final PdfApplication application;

    public Activity currentActivity;

    /**
     * Epoch milliseconds of the last successful load; while it is 0 no ad has loaded, and
     * appOpenAd is also null.
     */
    public long loadTime = 0;

    /**
     * Constructor of AppOpenManager.
     *
     * @param application PdfApplication class.
     */
    public AppOpenManager(PdfApplication application) {
        this.application = application;
        // Registering here starts activity tracking and foreground detection as soon as the
        // manager is built.
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Request an ad.
     */
    public void loadAd() {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            return;
        }

        // A failed load leaves appOpenAd null, so the next foreground event or dismissal asks
        // again.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        AppOpenManager.this.appOpenAd = ad;
                        AppOpenManager.this.loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        AdRequest request = createAdRequest();
        AppOpenAd.load(
                this.application, "ca-app-pub-0000000000000000/0000000000",
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                this.loadCallback);
    }

    /**
     * Creates and returns ad request.
     */
    public final AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     *
     * @param numHours number of hour that the ad is valid
     */
    public final boolean wasLoadedWithinHours(long numHours) {
        // For example, an ad loaded five hours ago gives 18,000,000 ms, which is not below the
        // four-hour limit of 14,400,000 ms, so the result is false.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Check if ad exists and ready to be shown.
     */
    public boolean isAdAvailable() {
        // An ad older than four hours counts as unavailable, which makes loadAd fetch a
        // replacement.
        return appOpenAd != null && wasLoadedWithinHours(4);
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // Over the splash screen the ad is only prepared, never shown.
        if (currentActivity instanceof SplashScreenActivity) {
            loadAd();
            return;
        }
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            Log.d("AppOpenManager", "onAdDismissedFullScreenContent");
                            // When the ad covered the splash screen, the splash continues with an
                            // argument of 1000 once the ad is dismissed.
                            if (currentActivity instanceof SplashScreenActivity) {
                                ((SplashScreenActivity) currentActivity).proceedToNext(1000);
                            }
                            // Clearing the ad first makes isAdAvailable false, so the loadAd below
                            // really requests a new one instead of returning early.
                            AppOpenManager.this.appOpenAd = null;
                            isShowingAd = false;
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.d("AppOpenManager", "onAdFailedToShowFullScreenContent");
                            // The failed ad is dropped and a new one requested.
                            AppOpenManager.this.appOpenAd = null;
                            loadAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Set only once the ad is on screen, not when show() is called.
                            isShowingAd = true;
                            Log.d("AppOpenManager", "onAdShowedFullScreenContent");
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // If an ad is still showing, loadAd returns early because the ad is still held; if the
            // ad has expired or is missing, a new one is requested.
            loadAd();
        }
    }

    /**
     * LifecycleObserver methods
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The process-wide ON_START fires when the app as a whole returns to the foreground, not
        // for each activity switch.
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d("AppOpenManager", "onActivityStarted");
        // The ad's own activity is skipped, so currentActivity keeps pointing at the app screen
        // under the ad, which the splash check on dismissal relies on.
        if (!(activity instanceof AdActivity)) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!(activity instanceof AdActivity)) {
            currentActivity = activity;
        }
        Log.d("AppOpenManager", "onActivityResumed");
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.d("AppOpenManager", "onActivityPaused");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared whichever activity is destroyed; the next start or resume sets it again.
        currentActivity = null;
        Log.d("AppOpenManager", "onActivityDestroyed");
    }
}
