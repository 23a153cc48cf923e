/*
 * Splash screen that starts loading the shared interstitial ad and then routes the user after a
 * 5000 ms delay. If no 'Login_Value' is stored it opens the login screen, otherwise the main
 * screen, and it finishes itself either way. If the device is offline when the delay ends, it
 * shows the offline message and stays.
 */
package com.oblebex.diamondcash.cashrewards.Activity_Dev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.oblebex.diamondcash.cashrewards.R;
import com.oblebex.diamondcash.cashrewards.UtilsData_Dev.AppData_Dev;

import unnamed.PrefsUtil;

public class SpleshActivity_Dev extends AppCompatActivity {

    public Activity activity;
    public Context context;
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.spleshactivity_dev);

        context = this;
        activity = this;

        // The load is skipped when the shared ad is already loaded, so returning to this screen
        // does not request another ad.
        if(!AppData_Dev.interstitialAd.isAdLoaded()) {
            AppData_Dev.interstitialAd.loadAd();

        }

        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PrefsUtil.isOnline(context)) {
                    // An empty stored value, or a missing one, which falls back to the "" default,
                    // is treated as not logged in.
                    if (PrefsUtil.getString(context, "Login_Value",
                            "").equalsIgnoreCase("")) {

                        Intent intent = new Intent(activity, LoginActivity_Dev.class);
                        activity.startActivity(intent);
                        activity.finish();

                    } else {

                        Intent intent = new Intent(activity, MainActivity_Dev.class);
                        activity.startActivity(intent);
                        activity.finish();

                    }
                } else {
                    PrefsUtil.showOfflineMessage(activity);
                }
            }
        },5000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending delayed routing, so leaving during the 5000 ms wait does not start
        // another screen after this one is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
