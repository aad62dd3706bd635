// Stand-in for the Google consent SDK's ConsentFormListener.
package com.google.ads.consent;

public interface ConsentFormListener {
    // form loaded
    void c();

    // form opened
    void d();

    void onConsentFormError(String errorDescription);

    void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree);
}
