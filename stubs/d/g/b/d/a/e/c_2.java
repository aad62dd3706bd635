// Stand-in for the Play in-app review's ReviewManagerFactory (obfuscated name kept).
package d.g.b.d.a.e;

import android.content.Context;

public class c_2 {
    // create(Context)
    public static b_2 a(Context context) {
        return new b_2(context);
    }
}
