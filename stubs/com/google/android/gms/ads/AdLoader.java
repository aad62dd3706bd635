// Stand-in for Google Mobile Ads' AdLoader: no ad server here, so a load delivers a blank native test ad on the
// main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    public NativeAd.OnNativeAdLoadedListener nativeListener;
    public AdListener adListener;

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            nativeListener.onNativeAdLoaded(new NativeAd());
            if (adListener != null) adListener.i();
        });
    }

    public static class Builder {
        public AdLoader loader = new AdLoader();

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            loader.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.adListener = listener;
            return this;
        }

        // withNativeAdOptions
        public Builder f(d.g.b.b.a.x.d_2 options) {
            return this;
        }

        // build()
        public AdLoader a() {
            return loader;
        }
    }
}
