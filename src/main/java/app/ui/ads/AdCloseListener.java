/*
 * Callback run when a full-screen ad ends, or at once when none could be shown.
 */
package app.ui.ads;

public interface AdCloseListener {
    void onAdClosed();
}
