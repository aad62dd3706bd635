// Stand-in for the Google consent SDK's ConsentForm: no form server here, so the form is a plain dialog offering
// personalised or non-personalised ads; the choice reaches onConsentFormClosed.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;

public class ConsentForm {
    public Context context;
    public ConsentFormListener listener;

    // load()
    public void m() {
        listener.c();
    }

    // show()
    public void n() {
        new AlertDialog.Builder(context)
                .setMessage("Show personalised ads, or non-personalised ads?")
                .setCancelable(false)
                .setPositiveButton("Personalised ads",
                        (dialog, which) -> listener.onConsentFormClosed(ConsentStatus.PERSONALIZED, false))
                .setNegativeButton("Non-personalised ads",
                        (dialog, which) -> listener.onConsentFormClosed(ConsentStatus.NON_PERSONALIZED, false))
                .show();
        listener.d();
    }

    public static class Builder {
        public ConsentForm form = new ConsentForm();

        public Builder(Context context, URL privacyUrl) {
            form.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            form.listener = listener;
            return this;
        }

        // withPersonalizedAdsOption(): the form always offers it
        public Builder j() {
            return this;
        }

        // withNonPersonalizedAdsOption(): the form always offers it
        public Builder i() {
            return this;
        }

        // build()
        public ConsentForm g() {
            return form;
        }
    }
}
