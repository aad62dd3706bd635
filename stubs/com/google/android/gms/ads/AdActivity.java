// Stand-in for Google Mobile Ads' AdActivity: test ads here show nothing, so it is a plain Activity.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
