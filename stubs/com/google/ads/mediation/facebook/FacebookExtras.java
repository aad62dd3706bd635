// Stand-in for the Facebook mediation adapter's FacebookExtras: a plain Bundle.
package com.google.ads.mediation.facebook;

import android.os.Bundle;

public class FacebookExtras {
    public Bundle extras = new Bundle();

    public FacebookExtras setNativeBanner(boolean nativeBanner) {
        extras.putBoolean("native_banner", nativeBanner);
        return this;
    }

    public Bundle build() {
        return extras;
    }
}
