// Stand-in for Google Mobile Ads' AdListener: AdLoader calls onAdLoaded() once its test ad is delivered.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
