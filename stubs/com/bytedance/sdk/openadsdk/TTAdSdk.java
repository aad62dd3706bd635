// Stand-in for Pangle's TTAdSdk: no ad server here, so init succeeds at once.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        // Always succeeds here, unlike Pangle's init, which can call fail.
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
