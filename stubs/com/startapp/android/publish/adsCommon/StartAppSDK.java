package com.startapp.android.publish.adsCommon;

import android.content.Context;

/** Stand-in for the StartApp SDK (not served here): there is no ad server to set up or report consent to. */
public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
        // nothing to connect to
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
        // nothing to report to
    }
}
