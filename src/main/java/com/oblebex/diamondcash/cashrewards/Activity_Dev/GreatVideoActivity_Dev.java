/*
 * Lets the user watch StartApp rewarded videos for 50 coins each, with no daily limit on this
 * screen. A tap on Watch Now shows a progress indicator, loads a video and shows it once it
 * arrives. Finishing the video opens a dialog whose Done button adds the coins and advances two
 * stored counters that decide when an interstitial appears. Banner loading on start and the
 * one-off "FB_Ad_Value" interstitial follow the pattern of the app's other screens.
 */
package com.oblebex.diamondcash.cashrewards.Activity_Dev;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.oblebex.diamondcash.cashrewards.R;
import com.oblebex.diamondcash.cashrewards.UtilsData_Dev.AppData_Dev;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import unnamed.AdViewUtil;
import unnamed.InterstitialListenerAdapter;
import unnamed.PrefsUtil;

public class GreatVideoActivity_Dev extends AppCompatActivity {


    public Activity activity;
    public Context activityContext;
    public LinearLayout watchNowButton;
    public Dialog winDialog;
    public TextView coinText, winDescText;
    public LinearLayout winDoneButton;
    /**
     * These are working copies of the "Great_Video_AD" and "Show_Facebook_Ad_Value" counters,
     * reloaded from preferences on each reward instead of being kept across calls.
     */
    public int greatVideoAdCount, showFacebookAdCount;
    public RelativeLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.greatvideoactivity_dev);

        activityContext = this;
        activity = this;


        coinText = findViewById(R.id.tv_app_coin_dev);
        watchNowButton = findViewById(R.id.lv_great_video_watch_now_dev);
        adContainer = findViewById(R.id.fb_adview);

        if (PrefsUtil.getString(activityContext, "FB_Ad_Value", "").equalsIgnoreCase("1")) {
            AdViewUtil.showInterstitial(activity);
            PrefsUtil.putString(activity, "FB_Ad_Value", "0");
        }

        watchNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRewardedVideo(activity);
            }
        });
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
        coinText.setText("My Balance is : " + PrefsUtil.getString(activityContext,"App_Coin","0") + " Coins");
    }

    @Override
    public void onStart() {
        super.onStart();
        try{
            if(PrefsUtil.isOnline(activityContext)) {
                if(adContainer.getChildCount() == 0) {
                    loadAd(true);
                }
            }else{
                adContainer.setVisibility(View.GONE);
            }
        }catch(Exception e){
        }
    }

    public final void showRewardedVideo(final Activity objActivity) {
        PrefsUtil.showProgress(objActivity);
        final StartAppAd rewardedVideo = new StartAppAd(objActivity);
        // The reward dialog opens only from this completion callback, so an ad that is shown but
        // not completed grants no coins.
        rewardedVideo.setVideoListener(new com.startapp.android.publish.adsCommon.VideoListener() {
            @Override
            public void onVideoCompleted() {
                showVideoRewardDialog(GreatVideoActivity_Dev.this, objActivity);
            }
        });
        rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                // The progress indicator is hidden on both load outcomes, so a failed load does
                // not leave it on screen.
                rewardedVideo.showAd();
                PrefsUtil.hideProgress();
            }
            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                PrefsUtil.hideProgress();
            }
        });
    }

    /**
     * This static hook opens the 50-coin dialog on the given instance; the completion callback
     * above goes through it.
     */
    public static void showVideoRewardDialog(GreatVideoActivity_Dev videoActivity, Activity objActivity) {
        videoActivity.showWinDialog50(objActivity);
    }

    /**
     * Builds a dialog that cannot be cancelled. Its Done button adds 50 to the balance stored as
     * text, then updates the interstitial counters.
     */
    public final void showWinDialog50(final Activity objActivity) {
        winDialog = new Dialog(objActivity);
        winDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        winDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        winDialog.setContentView(R.layout.win_dialog_dev);
        winDialog.setCancelable(false);

        winDescText = winDialog.findViewById(R.id.tv_win_dialog_desc_dev);
        winDescText.setText("You have earn " + 50 + " Coins");

        winDoneButton = winDialog.findViewById(R.id.lv_win_dialog_done_dev);
        winDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                winDialog.dismiss();

                int coinValue = Integer.parseInt(PrefsUtil.getString(objActivity, "App_Coin", "0")) + 50;
                PrefsUtil.putString(objActivity, "App_Coin", "" + coinValue);
                coinText.setText("My Balance is : " + PrefsUtil.getString(activityContext,"App_Coin","0") + " Coins");


                // Both counters go up on every reward and are stored in preferences, so the count
                // carries over when the user leaves and returns.
                greatVideoAdCount = Integer.parseInt(PrefsUtil.getString(objActivity, "Great_Video_AD", "0"));
                greatVideoAdCount ++;
                PrefsUtil.putString(objActivity, "Great_Video_AD", "" + greatVideoAdCount);

                showFacebookAdCount = Integer.parseInt(PrefsUtil.getString(objActivity, "Show_Facebook_Ad_Value", "0"));
                showFacebookAdCount ++;
                PrefsUtil.putString(objActivity, "Show_Facebook_Ad_Value", "" + showFacebookAdCount);

                // Every 15th reward shows the Facebook interstitial, otherwise every 5th shows the other interstitial
                if (showFacebookAdCount == 15) {
                    // Example: rewards 5 and 10 hit the 5 count and reset it. At reward 15 the
                    // counters read 15 and 5; because the 15 test comes first, only the Facebook
                    // interstitial is tried, and both counters start again from zero. If that
                    // shared interstitial has not finished loading, nothing is shown but the
                    // counters are still reset.
                    if(AppData_Dev.interstitialAd.isAdLoaded()) {
                        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {

                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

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
                        };

                        // Every callback in this listener is empty, so showing or dismissing the
                        // interstitial starts nothing further on this screen.
                        AppData_Dev.interstitialAd.setAdListener(new InterstitialListenerAdapter(interstitialAdListener));

                        AppData_Dev.interstitialAd.show();
                    }
                    PrefsUtil.putString(objActivity, "Show_Facebook_Ad_Value", "0");
                    PrefsUtil.putString(objActivity, "Great_Video_AD", "0");
                }else if(greatVideoAdCount == 5) {

                    AdViewUtil.showInterstitial(objActivity);
                    PrefsUtil.putString(objActivity, "Great_Video_AD", "0");
                }
            }
        });
        winDialog.show();
    }



    /**
     * Uses the same banner logic as the app's other screens: the Facebook banner goes first, its
     * onError adds the fallback banner to the same container, and any exception hides the
     * container.
     */
    public final void loadAd(boolean isFacebook){
        try{
            if(isFacebook) {
                adContainer.addView(AdViewUtil.createFacebookBanner(activity, new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        reloadAd(GreatVideoActivity_Dev.this, false);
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
    public static void reloadAd(GreatVideoActivity_Dev objActivity,boolean isFacebook){
        objActivity.loadAd(isFacebook);
    }
}
