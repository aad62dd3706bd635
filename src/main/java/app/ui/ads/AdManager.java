/*
 * Front for ad setup and display. initAds starts both ad SDKs. showAd tries an AdMob interstitial,
 * then a full-screen video ad, and otherwise calls the close listener itself, so callers can
 * always continue from onAdClosed.
 */
package app.ui.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;
import java.util.List;

public class AdManager {
    public AdmobUtils admobUtils;

    public AdManager() {
        admobUtils = new AdmobUtils();
    }

    public static void initAds(Context context) {
        MobileAds.initialize(context);
        // Requests from the listed test device get test ads; setRequestConfiguration applies this
        // to every later request.
        List<String> testDeviceIds = Arrays.asList(AdmobUtils.testDeviceId);
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(testDeviceIds)
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        FullScreenVideoUtils.initSdk(context);
    }

    public static void loadInterstitial(Context context) {
        AdmobUtils.loadInterstitialAd(context);
    }

    public static void showAd(Activity activity, AdCloseListener closeListener) {
        if (AdmobUtils.showInterstitialAd(activity, closeListener)) {
            return;
        }

        if (FullScreenVideoUtils.showFullScreenAd(activity, closeListener)) {
            return;
        }

        // Neither ad was ready, so the listener runs right away. A null listener means the caller
        // needs no continuation.
        if (closeListener != null) closeListener.onAdClosed();
    }

    public void loadNativeBanner(Activity activity, boolean isDarkTheme) {
        admobUtils.loadNativeBanner(activity, isDarkTheme);
    }
}
