// Stand-in for the Facebook mediation extras builder (obfuscated name kept): a plain Bundle.
package d.g.a.d.h;

import android.os.Bundle;

public class a {
    public Bundle extras = new Bundle();

    // setNativeBanner(boolean)
    public a b(boolean nativeBanner) {
        extras.putBoolean("native_banner", nativeBanner);
        return this;
    }

    // build()
    public Bundle a() {
        return extras;
    }
}
