// Stand-in for the Google consent SDK's DebugGeography: only the EEA setting is used.
package com.google.ads.consent;

public enum DebugGeography {
    /**
     * The SDK also has disabled and non-EEA settings.
     */
    DEBUG_GEOGRAPHY_EEA
}
