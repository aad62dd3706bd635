// Stand-in for Google Mobile Ads' FullScreenContentCallback: a test ad's show calls d() then a() at once.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    // dismissed
    public void a() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    // shown
    public void d() {
    }
}
