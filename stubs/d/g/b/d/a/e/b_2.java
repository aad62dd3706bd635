// Stand-in for the Play in-app review's ReviewManager (obfuscated name kept): no store here, so a request
// completes successfully and a flow completes at once with nothing shown.
package d.g.b.d.a.e;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;

import d.g.b.d.a.g.e_2;

public class b_2 {
    // launchReviewFlow(Activity, ReviewInfo)
    public e_2<Void> a(Activity activity, ReviewInfo reviewInfo) {
        return new e_2<>(null);
    }

    // requestReviewFlow()
    public e_2<ReviewInfo> b() {
        return new e_2<>(new ReviewInfo());
    }
}
