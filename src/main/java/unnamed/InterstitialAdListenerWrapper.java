/*
 * Forwards each of the six InterstitialAdListener callbacks, unchanged, to the listener given at
 * construction and adds no behaviour of its own. A subclass can therefore override a single
 * callback and still reach the wrapped one through super.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

// Passes every interstitial callback on to the wrapped listener.
public class InterstitialAdListenerWrapper implements InterstitialAdListener {
    public final InterstitialAdListener listener;

    /**
     * There is no null check, so a null listener only fails once the first callback arrives.
     */
    public InterstitialAdListenerWrapper(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        listener.onInterstitialDisplayed(ad);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        listener.onInterstitialDismissed(ad);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        listener.onError(ad, adError);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        listener.onAdLoaded(ad);
    }

    @Override
    public void onAdClicked(Ad ad) {
        listener.onAdClicked(ad);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        listener.onLoggingImpression(ad);
    }
}
