/*
 * Creates ad objects on demand and keeps no state between calls. showInterstitial loads a StartApp
 * interstitial and shows it from the load callback. The two banner builders return views for the
 * caller to place, and the Facebook one is already loading with the caller's listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

// The StartApp interstitial, the Facebook banner and the StartApp banner that replaces it.
public class AdViewUtil {

    public static void showInterstitial(Context context) {
        // Declared final so the anonymous listener can call showAd on this same instance once
        // loading ends.
        final StartAppAd interstitial = new StartAppAd(context);
        interstitial.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                interstitial.showAd();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // no interstitial this time
            }
        });
    }

    public static View createFacebookBanner(Activity activity, AdListener listener) {
        // The listener is set before loadAd so that both the loaded and the error result reach the
        // caller.
        AdView banner = new AdView(activity, "YOUR_FB_BANNER_ID");
        banner.setAdListener(listener);
        banner.loadAd();
        return banner;
    }

    public static View createFallbackBanner(Activity activity) {
        return new Banner(activity);
    }
}
