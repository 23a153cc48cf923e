/*
 * Runs a once-per-day coin bonus whose state lives in two preference keys: "Daily_Check_In_Value"
 * is empty while the bonus is available and "1" once claimed, and "Daily_Check_In_Time" holds the
 * claim moment as text. When the bonus is available, the plain button grants it through a 100-coin
 * dialog, and the other button grants it after a StartApp rewarded video through a 300-coin
 * dialog. When it is already claimed, both buttons call checkCheckInTime, which clears the keys
 * once a full day has passed and otherwise shows a countdown dialog. Confirming a win dialog
 * writes the new state, time and balance.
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
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.AdViewUtil;
import unnamed.PrefsUtil;
import unnamed.RewardAdEventListener;
import unnamed.VideoRewardListener;

public class DailyCheckInActivity_Dev extends AppCompatActivity {


    public Activity activity;
    public Context activityContext;
    public LinearLayout openNowButton,claim3xButton;
    public Dialog winDialog, failedDialog;
    public TextView coinText, winDescText, failedDescText;
    public LinearLayout winDoneButton,failedDoneButton;
    public RelativeLayout adContainer;

    /**
     * These scratch fields are shared by checkCheckInTime and showFailedDialog, and each call
     * overwrites them; a parse that throws leaves the values from the previous call in place.
     */
    public Date lastCheckInDate = null, currentDate = null;
    public SimpleDateFormat dateTimeFormat, timeFormat;
    public long elapsedDays, elapsedHours, elapsedMinutes, elapsedSeconds, elapsedMillis;
    public String lastCheckInTime, currentTime;
    public Calendar calendar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dailycheckinactivity_dev);

        activityContext = this;
        activity = this;

        // Opening the screen while the bonus is claimed runs the time check at once: after a day
        // it reopens the bonus, otherwise the countdown dialog appears and its Done button closes
        // the screen. coinText is not bound yet, but this path never touches it.
        if (PrefsUtil.getString(activityContext, "Daily_Check_In_Value", "").equalsIgnoreCase("1")) {
            checkCheckInTime(activity);
        }


        coinText = findViewById(R.id.tv_app_coin_dev);

        openNowButton = findViewById(R.id.lv_daily_check_in_open_now_dev);
        claim3xButton = findViewById(R.id.lv_daily_check_in_claim_3x_dev);

        adContainer = findViewById(R.id.fb_adview);

        if (PrefsUtil.getString(activityContext, "FB_Ad_Value", "").equalsIgnoreCase("1")) {
            AdViewUtil.showInterstitial(activity);
            PrefsUtil.putString(activity, "FB_Ad_Value", "0");
        }

        openNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty value means the bonus has not been claimed in the current period; any
                // other value sends the tap to the time check instead of granting coins.
                if (PrefsUtil.getString(activityContext, "Daily_Check_In_Value", "").equalsIgnoreCase("")) {
                    showWinDialog100(activity);
                } else {
                    checkCheckInTime(activity);
                }

            }
        });
        claim3xButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same availability test as the other button, but here the coins
                // come only through the rewarded video.
                if (PrefsUtil.getString(activityContext, "Daily_Check_In_Value", "").equalsIgnoreCase("")) {
                showRewardedVideo(activity);
                } else {
                    checkCheckInTime(activity);
                }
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
    /**
     * Compares now with the stored claim time, both as "MM/dd/yyyy HH:mm:ss" text in the default
     * time zone, and splits the difference into whole days plus leftover hours, minutes and
     * seconds. Example: 93,784,000 ms is 93,784 s, which is 1 day with 7,384 s left, then 2 hours
     * with 184 s left, then 3 minutes and 4 seconds.
     */
    public final void checkCheckInTime(Activity objActivity) {

        calendar = Calendar.getInstance();
        timeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        currentTime = timeFormat.format(calendar.getTime());


        lastCheckInTime = PrefsUtil.getString(objActivity, "Daily_Check_In_Time", "");

        dateTimeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        try {
            // An empty or unreadable stored time makes this parse throw, and then the elapsed
            // fields keep their earlier values, which decide the branch below.
            lastCheckInDate = dateTimeFormat.parse(lastCheckInTime);
            currentDate = dateTimeFormat.parse(currentTime);

            //milliseconds
            elapsedMillis = currentDate.getTime() - lastCheckInDate.getTime();
            elapsedSeconds = elapsedMillis / 1000 % 60;
            elapsedMinutes = elapsedMillis / (60 * 1000) % 60;
            elapsedHours = elapsedMillis / (60 * 60 * 1000) % 24;
            elapsedDays = elapsedMillis / (24 * 60 * 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Only whole days count, so 23 h 59 m still shows the countdown; at one day or more
            // both keys are cleared and only the stored state changes, so the next tap can claim
            // again.
            if (elapsedDays >= 1) {
                PrefsUtil.putString(objActivity, "Daily_Check_In_Time", "");
                PrefsUtil.putString(objActivity, "Daily_Check_In_Value", "");
            } else {
                showFailedDialog(objActivity, elapsedHours, elapsedMinutes, elapsedSeconds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the 300-coin dialog. It cannot be cancelled with the back button or an outside tap,
     * so Done is the only way out.
     */
    public final void showWinDialog300(final Activity objActivity) {
        winDialog = new Dialog(objActivity);
        winDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        winDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        winDialog.setContentView(R.layout.win_dialog_dev);
        winDialog.setCancelable(false);

        winDescText = winDialog.findViewById(R.id.tv_win_dialog_desc_dev);
        winDescText.setText("You have earn " + 300 + " Coins");

        winDoneButton = winDialog.findViewById(R.id.lv_win_dialog_done_dev);
        winDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                winDialog.dismiss();
                calendar = Calendar.getInstance();
                dateTimeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                currentTime = dateTimeFormat.format(calendar.getTime());

                // The bonus is marked claimed and the time is stamped only on Done, so the timer
                // starts from the moment of confirmation, not from when the dialog opened.
                PrefsUtil.putString(objActivity, "Daily_Check_In_Value", "1");
                PrefsUtil.putString(objActivity, "Daily_Check_In_Time", currentTime);

                // The balance is stored as decimal text, so it is read, has 300 added and is
                // written back; a stored value that is not an integer makes parseInt throw here.
                int coinValue = Integer.parseInt(PrefsUtil.getString(objActivity,"App_Coin","0")) + 300;
                PrefsUtil.putString(objActivity, "App_Coin", ""+coinValue);
                coinText.setText("My Balance is : " + PrefsUtil.getString(activityContext,"App_Coin","0") + " Coins");

            }
        });
        winDialog.show();
    }
    /**
     * Follows the same flow as showWinDialog300 with a 100-coin reward, reached straight from the
     * first button without a video.
     */
    public final void showWinDialog100(final Activity objActivity) {
        winDialog = new Dialog(objActivity);
        winDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        winDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        winDialog.setContentView(R.layout.win_dialog_dev);
        winDialog.setCancelable(false);

        winDescText = winDialog.findViewById(R.id.tv_win_dialog_desc_dev);
        winDescText.setText("You have earn " + 100 + " Coins");

        winDoneButton = winDialog.findViewById(R.id.lv_win_dialog_done_dev);
        winDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                winDialog.dismiss();
                calendar = Calendar.getInstance();
                dateTimeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                currentTime = dateTimeFormat.format(calendar.getTime());

                PrefsUtil.putString(objActivity, "Daily_Check_In_Value", "1");
                PrefsUtil.putString(objActivity, "Daily_Check_In_Time", currentTime);

                int coinValue = Integer.parseInt(PrefsUtil.getString(objActivity,"App_Coin","0")) + 100;
                PrefsUtil.putString(objActivity, "App_Coin", ""+coinValue);
                coinText.setText("My Balance is : " + PrefsUtil.getString(activityContext,"App_Coin","0") + " Coins");

            }
        });
        winDialog.show();
    }

    /**
     * Shows a progress indicator, then requests a StartApp rewarded video. The video listener gets
     * this activity and the calling activity, and the load listener gets this activity and the
     * same StartAppAd instance.
     */
    public final void showRewardedVideo(final Activity objActivity) {
        PrefsUtil.showProgress(objActivity);
        final StartAppAd rewardedVideo = new StartAppAd(objActivity);
        rewardedVideo.setVideoListener(new VideoRewardListener(DailyCheckInActivity_Dev.this,objActivity));
        rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new RewardAdEventListener(DailyCheckInActivity_Dev.this, rewardedVideo));
    }

    /**
     * Turns the elapsed hours, minutes and seconds from checkCheckInTime into the time left before
     * the bonus returns.
     */
    public final void showFailedDialog(final Activity objActivity, long hours, long minutes, long seconds) {
        failedDialog = new Dialog(objActivity);
        failedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        failedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        failedDialog.setContentView(R.layout.failed_dialog_dev);
        failedDialog.setCancelable(false);

        failedDescText = failedDialog.findViewById(R.id.tv_failed_dialog_desc_dev);

        // Time left until the next bonus: 24 hours minus the elapsed time
        currentTime = "24:00:00";
        // Example: 5, 30, 0 becomes "5:30:0", which parses as 05:30:00. "24:00:00" parses
        // leniently as midnight of the following day, so the difference is 18 h 30 m and the text
        // reads "18 : 30 : 0". Both strings are parsed on the same base day and in the same zone,
        // so only the time of day matters.
        lastCheckInTime = hours + ":" + minutes + ":" + seconds;

        timeFormat = new SimpleDateFormat("HH:mm:ss");

        try {
            lastCheckInDate = timeFormat.parse(lastCheckInTime);
            currentDate = timeFormat.parse(currentTime);

            //milliseconds
            elapsedMillis = currentDate.getTime() - lastCheckInDate.getTime();
            elapsedSeconds = elapsedMillis / 1000 % 60;
            elapsedMinutes = elapsedMillis / (60 * 1000) % 60;
            elapsedHours = elapsedMillis / (60 * 60 * 1000) % 24;

            failedDescText.setText("Sorry! wait for next bonus\n" + elapsedHours + " : " + elapsedMinutes + " : " + elapsedSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }

        failedDoneButton = failedDialog.findViewById(R.id.lv_failed_dialog_done_dev);
        failedDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done closes the whole screen, not just the dialog, so the user goes back to the
                // previous activity.
                objActivity.finish();
                failedDialog.dismiss();
            }
        });
        failedDialog.show();
    }
    /**
     * This static hook opens the 300-coin dialog on the given instance for code that holds a
     * reference to this activity.
     */
    public static void showVideoRewardDialog(DailyCheckInActivity_Dev checkInActivity, Activity objActivity) {
        checkInActivity.showWinDialog300(objActivity);
    }

    /**
     * Uses the same banner logic as the app's other screens: the Facebook banner goes first, and
     * its onError adds the fallback banner to the same container.
     */
    public final void loadAd(boolean isFacebook){
        try{
            if(isFacebook) {
                adContainer.addView(AdViewUtil.createFacebookBanner(activity, new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        reloadAd(DailyCheckInActivity_Dev.this, false);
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
    public static void reloadAd(DailyCheckInActivity_Dev objActivity, boolean isFacebook){
        objActivity.loadAd(isFacebook);
    }
}
