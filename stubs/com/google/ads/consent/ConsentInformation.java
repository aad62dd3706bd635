// Stand-in for the Google consent SDK's ConsentInformation: no consent server here. The status is stored on the
// device (UNKNOWN until set) and an info update answers with it on the main looper. There is no location lookup:
// the location counts as EEA only with the EEA debug geography set.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    public SharedPreferences prefs;

    public ConsentInformation(Context context) {
        prefs = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        // Makes a new object on each call, unlike the SDK's single shared instance; the status
        // still carries over through the shared preferences.
        return new ConsentInformation(context);
    }

    // every device here is a test device
    public void addTestDevice(String deviceId) {
    }

    public void setDebugGeography(DebugGeography geography) {
        prefs.edit().putBoolean("eea", geography == DebugGeography.DEBUG_GEOGRAPHY_EEA).apply();
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // publisherIds are ignored.
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(getConsentStatus()));
    }

    public void setConsentStatus(ConsentStatus status) {
        prefs.edit().putString("status", status.name()).apply();
    }

    // the stored status
    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(prefs.getString("status", ConsentStatus.UNKNOWN.name()));
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return prefs.getBoolean("eea", false);
    }
}
