package unnamed;

import com.facebook.ads.InterstitialAdListener;

// InterstitialAdListenerWrapper under the name the great video screen uses.
public class InterstitialListenerAdapter extends InterstitialAdListenerWrapper {

    public InterstitialListenerAdapter(InterstitialAdListener listener) {
        super(listener);
    }
}
