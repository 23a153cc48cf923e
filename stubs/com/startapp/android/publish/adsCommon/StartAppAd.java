package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * Stand-in for the StartApp SDK (not served here). With no ad server, an ad loads at once and a
 * loaded ad shows once; a rewarded video that is shown plays to its end at once.
 */
public class StartAppAd implements Ad {

    public enum AdMode { AUTOMATIC, REWARDED_VIDEO }

    private AdMode loadedMode;
    private VideoListener videoListener;

    public StartAppAd(android.content.Context context) {
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        loadedMode = mode;
        listener.onReceiveAd(this);
    }

    public boolean showAd() {
        if (loadedMode == null) {
            return false;
        }
        AdMode shown = loadedMode;
        loadedMode = null;
        if (shown == AdMode.REWARDED_VIDEO && videoListener != null) {
            videoListener.onVideoCompleted();
        }
        return true;
    }

    // The splash: the app's logo and name over the screen for three seconds.
    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
        TextView splash = new TextView(activity);
        splash.setText(config.appName);
        splash.setTextColor(Color.WHITE);
        splash.setBackgroundColor(0xFF0277BD);
        splash.setGravity(Gravity.CENTER);
        splash.setCompoundDrawablesWithIntrinsicBounds(0, config.logo, 0, 0);
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(splash);
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(dialog::dismiss, 3000);
    }
}
