// Stand-in for Google Mobile Ads' AdError: test ads here never fail, so it is never made.
package com.google.android.gms.ads;

public class AdError {
}
