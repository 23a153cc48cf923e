/*
 * Application subclass that, at each process start, initializes the StartApp SDK with a
 * user-consent record and the Facebook Audience Network, then creates an InterstitialAd kept in a
 * static field.
 */
package com.oblebex.diamondcash.cashrewards.UtilsData_Dev;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class AppData_Dev extends Application {

    public static InterstitialAd interstitialAd;

    @Override
    public void onCreate() {
        super.onCreate();

        String PRODUCTION_APP_ID = "YOUR_STARTAPP_APP_ID";
        String consentType = "pas";
        long consentTimestamp = System.currentTimeMillis();
        boolean consentEnabled = false;

        StartAppSDK.init(this, PRODUCTION_APP_ID, false);
        // Records consent of type "pas", stamped with the current time, with the consent flag set
        // to false.
        StartAppSDK.setUserConsent(this, consentType, consentTimestamp, consentEnabled);
        AudienceNetworkAds.initialize(this);
        AudienceNetworkAds.isInAdsProcess(this);

        interstitialAd = new InterstitialAd(this,"YOUR_FB_PLACEMENT_ID");
    }
}
