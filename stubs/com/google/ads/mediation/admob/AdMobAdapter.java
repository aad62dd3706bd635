// Stand-in for Google Mobile Ads' AdMobAdapter: only its class keys the extras bundle of an AdRequest.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
