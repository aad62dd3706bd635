/*
 * Keeps one full-screen video ad from the TTAdSdk library ready as the fallback for
 * AdManager.showAd. initSdk starts the SDK and, on success, loads the first ad, and every close
 * loads the next one. State is static and shared: fullScreenAd holds the ready ad, closeListener
 * the caller to notify, and hasRetried limits retries after a failed load.
 */
package app.ui.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenVideoUtils {
    public static String logTag = "PglUtils";
    public static TTFullScreenVideoAd fullScreenAd;
    public static AdCloseListener closeListener;
    /**
     * True once a retry has been issued for a failed load; a successful load resets it.
     */
    public static boolean hasRetried;

    public static TTFullScreenVideoAd getFullScreenAd() {
        return fullScreenAd;
    }

    public static TTFullScreenVideoAd setFullScreenAd(TTFullScreenVideoAd fullScreenAd) {
        FullScreenVideoUtils.fullScreenAd = fullScreenAd;

        return fullScreenAd;
    }

    public static AdCloseListener getCloseListener() {
        return closeListener;
    }

    /**
     * Loading starts only from success, so no ad is loaded if init fails; the failure is only
     * logged.
     */
    public static void initSdk(Context context) {
        TTAdSdk.init(context,
                new TTAdConfig.Builder().appId("YOUR_PANGLE_APP_ID")
                        .supportMultiProcess(false)
                        .coppa(0)
                        .build(), new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Log.d(logTag, "init success");
                        loadFullScreenAd(context);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.d(logTag, "init fail " + msg);
                    }
                });

    }

    public static void loadFullScreenAd(Context context) {
        // A new TTAdNative is created from the SDK's ad manager on each call.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_PANGLE_CODE_ID")
                .build();

        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(logTag, "onFullScreenVideoAdLoad onError " + message);

                // Retry once after a failed load.
                if (!hasRetried) {
                    // Example: a first failure issues one retry and sets the flag. If that retry
                    // fails too, no further load starts. A successful load clears the flag, so a
                    // later failure may retry once again.
                    loadFullScreenAd(context);
                    hasRetried = true;
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d(logTag, "onFullScreenVideoAdLoad");
                hasRetried = false;
                // As in AdmobUtils, the slot is emptied on show, so a shown ad is not shown again.
                setFullScreenAd(ad);

                // The listener is attached once per loaded ad, and it reads the static
                // closeListener only when the ad closes.
                getFullScreenAd().setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        setFullScreenAd(null);
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    // Closing notifies the caller and requests a new ad for the following show.
                    @Override
                    public void onAdClose() {
                        if (getCloseListener() != null) {
                            getCloseListener().onAdClosed();
                        }
                        loadFullScreenAd(context);
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });


    }

    /**
     * Records closeListener even when no ad is ready, then shows the ad if one is loaded. True
     * means the listener will be called on close. False leaves continuation to the caller, as
     * AdManager.showAd does.
     */
    public static boolean showFullScreenAd(Activity activity, AdCloseListener closeListener) {
        FullScreenVideoUtils.closeListener = closeListener;

        if (getFullScreenAd() != null) {
            getFullScreenAd().showFullScreenVideoAd(activity);
            Log.d(ConsentManager.consentTag, "showFullScreenVideoAd");
            return true;
        }

        return false;
    }
}
