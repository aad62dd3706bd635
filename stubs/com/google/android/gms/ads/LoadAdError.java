// Stand-in for Google Mobile Ads' LoadAdError: test ads here never fail to load, so it is never made.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public String message;

    public String getMessage() {
        return message;
    }
}
