// Stand-in for the Play in-app review's ReviewManager (obfuscated name kept): no store here, so a request succeeds
// where the Play Store app is installed and fails where it is not, and a flow completes at once with nothing shown.
package d.g.b.d.a.e;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.play.core.review.ReviewInfo;

import d.g.b.d.a.g.e_2;

public class b_2 {
    public Context context;

    public b_2(Context context) {
        this.context = context;
    }

    // launchReviewFlow(Activity, ReviewInfo)
    public e_2<Void> a(Activity activity, ReviewInfo reviewInfo) {
        return new e_2<>(null);
    }

    // requestReviewFlow()
    public e_2<ReviewInfo> b() {
        e_2<ReviewInfo> task = new e_2<>(new ReviewInfo());
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
        } catch (PackageManager.NameNotFoundException e) {
            task.result = null;
            task.exception = new Exception("Play Store not found");
        }
        return task;
    }
}
