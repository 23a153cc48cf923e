/*
 * Shows a screen with the user's stored coin balance and a banner ad, and may show a one-off
 * interstitial when the screen opens. onCreate binds the views and consumes the shared
 * "FB_Ad_Value" flag. onResume refreshes the balance from preferences. onStart fills the banner
 * container through loadAd, which switches to a second banner type when the Facebook banner
 * reports an error.
 */
package com.oblebex.diamondcash.cashrewards.Activity_Dev;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.oblebex.diamondcash.cashrewards.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

import unnamed.AdViewUtil;
import unnamed.PrefsUtil;

public class AmazingOfferActivity_Dev extends AppCompatActivity {


    public Activity activity;
    public Context activityContext;
    public RelativeLayout adContainer;
    public TextView coinText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.amazingofferactivity_dev);

        activityContext = this;
        activity = this;


        coinText = findViewById(R.id.tv_app_coin_dev);

        adContainer = findViewById(R.id.fb_adview);

        // The flag is set back to "0" right after the interstitial is requested, so it fires once
        // each time it is set to "1", not on every opening of a screen that checks it.
        if(PrefsUtil.getString(activityContext,"FB_Ad_Value","").equalsIgnoreCase("1")) {
            AdViewUtil.showInterstitial(activity);
            PrefsUtil.putString(activity,"FB_Ad_Value","0");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is re-read on every resume, so a balance changed on another screen shows on
        // return.
        coinText.setText("My Balance is : " + PrefsUtil.getString(activityContext,"App_Coin","0") + " Coins");
    }
    @Override
    public void onStart() {
        super.onStart();
        try{
            if(PrefsUtil.isOnline(activityContext)) {
                // A child count above zero means a banner is still in place from an earlier start,
                // so returning to the screen does not stack a second one; when offline the
                // container is hidden and no request is made.
                if(adContainer.getChildCount() == 0) {
                    loadAd(true);
                }
            }else{
                adContainer.setVisibility(View.GONE);
            }
        }catch(Exception e){
        }
    }
    /**
     * isFacebook picks between the Facebook banner and the fallback banner; any exception while
     * building or adding the view hides the container instead of crashing the screen.
     */
    public final void loadAd(boolean isFacebook){
        try{
            if(isFacebook) {
                adContainer.addView(AdViewUtil.createFacebookBanner(activity, new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        reloadAd(AmazingOfferActivity_Dev.this, false);
                    }
                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                }));
            }else{
                adContainer.addView(AdViewUtil.createFallbackBanner(activity));
            }
        }catch(Exception e){adContainer.setVisibility(View.GONE);}

    }

    // Falls back to the other banner when the Facebook banner fails
    public static void reloadAd(AmazingOfferActivity_Dev objActivity, boolean isFacebook){
        objActivity.loadAd(isFacebook);
    }
}
