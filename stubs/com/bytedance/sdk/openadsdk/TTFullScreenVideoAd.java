// Stand-in for Pangle's TTFullScreenVideoAd: a blank test ad; show reports it shown and then closed at once. An ad
// shows once: a second show does nothing.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    public FullScreenVideoAdInteractionListener listener;
    public boolean shown;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        // With no listener nothing happens, and show and close fire together, where Pangle's plays
        // the video before closing.
        if (listener != null && !shown) {
            shown = true;
            listener.onAdShow();
            listener.onAdClose();
        }
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
