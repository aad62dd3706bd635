// Stand-in for the Google consent SDK's ConsentForm: no form server here, so the form is a plain dialog offering
// personalised or non-personalised ads; the choice reaches onConsentFormClosed.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;

public class ConsentForm {
    public Context context;
    public ConsentFormListener listener;

    public void load() {
        // Calls onConsentFormLoaded at once on the calling thread, unlike the SDK, which first
        // loads the form from its server.
        listener.onConsentFormLoaded();
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setMessage("Show personalised ads, or non-personalised ads?")
                .setCancelable(false)
                .setPositiveButton("Personalised ads",
                        (dialog, which) -> listener.onConsentFormClosed(ConsentStatus.PERSONALIZED, false))
                .setNegativeButton("Non-personalised ads",
                        (dialog, which) -> listener.onConsentFormClosed(ConsentStatus.NON_PERSONALIZED, false))
                .show();
        listener.onConsentFormOpened();
    }

    public static class Builder {
        public ConsentForm form = new ConsentForm();

        public Builder(Context context, URL privacyUrl) {
            // privacyUrl is ignored.
            form.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            form.listener = listener;
            return this;
        }

        // the form always offers it
        public Builder withPersonalizedAdsOption() {
            return this;
        }

        // the form always offers it
        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public ConsentForm build() {
            return form;
        }
    }
}
