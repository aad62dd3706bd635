// Stand-in for the Play in-app review's ReviewManager: no store here, so a request succeeds where the Play Store
// app is installed and fails where it is not, and a flow completes at once with nothing shown.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {
    public Context context;

    public ReviewManager(Context context) {
        this.context = context;
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        // Completes at once; no review dialog is shown.
        return new Task<>(null);
    }

    public Task<ReviewInfo> requestReviewFlow() {
        Task<ReviewInfo> task = new Task<>(new ReviewInfo());
        try {
            // Only checks that the Play Store package is installed.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
        } catch (PackageManager.NameNotFoundException e) {
            task.result = null;
            task.exception = new Exception("Play Store not found");
        }
        return task;
    }
}
