/*
 * Shows the invite screen: the stored coin balance, a button that copies a fixed invite message to
 * the clipboard, a button that hands the same message to the system share chooser, and a banner ad
 * slot. onCreate binds the views and shows an interstitial if the "FB_Ad_Value" flag is "1", then
 * sets that flag to "0". It also builds inviteText, which both click handlers read. onResume
 * refreshes the balance from "App_Coin" each time the screen comes back to the front. onStart
 * fills the ad container only while it is still empty.
 */
package com.oblebex.diamondcash.cashrewards.Activity_Dev;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.oblebex.diamondcash.cashrewards.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import unnamed.AdViewUtil;
import unnamed.CustomToast;
import unnamed.PrefsUtil;

public class InviteFriendsActivity_Dev extends AppCompatActivity {
    public Context context;
    public Activity activity;
    public LinearLayout copyCodeLayout, inviteFriendsLayout;
    public TextView balanceText;
    /**
     * Built once in onCreate and read by both click handlers, so the clipboard copy and the share
     * sheet carry identical text.
     */
    public String inviteText;
    /**
     * Holds the banner. showAd adds a child view here, and onStart uses the child count to tell
     * whether a banner is already present.
     */
    public RelativeLayout adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.invitefriendsactivity_dev);
        context = this;
        activity = this;

        balanceText = findViewById(R.id.tv_app_coin_dev);
        copyCodeLayout = findViewById(R.id.lv_copy_code_dev);
        inviteFriendsLayout = findViewById(R.id.lv_invite_friends_dev);
        adView = findViewById(R.id.fb_adview);

        // Setting the flag to "0" right after showing means the interstitial appears only once,
        // until something stores "1" again.
        if (PrefsUtil.getString(context, "FB_Ad_Value", "").equalsIgnoreCase("1")) {
            AdViewUtil.showInterstitial(activity);
            PrefsUtil.putString(activity, "FB_Ad_Value", "0");
        }

        // The text ends with the store listing address for getPackageName(), so the link follows
        // the installed application id.
        inviteText = getResources().getString(R.string.app_name) + "\n\n" + "Enter this Invitation Code \"dL56qW1L\" Our Best Online Diamond Cash - Cash Rewards & Free Gift Cards Application for Android." +
                "You win #Paypal,#Amazon,#GooglePlay,#Spotify and more gift cards just Install application within using this invite code get 600 Bonus Coins.\nGet it here:-"
                + "\n https://play.google.com/store/apps/details?id="
                + getPackageName();

        //copy code
        copyCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getResources().getString(R.string.app_name),
                        inviteText);
                clipboard.setPrimaryClip(clip);

                CustomToast.makeText(activity, "Copy Invite Code Successfully", CustomToast.DEFAULT_DURATION, 1).show();

            }
        });

        //invite friends
        inviteFriendsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with text/plain, wrapped in a chooser, lets the user pick any app
                // that accepts shared text; the subject is app_name and the body is inviteText.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, inviteText);
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_name)));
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
        // Reading the balance here rather than in onCreate means a balance changed on another
        // screen shows up when the user returns.
        balanceText.setText("My Balance is : " + PrefsUtil.getString(context, "App_Coin", "0") + " Coins");
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            if (PrefsUtil.isOnline(context)) {
                // onStart runs on every return to this screen, and a zero child count means no
                // banner has been added yet, so banners do not pile up.
                if (adView.getChildCount() == 0) {
                    showAd(true);
                }
            } else {
                // Offline, the slot is collapsed instead of being left as empty space.
                adView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Tries the Facebook banner first; its onError callback calls back in with false, which adds
     * the fallback banner instead. An exception while building either banner hides the whole
     * container.
     */
    public final void showAd(boolean isFacebook) {
        try {
            if (isFacebook) {
                adView.addView(AdViewUtil.createFacebookBanner(activity, new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        showAd(false);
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
            } else {
                adView.addView(AdViewUtil.createFallbackBanner(activity));
            }
        } catch (Exception e) {
            adView.setVisibility(View.GONE);
        }
    }
}
