// Stand-in for Google Mobile Ads' NativeAd: no ad server here, so it is a blank test ad with plain fixed texts
// (headline, body, call to action) and no other assets.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    // destroy()
    public void a() {
    }

    // advertiser
    public String b() {
        return null;
    }

    // body
    public String c() {
        return "A blank test ad: no ad server here.";
    }

    // call to action
    public String d() {
        return "Open";
    }

    // headline
    public String e() {
        return "Test ad";
    }

    // icon
    public Image f() {
        return null;
    }

    // media content
    public MediaContent g() {
        return null;
    }

    // price
    public String h() {
        return null;
    }

    // star rating
    public Double i() {
        return null;
    }

    // store
    public String j() {
        return null;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract static class Image {
        // drawable
        public abstract Drawable a();
    }
}
