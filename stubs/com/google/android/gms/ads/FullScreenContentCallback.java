// Stand-in for Google Mobile Ads' FullScreenContentCallback: a test ad's show reports it shown, then dismissed, at once.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
