/*
 * Loads and shows AdMob interstitial and native ads. Interstitial state is static and shared:
 * loadInterstitialAd fills interstitialAd and attaches the full-screen callbacks, and
 * showInterstitialAd shows it and records the listener. The callbacks empty the slot once the ad
 * shows, and after dismissal or a failed show they notify the listener and load the next ad.
 * Native ads are per instance: each load destroys the previous nativeAd and binds the new one
 * through bindNativeAdView. Every request is built by ConsentManager, so the stored consent status
 * reaches it, and no load starts unless PdfApplication.isBuy is true.
 */
package app.ui.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.prilaria.reader.pdfreader.pdf.PdfApplication;
import com.prilaria.reader.pdfreader.pdf.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

public class AdmobUtils {
    public static String logTag="AdmobUtils";
    /**
     * Per-instance native ad, kept so the next load can destroy it. Unlike the interstitial
     * fields, it is not shared between instances.
     */
    public NativeAd nativeAd;
    /**
     * Shared slot for the one loaded interstitial. Non-null means showInterstitialAd can show it.
     * It is set back to null on show, on a failed show and on a failed load.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Listener for the interstitial being shown. Every showInterstitialAd call overwrites it, even
     * when no ad is shown.
     */
    public static AdCloseListener closeListener;
    public static String testDeviceId = "C88FAC5A9D2C273BB04BF06DA8904DF7";

    /**
     * Attaches the full-screen callbacks to interstitialAd, so it must run after the slot is
     * filled, as onAdLoaded does.
     */
    public static void setupInterstitial(Context context) {
        setInterstitialCallbacks(context);
    }

    /**
     * Stores the ad in the shared slot and returns it; passing null empties the slot.
     */
    public static InterstitialAd setInterstitialAd(InterstitialAd interstitialAd) {
        AdmobUtils.interstitialAd = interstitialAd;

        return AdmobUtils.interstitialAd;
    }

    public static AdCloseListener getCloseListener() {
        return closeListener;
    }

    public static NativeAd getNativeAd(AdmobUtils adUtils) {
        return adUtils.nativeAd;
    }

    /**
     * Returns the stored ad, so the caller can also assign it in the same statement.
     */
    public static NativeAd setNativeAd(AdmobUtils adUtils, NativeAd nativeAd) {
        adUtils.nativeAd = nativeAd;

        return adUtils.nativeAd;
    }

    /**
     * Delegates to bindNativeAdView on the given instance.
     */
    public static void populateNativeAd(AdmobUtils adUtils, NativeAd nativeAd, NativeAdView frameLayout) {
        adUtils.bindNativeAdView(nativeAd, frameLayout);
    }

    /**
     * Recolors a native ad that is already on screen to match the theme. All five views are looked
     * up in the activity, so each must exist in its current layout, or a NullPointerException
     * follows.
     */
    public static void applyAdTheme(Activity activity, boolean darkTheme) {
        View summaryContainer = activity.findViewById(R.id.ad_background);
        View adChoiceContainer = activity.findViewById(R.id.fl_adplaceholder);
        CardView mediaContainer = (CardView) activity.findViewById(R.id.ad_card);
        TextView headlineView = (TextView) activity.findViewById(R.id.ad_headline);
        TextView bodyView = (TextView) activity.findViewById(R.id.ad_body);

        if (darkTheme) {
            summaryContainer.setBackgroundColor(activity.getResources().getColor(R.color.ad_bg_dark));
            adChoiceContainer.setBackgroundColor(activity.getResources().getColor(R.color.ad_bg_under_dark));
            headlineView.setTextColor(activity.getResources().getColor(R.color.text_black_dark));
            bodyView.setTextColor(activity.getResources().getColor(R.color.text_gray_dark));
            mediaContainer.setCardBackgroundColor(activity.getResources().getColor(R.color.ad_bg_dark));
        } else {
            summaryContainer.setBackgroundColor(activity.getResources().getColor(R.color.white));
            adChoiceContainer.setBackgroundColor(activity.getResources().getColor(R.color.bg_gray));
            headlineView.setTextColor(activity.getResources().getColor(R.color.text_black));
            bodyView.setTextColor(activity.getResources().getColor(R.color.text_gray));
            mediaContainer.setCardBackgroundColor(activity.getResources().getColor(R.color.white));
        }
    }

    /**
     * Requests one interstitial, and returns without loading unless PdfApplication.isBuy is true.
     * The request comes from ConsentManager.buildAdRequest, so a non-personalized consent status
     * adds npa=1.
     */
    public static void loadInterstitialAd(Context context) {
        if (!PdfApplication.isBuy) {
            return;
        }
        InterstitialAd.load(context, "YOUR_INTERSTITIAL_AD_UNIT_ID", ConsentManager.buildAdRequest(context), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Handle the error
                Log.i(logTag, adError.getMessage());
                // A failed load empties the slot, so showInterstitialAd returns false and
                // AdManager falls through to the video ad.
                setInterstitialAd(null);
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Order matters: the slot is filled first because setInterstitialCallbacks reads
                // interstitialAd directly.
                setInterstitialAd(interstitialAd);
                setupInterstitial(context);
                Log.i(logTag, "onAdLoaded");
            }
        });


    }

    /**
     * Reads interstitialAd without a null check, so it may run only while the slot holds an ad.
     * Dismissal and a failed show both notify the stored listener and start the next load.
     */
    public static void setInterstitialCallbacks(Context context) {
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                Log.d("TAG", "The ad was dismissed.");
                // The listener is read when the ad ends, not when it was shown, so a
                // showInterstitialAd call made in between replaces it.
                if (getCloseListener() != null) getCloseListener().onAdClosed();
                loadInterstitialAd(context);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show: the slot is emptied and the caller goes on as on
                // dismissal.
                Log.d("TAG", "The ad failed to show.");
                setInterstitialAd(null);
                if (getCloseListener() != null) getCloseListener().onAdClosed();
                loadInterstitialAd(context);
            }

            // The slot is emptied as soon as the ad appears, while the reload waits until
            // dismissal. Until then showInterstitialAd returns false.
            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                setInterstitialAd(null);
                Log.d("TAG", "The ad was shown.");
            }
        });
    }

    /**
     * Records closeListener, then shows the ad if one is loaded. True means show was called and
     * the callbacks will notify the listener. False means the caller must continue by itself.
     */
    public static boolean showInterstitialAd(Activity activity, AdCloseListener closeListener) {
        AdmobUtils.closeListener = closeListener;

        if (interstitialAd != null) {
            Log.d("XXXXXX", "showFullAd");
            interstitialAd.show(activity);
            return true;
        }

        return false;
    }

    /**
     * Loads one native ad into the fl_admob_holder frame of the activity, inflating a fresh
     * NativeAdView for each ad. It returns at once unless PdfApplication.isBuy is true, and its
     * request carries the Facebook native-banner extras.
     */
    public void loadNativeBanner(Activity activity, boolean isDarkTheme) {
        if (!PdfApplication.isBuy) {
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(activity, "YOUR_NATIVE_AD_UNIT_ID")
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {

                        // Show the ad.
                        FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.fl_admob_holder);

                        // The previous native ad is destroyed before being replaced, so this
                        // instance holds at most one.
                        if (getNativeAd(AdmobUtils.this) != null) {
                            getNativeAd(AdmobUtils.this).destroy();
                        }
                        nativeAd = setNativeAd(AdmobUtils.this, ad);

                        // The dark theme takes the small banner layout and the light theme the
                        // full one.
                        int layoutId = isDarkTheme ? R.layout.ad_admob_native_banner_small : R.layout.ad_admob_native_banner;

                        NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                                .inflate(layoutId, null);
                        populateNativeAd(AdmobUtils.this, ad, adView);

                        // The holder is cleared first, so it holds exactly one ad view after each
                        // reload.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                })
                .withAdListener(new AdListener() {
                    // This override only calls the default behavior.
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        // Built after the loader, right before loadAd, so it carries the consent status current at
        // request time.
        AdRequest adRequest = ConsentManager.buildAdRequestWithFacebook(activity);

        adLoader.loadAd(adRequest);
    }

    /**
     * Same flow as loadNativeBanner, but nothing is inflated. The activity's fl_admob_holder is
     * cast to NativeAdView, made visible and bound directly, so the layout must declare it as one.
     */
    public void loadNativeAd(Activity activity) {
        if (!PdfApplication.isBuy) {
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(activity, "YOUR_NATIVE_AD_UNIT_ID")
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {

                        // Show the ad.
                        if (getNativeAd(AdmobUtils.this) != null) {
                            getNativeAd(AdmobUtils.this).destroy();
                        }
                        nativeAd = setNativeAd(AdmobUtils.this, ad);
                        NativeAdView adView = (NativeAdView) activity.findViewById(R.id.fl_admob_holder);

                        adView.setVisibility(View.VISIBLE);

                        populateNativeAd(AdmobUtils.this, ad, adView);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        AdRequest adRequest = ConsentManager.buildAdRequestWithFacebook(activity);
        adLoader.loadAd(adRequest);
    }

    /**
     * Registers each asset view with the NativeAdView, then fills it from the ad. Headline, body,
     * call to action, price, store, stars and advertiser views are used without null checks, so
     * the layout must contain them; only media and icon may be absent. A missing body, call to
     * action, rating or advertiser becomes INVISIBLE and keeps its space, while a missing icon,
     * price or store becomes GONE and collapses.
     */
    public final void bindNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // The media view is optional in the layout, so content is set only when one was found.
        if (adView.getMediaView() != null)
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // Missing optional assets are hidden.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (adView.getIconView() != null) {
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called last, after every asset view is registered and filled, so the ad is attached to a
        // complete view.
        adView.setNativeAd(nativeAd);
    }
}
