// Stand-in for Google Mobile Ads' AdError: test ads here never fail on their own, so only a test makes one.
package com.google.android.gms.ads;

public class AdError {
}
