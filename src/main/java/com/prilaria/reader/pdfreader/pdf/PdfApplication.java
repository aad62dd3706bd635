/*
 * Runs at process start: it stores whether the installer was the Play Store app in a static flag,
 * initialises ads, then creates an AppOpenManager with this application.
 */
package com.prilaria.reader.pdfreader.pdf;

import android.app.Application;

import com.prilaria.reader.pdfreader.pdf.ad.AppOpenManager;

import app.ui.ads.AdManager;

public class PdfApplication extends Application {
    public static boolean installedFromPlayStore;
    public static boolean isBuy;
    @Override
    public void onCreate() {
        super.onCreate();
        String installer = getPackageManager().getInstallerPackageName(getPackageName());
        // An installer of null, as for a sideloaded install, gives false.
        installedFromPlayStore = installer != null && installer.equals("com.android.vending");
        AdManager.initAds(this);

        new AppOpenManager(this);
    }
}
