// Small working replacement for the codemybrainsout rating dialog: a dialog with a rating bar, a submit and a cancel
// button. A submitted rating below the threshold goes to the threshold-failed listener; one at or over it to the
// threshold-cleared listener, or without one the store URL opens. Maven Central's versions don't fit this build
// (1.0.8 is built on the old support library, 2.0.0 on a newer androidx), and neither has the cancel listener that
// the app calls, so that one is named by its use.
package com.codemybrainsout.ratingdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;

public class RatingDialog extends Dialog {
    public Builder builder;
    public RatingBar ratingBar;
    public Button submitButton, cancelButton;

    public RatingDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
        // The title is fixed here, while the library's builder lets the caller set it.
        setTitle("How would you rate this app?");
        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        cancelButton = new Button(context);
        cancelButton.setText("Cancel");
        cancelButton.setOnClickListener(v -> {
            dismiss();
            if (builder.cancelListener != null) builder.cancelListener.onCancel(this);
        });
        submitButton = new Button(context);
        submitButton.setText("Submit");
        submitButton.setOnClickListener(v -> submit());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(ratingBar, new LinearLayout.LayoutParams(-2, -2));
        layout.addView(cancelButton);
        layout.addView(submitButton);
        setContentView(layout);
    }

    public void submit() {
        float rating = ratingBar.getRating();
        // With the threshold left unset it stays 0, so every rating, even 0 stars, goes to the
        // cleared branch.
        if (rating < builder.threshold) {
            builder.thresholdFailedListener.onThresholdFailed(this, rating, false);
        } else if (builder.thresholdClearedListener != null) {
            builder.thresholdClearedListener.onThresholdCleared(this, rating, true);
        } else {
            builder.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.playstoreUrl)));
            dismiss();
        }
    }

    public static class Builder {
        public Context context;
        public float threshold;
        public RatingThresholdFailedListener thresholdFailedListener;
        public RatingThresholdClearedListener thresholdClearedListener;
        public RatingDialogCancelListener cancelListener;
        public String playstoreUrl;

        public Builder(Context context) {
            // playstoreUrl has no default here, unlike the library's builder, which starts it at
            // the app's own store page; the store branch of submit needs it set by playstoreUrl
            // first.
            this.context = context;
        }

        public Builder threshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder onThresholdFailed(RatingThresholdFailedListener listener) {
            thresholdFailedListener = listener;
            return this;
        }

        public Builder onThresholdCleared(RatingThresholdClearedListener listener) {
            thresholdClearedListener = listener;
            return this;
        }

        public Builder onCancel(RatingDialogCancelListener listener) {
            cancelListener = listener;
            return this;
        }

        public Builder playstoreUrl(String url) {
            playstoreUrl = url;
            return this;
        }

        public RatingDialog build() {
            return new RatingDialog(context, this);
        }

        public interface RatingDialogCancelListener {
            void onCancel(RatingDialog dialog);
        }

        public interface RatingThresholdFailedListener {
            void onThresholdFailed(RatingDialog dialog, float rating, boolean thresholdCleared);
        }

        public interface RatingThresholdClearedListener {
            void onThresholdCleared(RatingDialog dialog, float rating, boolean thresholdCleared);
        }
    }
}
