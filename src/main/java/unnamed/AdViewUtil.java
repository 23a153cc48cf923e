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

    public static void loadInterstitialAd(Context context) {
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

    public static void showInterstitial(Activity activity) {
        loadInterstitialAd(activity);
    }

    public static View createFacebookBanner(Activity activity, AdListener listener) {
        AdView banner = new AdView(activity, "YOUR_FB_BANNER_ID");
        banner.setAdListener(listener);
        banner.loadAd();
        return banner;
    }

    public static View createBannerAd(Activity activity, AdListener listener) {
        return createFacebookBanner(activity, listener);
    }

    public static View createBannerView(Activity activity, AdListener listener) {
        return createFacebookBanner(activity, listener);
    }

    public static View createFallbackBanner(Activity activity) {
        return new Banner(activity);
    }

    public static View createFallbackBannerAd(Activity activity) {
        return createFallbackBanner(activity);
    }

    public static View createFallbackBannerView(Activity activity) {
        return createFallbackBanner(activity);
    }

    public static View createFallbackView(Activity activity) {
        return createFallbackBanner(activity);
    }
}
