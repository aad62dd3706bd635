// Stand-in for the Facebook mediation adapter: only its class keys the extras bundle of an AdRequest.
package com.google.ads.mediation.facebook;

public class FacebookAdapter {
}
