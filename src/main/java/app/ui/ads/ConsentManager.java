/*
 * Builds ad requests that follow the stored consent status, and shows a consent form that updates
 * that status. Both builders read ConsentInformation at call time, so a status saved when the form
 * closes applies to every later request. The form is kept in a static field: showConsentForm
 * builds and loads it, and the listener shows it once loaded.
 */
package app.ui.ads;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.ads.AdRequest;

import java.net.MalformedURLException;
import java.net.URL;

public class ConsentManager {
    public static String privacyPolicyUrl = "https://legal.example/";
    /**
     * Also used as a log tag by FullScreenVideoUtils.
     */
    public final static String consentTag = "b";
    public static ConsentForm consentForm;

    public static ConsentForm getConsentForm() {
        return consentForm;
    }

    /**
     * Only a NON_PERSONALIZED status changes the request, adding the npa=1 extra for the AdMob
     * adapter. Any other status gives a plain request.
     */
    public static AdRequest buildAdRequest(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }

        return builder.build();
    }
    /**
     * Same consent handling as buildAdRequest. It also adds Facebook adapter extras flagged for
     * native banners, whatever the status.
     */
    public static AdRequest buildAdRequestWithFacebook(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }

        //facebook
        builder.addNetworkExtrasBundle(FacebookAdapter.class,
                new FacebookExtras()
                        .setNativeBanner(true)
                        .build());

        return builder.build();
    }

    public static void showConsentForm(Context context, ConsentCallback callback) {
        //Define privacy policy url here
        URL privacyUrl = null;
        // If the URL cannot be parsed, the stack trace is printed and the form is built with a
        // null URL.
        try {
            privacyUrl = new URL(
                    privacyPolicyUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        ConsentFormListener listener = new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                Log.d(consentTag, "onConsentFormLoaded ");
                // Showing can throw BadTokenException when the window to attach to is gone. It is
                // caught and printed, and this method calls neither callback method.
                try {
                    getConsentForm().show();
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConsentFormError(String errorDescription) {
                Log.d(consentTag, "onConsentFormError " + errorDescription);
                if (null != callback) callback.onConsentFormError();

            }

            @Override
            public void onConsentFormOpened() {
                Log.d(consentTag, "onConsentFormOpened ");
            }

            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                // The chosen status is saved before the callback runs, so requests built from the
                // callback already see it.
                ConsentInformation.getInstance(context).setConsentStatus(consentStatus);
                Log.d(consentTag, "onConsentFormClosed " + consentStatus.toString());
                if (null != callback) callback.onConsentFormClosed(consentStatus);

            }
        };
        // The form is kept in the static field because onConsentFormLoaded reads it back to show
        // it. Nothing shows until that listener method runs after load.
        consentForm = new ConsentForm.Builder(context, privacyUrl)
                .withListener(listener)
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption().build();
        getConsentForm().load();// load the consent form
    }

    public interface ConsentCallback {
        void onConsentFormError();

        void onConsentFormClosed(ConsentStatus consentStatus);
    }
}
