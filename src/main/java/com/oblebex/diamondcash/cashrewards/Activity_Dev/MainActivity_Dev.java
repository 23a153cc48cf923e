/*
 * Runs the home screen of a rewards app: it shows a splash ad, the stored user name, email and
 * coin balance, and a banner ad, and it turns taps on twelve menu rows into screen launches or
 * external links. Most rows go through showScreen, which picks one of three paths by connectivity
 * and by whether the shared interstitial in AppData_Dev is loaded. Screens are opened either after
 * that interstitial is dismissed or straight away. The "FB_Ad_Value" preference is state shared
 * with the opened screens: writing "1" before a launch asks the next screen's onCreate to show an
 * interstitial and reset it to "0".
 */
package com.oblebex.diamondcash.cashrewards.Activity_Dev;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;

import unnamed.AdViewUtil;
import unnamed.InterstitialAdListenerWrapper;
import unnamed.PrefsUtil;
import unnamed.ToastUtil;

public class MainActivity_Dev extends AppCompatActivity {

    /**
     * Both hold this activity once onCreate runs; inside the anonymous listeners below, "this"
     * would be the listener, so these fields are how they reach the activity.
     */
    public Activity activity;
    public Context context;

    /**
     * Overwritten on every navigation, so it only ever holds the last Intent started.
     */
    public Intent launchIntent;
    /**
     * The banner goes in here; onStart checks its child count so that a banner is added only once
     * per activity instance.
     */
    public RelativeLayout adContainer;

    public LinearLayout dailyCheckInLayout,greatVideoLayout,luckySpinnerLayout,scratchCardLayout,redeemGiftCardLayout,
    superVideoLayout,amazingOfferLayout,profileUpdateLayout,followInstaLayout,inviteFriendsLayout,rateAppLayout,privacyPolicyLayout;

    public TextView coinText,userNameText,userEmailText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The splash is shown before the layout is set, using the app name string and logo
        // drawable from resources.
        StartAppAd.showSplash(MainActivity_Dev.this, savedInstanceState,
                new SplashConfig().setTheme(SplashConfig.Theme.OCEAN)
                        .setAppName(getResources().getString(R.string.app_name))
                        .setLogo(R.drawable.ic_splesh_app_logo_dev)
                        .setOrientation(SplashConfig.Orientation.PORTRAIT));
        setContentView(R.layout.mainactivity_dev);

        context = MainActivity_Dev.this;
        activity = MainActivity_Dev.this;

        coinText = findViewById(R.id.tv_app_coin_dev);
        userNameText = findViewById(R.id.tv_user_name_dev);
        userEmailText = findViewById(R.id.tv_user_email_address_dev);
        adContainer = findViewById(R.id.fb_adview);

        // A value of "1" was written by the screen that launched this one without an interstitial;
        // the ad is shown now and the flag reset to "0" so it fires only once per request. An
        // absent key reads as "" and shows nothing.
        String adValue = PrefsUtil.getString(context, "FB_Ad_Value","");
        if (adValue.equalsIgnoreCase("1")){
            AdViewUtil.showInterstitial(activity);
            PrefsUtil.putString(activity,"FB_Ad_Value","0");
        }

        // With no profile saved yet, both fields show the default "0".
        userNameText.setText(PrefsUtil.getString(context, "FirstName", "0"));
        userEmailText.setText(PrefsUtil.getString(context, "EmailAddress", "0"));

        dailyCheckInLayout = findViewById(R.id.lv_daily_check_in_dev);
        greatVideoLayout = findViewById(R.id.lv_great_video_dev);
        luckySpinnerLayout = findViewById(R.id.lv_lucky_spinner_dev);
        scratchCardLayout = findViewById(R.id.lv_scratch_card_dev);
        redeemGiftCardLayout = findViewById(R.id.lv_redeem_gift_card_dev);
        superVideoLayout = findViewById(R.id.lv_super_video_dev);
        amazingOfferLayout = findViewById(R.id.lv_amazing_offer_dev);
        profileUpdateLayout = findViewById(R.id.lv_profile_update_dev);
        followInstaLayout = findViewById(R.id.lv_follow_on_insta_dev);
        inviteFriendsLayout = findViewById(R.id.lv_invite_friends_dev);
        rateAppLayout = findViewById(R.id.lv_rate_app_dev);
        privacyPolicyLayout = findViewById(R.id.lv_privacy_policy_dev);

        // Each row passes a fixed index that showScreen maps to an activity: 0 to 7 for the first
        // eight rows and 9 for invite friends. The Instagram row never calls showScreen, so index
        // 8 is never passed.
        dailyCheckInLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showScreen(true,0);
            }
        });

        greatVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showScreen(true,1);
             }
        });

        luckySpinnerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showScreen(true,2);
            }
        });

        scratchCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showScreen(true,3);
            }
        });

        redeemGiftCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showScreen(true,4);
            }
        });

        superVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showScreen(true,5);
            }
        });

        amazingOfferLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showScreen(true,6);
            }
        });

        profileUpdateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showScreen(true,7);
            }
        });

        followInstaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Instagram row only shows a notice and opens nothing.
                ToastUtil.makeText(activity,"Not available right now!!",ToastUtil.DEFAULT_DURATION,2).show();
            }
        });

        inviteFriendsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showScreen(true,9);
            }
        });

        rateAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String appPackageName = getPackageName();
                // The market: scheme opens the store app for this package; when no installed app
                // handles it, startActivity throws ActivityNotFoundException and the same listing
                // is opened through its web address instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a fixed web address in whatever app handles ACTION_VIEW for it.
                String url = "https://policy.example/home";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                MainActivity_Dev.this.startActivity(i);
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
        // Runs on every return to the foreground, so coins earned in other screens and stored
        // under "App_Coin" show up without restarting this activity.
        coinText.setText("My Balance is : " + PrefsUtil.getString(context, "App_Coin", "0") + " Coins");
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Offline, the container is hidden instead of loaded; any exception from this block is
            // swallowed, so banner trouble never stops the activity from starting.
            if (PrefsUtil.isOnline(context)){
                // onStart runs again each time the user comes back from a child screen; without
                // this check another banner would be stacked into the container each time.
                if (adContainer.getChildCount() == 0) {
                    loadBannerAd(true);
                }
            }
            else {
                adContainer.setVisibility(View.GONE);
            }
        }
        catch (Exception exception){

        }
    }

    /**
     * Opens the screen for index, with three outcomes. Online with showInterstitial true and the
     * shared ad loaded: the ad is shown and the launch waits for its dismissal. Online otherwise:
     * the ad flag is set to "1" and the screen starts at once. Offline: the screen starts at once
     * with no flag. For example, tapping profile (7) online with no ad loaded recurses as
     * showScreen(false, 7), stores "1" and starts ProfileActivity_Dev, whose onCreate then shows
     * the interstitial. An index with no branch starts nothing.
     */
    public final void showScreen(boolean showInterstitial,final int index){
        if (PrefsUtil.isOnline(context)){
            if (showInterstitial){
                if (AppData_Dev.interstitialAd.isAdLoaded()) {
                    // The listener is replaced on each call, so the dismissal callback always
                    // carries the index of the latest tap.
                    AppData_Dev.interstitialAd.setAdListener(new InterstitialAdListenerWrapper(new InterstitialAdListener() {

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            // Interstitial displayed callback
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Navigation happens only here, after the user closes the ad, so the
                            // new screen never opens underneath it.
                            if (index==0){
                                launchIntent = new Intent(activity, DailyCheckInActivity_Dev.class);
                                startActivity(launchIntent);
                            }
                            else if (index==1){
                                launchIntent = new Intent(activity, GreatVideoActivity_Dev.class);
                                startActivity(launchIntent);
                            }
                            else if (index==2){
                                launchIntent = new Intent(activity, LuckySpinnerActivity_Dev.class);
                                startActivity(launchIntent);
                            }
                            else if (index==3){
                                launchIntent = new Intent(activity, ScratchCardActivity_Dev.class);
                                startActivity(launchIntent);
                            }
                            else if (index==4){
                                launchIntent = new Intent(activity, RedeemGiftCardActivity_Dev.class);
                                startActivity(launchIntent);
                            }
                            else if (index==5){
                                launchIntent = new Intent(activity, SuperVideoActivity_Dev.class);
                                startActivity(launchIntent);
                            }
                            else if (index==6){
                                launchIntent = new Intent(activity, AmazingOfferActivity_Dev.class);
                                startActivity(launchIntent);
                            }
                            else if (index==7){
                                launchIntent = new Intent(activity, ProfileActivity_Dev.class);
                                startActivity(launchIntent);
                            }
                            else if (index==9){
                                launchIntent = new Intent(activity, InviteFriendsActivity_Dev.class);
                                startActivity(launchIntent);
                            }
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // If the ad fails while showing, the no-interstitial path runs
                            // instead, so the user still reaches the screen and the next screen is
                            // asked to show an ad.
                            showScreen(false,index);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Ad loaded callback
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Ad clicked callback
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Ad impression logged callback
                        }
                    }));

                    // show is called only after the listener is set, so the dismissal and error
                    // callbacks above are in place.
                    AppData_Dev.interstitialAd.show();
                }
                else {
                    // No ad ready: the call falls through to the immediate launch, which also sets
                    // the flag for the next screen.
                    showScreen(false,index);
                }
            }
            else {
                // Every branch writes "1" before starting its activity, so the opened screen's
                // onCreate sees the flag when it reads it.
                if (index==0){
                    PrefsUtil.putString(activity,"FB_Ad_Value","1");
                    launchIntent = new Intent(activity, DailyCheckInActivity_Dev.class);
                    startActivity(launchIntent);
                }
                else if (index==1){
                    PrefsUtil.putString(activity,"FB_Ad_Value","1");
                    launchIntent = new Intent(activity, GreatVideoActivity_Dev.class);
                    startActivity(launchIntent);
                }
                else if (index==2){
                    PrefsUtil.putString(activity,"FB_Ad_Value","1");
                    launchIntent = new Intent(activity, LuckySpinnerActivity_Dev.class);
                    startActivity(launchIntent);
                }
                else if (index==3){
                    PrefsUtil.putString(activity,"FB_Ad_Value","1");
                    launchIntent = new Intent(activity, ScratchCardActivity_Dev.class);
                    startActivity(launchIntent);
                }
                else if (index==4){
                    PrefsUtil.putString(activity,"FB_Ad_Value","1");
                    launchIntent = new Intent(activity, RedeemGiftCardActivity_Dev.class);
                    startActivity(launchIntent);
                }
                else if (index==5){
                    PrefsUtil.putString(activity,"FB_Ad_Value","1");
                    launchIntent = new Intent(activity, SuperVideoActivity_Dev.class);
                    startActivity(launchIntent);
                }
                else if (index==6){
                    PrefsUtil.putString(activity,"FB_Ad_Value","1");
                    launchIntent = new Intent(activity, AmazingOfferActivity_Dev.class);
                    startActivity(launchIntent);
                }
                else if (index==7){
                    PrefsUtil.putString(activity,"FB_Ad_Value","1");
                    launchIntent = new Intent(activity, ProfileActivity_Dev.class);
                    startActivity(launchIntent);
                }
                else if (index==9){
                    PrefsUtil.putString(activity,"FB_Ad_Value","1");
                    launchIntent = new Intent(activity, InviteFriendsActivity_Dev.class);
                    startActivity(launchIntent);
                }
            }
        }
        else {
            // Offline, screens open directly and the flag is left alone, so no interstitial is
            // requested.
            if (index==0){
                launchIntent = new Intent(activity, DailyCheckInActivity_Dev.class);
                startActivity(launchIntent);
            }
            else if (index==1){
                launchIntent = new Intent(activity, GreatVideoActivity_Dev.class);
                startActivity(launchIntent);
            }
            else if (index==2){
                launchIntent = new Intent(activity, LuckySpinnerActivity_Dev.class);
                startActivity(launchIntent);
            }
            else if (index==3){
                launchIntent = new Intent(activity, ScratchCardActivity_Dev.class);
                startActivity(launchIntent);
            }
            else if (index==4){
                launchIntent = new Intent(activity, RedeemGiftCardActivity_Dev.class);
                startActivity(launchIntent);
            }
            else if (index==5){
                launchIntent = new Intent(activity, SuperVideoActivity_Dev.class);
                startActivity(launchIntent);
            }
            else if (index==6){
                launchIntent = new Intent(activity, AmazingOfferActivity_Dev.class);
                startActivity(launchIntent);
            }
            else if (index==7){
                launchIntent = new Intent(activity, ProfileActivity_Dev.class);
                startActivity(launchIntent);
            }
            else if (index==9){
                launchIntent = new Intent(activity, InviteFriendsActivity_Dev.class);
                startActivity(launchIntent);
            }
        }

    }

    /**
     * Adds a banner to adContainer: with isFacebook true it tries the Audience Network banner, and
     * its onError calls this method again with false, adding the banner from createFallbackBanner
     * to the container. Any exception thrown while building or adding a view hides the container.
     */
    public final void loadBannerAd(boolean isFacebook){
        try {
            if (isFacebook){
                adContainer.addView(AdViewUtil.createFacebookBanner(activity, new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // The recursion goes one level only, since the false branch has no
                        // listener that can call back.
                        loadBannerAd(false);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Ad loaded callback
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                }));
            }
            else {
                adContainer.addView(AdViewUtil.createFallbackBanner(activity));
            }
        }
        catch (Exception exception){
            // Hiding the container leaves no empty banner space when creation fails.
            adContainer.setVisibility(View.GONE);
        }

    }
}
