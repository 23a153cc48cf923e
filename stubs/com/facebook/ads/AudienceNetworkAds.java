package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Facebook Audience Network SDK (not served here): there is no ad server to set up. */
public class AudienceNetworkAds {

    public static void initialize(Context context) {
        // nothing to connect to
    }

    // the stand-in runs no separate ads process
    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
