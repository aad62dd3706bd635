// Stand-in for Google Mobile Ads' AdListener: AdLoader calls i() once its test ad is delivered.
package com.google.android.gms.ads;

public abstract class AdListener {
    // ad loaded
    public void i() {
    }
}
