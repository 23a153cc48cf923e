/*
 * Runs a scratch card that pays a fixed 200 coins and then locks for one hour. The win dialog's
 * done button stores 'Scratch_Card_Value' as "1" and the current time in 'Scratch_Card_Time', then
 * adds 200 to 'App_Coin'. onCreate reads that flag first. If an hour or more has passed, it clears
 * both keys and the card is playable; otherwise showFailedDialog reports the remaining time, and
 * that dialog's done button closes the screen. The scratch listener hides the card and opens the
 * win dialog once more than half of it is revealed.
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
import com.facebook.ads.AdListener;

import in.myinnos.androidscratchcard.ScratchCard;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.AdViewUtil;
import unnamed.PrefsUtil;

public class ScratchCardActivity_Dev extends AppCompatActivity {

    public ScratchCard scratchCard;
    public Dialog winDialog, failedDialog;
    public TextView balanceText, winDescText, failedDescText;
    public LinearLayout winDoneLayout, failedDoneLayout;
    public RelativeLayout adContainer;
    public Activity activity;
    public Context context;

    //Current Date time
    public Calendar calendar;
    /**
     * The date and countdown formats and the date and elapsed fields below are shared between
     * onCreate and showFailedDialog, and each run overwrites them.
     */
    public SimpleDateFormat dateTimeFormat;
    public String currentTimestamp, storedTimestamp;

    //Count Down Timer Code
    public SimpleDateFormat countdownFormat;
    public Date lastScratchDate = null, currentDate = null;
    public long elapsedMillis, elapsedSeconds, elapsedMinutes, elapsedHours;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.scratchcardactivity_dev);

        context = this;
        activity = this;

        // After a win the card stays locked for one hour
        if (PrefsUtil.getString(context, "Scratch_Card_Value", "").equalsIgnoreCase("1")) {
            // Both timestamps use the "MM/dd/yyyy HH:mm:ss" pattern that the win dialog writes, so
            // the stored string parses back. The current time is formatted and then parsed, which
            // drops its milliseconds.
            calendar = Calendar.getInstance();
            countdownFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            currentTimestamp = countdownFormat.format(calendar.getTime());
            storedTimestamp = PrefsUtil.getString(activity, "Scratch_Card_Time", "");

            dateTimeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            try {
                // If the stored time is missing or cannot be parsed, the catch only logs the
                // error. elapsedMillis and its parts then keep their values, 0 on a fresh
                // instance, so the check below shows the failed dialog with 0:0:0.
                lastScratchDate = dateTimeFormat.parse(storedTimestamp);
                currentDate = dateTimeFormat.parse(currentTimestamp);
                elapsedMillis = currentDate.getTime() - lastScratchDate.getTime();

                // Splits the difference into clock parts. For example, 1,234,000 ms is 1234 s,
                // which gives 34 seconds, 20 minutes and 0 hours.
                elapsedSeconds = elapsedMillis / 1000 % 60;
                elapsedMinutes = elapsedMillis / (60 * 1000) % 60;
                elapsedHours = elapsedMillis / (60 * 60 * 1000) % 24;
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // At 3,600,000 ms or more the lock has expired, and clearing both keys makes the
                // card playable. Below that, the failed dialog is shown with the elapsed parts.
                if(elapsedHours >= 1 || elapsedMillis >= 60 * 60 * 1000) {
                    PrefsUtil.putString(activity, "Scratch_Card_Time",
                            "");

                    PrefsUtil.putString(activity, "Scratch_Card_Value",
                            "");
                } else {
                    showFailedDialog(activity,elapsedHours,elapsedMinutes,elapsedSeconds);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // These lookups and the listener setup run whether or not the lock dialog was shown; that
        // non-cancelable dialog sits above the card until its button finishes the activity.
        balanceText = findViewById(R.id.tv_app_coin_dev);
        scratchCard = findViewById(R.id.scratchCard_dev);
        adContainer = findViewById(R.id.fb_adview);

        if(PrefsUtil.getString(context,"FB_Ad_Value","").equalsIgnoreCase("1")) {
            AdViewUtil.showInterstitial(activity);
            PrefsUtil.putString(activity,"FB_Ad_Value","0");
        }

        scratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
            @Override
            public void onScratch(ScratchCard card, float visiblePercent) {
                // visiblePercent is compared as a fraction, so the win fires once more than half
                // of the card surface is revealed; the card is hidden before the dialog opens.
                if(visiblePercent > 0.5){
                    scratchCard.setVisibility(View.GONE);
                    showWinDialog(activity);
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
        balanceText.setText("My Balance is : " + PrefsUtil.getString(context, "App_Coin", "0") + " Coins");
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            if (PrefsUtil.isOnline(context)) {
                if (adContainer.getChildCount() == 0) {
                    addAdView(true);
                }
            } else {
                adContainer.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }
    }

    /**
     * Computes the time left as 01:00:00 minus the elapsed hours, minutes and seconds, by parsing
     * both as times of day with one "HH:mm:ss" pattern and subtracting. For example, an elapsed
     * 0:20:34 leaves 2,366,000 ms, which is shown as "0 : 39 : 26".
     */
    public final void showFailedDialog(Activity activity,long hours,long minutes,long seconds){
        failedDialog = new Dialog(activity);
        failedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        failedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        failedDialog.setContentView(R.layout.failed_dialog_dev);
        failedDialog.setCancelable(false);
        failedDescText = failedDialog.findViewById(R.id.tv_failed_dialog_desc_dev);

        // Remaining wait time is one hour minus the elapsed time
        currentTimestamp = "01:00:00";
        // The parts are not zero-padded, so 0, 5 and 7 give "0:5:7". This still parses because
        // SimpleDateFormat ignores the count of pattern letters when parsing numbers.
        storedTimestamp = hours+":"+minutes+":"+seconds;
        countdownFormat = new SimpleDateFormat("HH:mm:ss");

        try {
            lastScratchDate = countdownFormat.parse(storedTimestamp);
            currentDate = countdownFormat.parse(currentTimestamp);
            // This overwrites the elapsed fields filled in by onCreate, so afterwards they hold
            // the remaining time rather than the elapsed time.
            elapsedMillis = currentDate.getTime() - lastScratchDate.getTime();

            elapsedSeconds = elapsedMillis / 1000 % 60;
            elapsedMinutes = (elapsedMillis / (60 * 1000) % 60);
            elapsedHours = (elapsedMillis / (60 * 60 * 1000) % 24);

            failedDescText.setText("Sorry! wait for next scratch card\n"
                    +elapsedHours
                    +" : "+elapsedMinutes
                    +" : "+ elapsedSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }

        failedDoneLayout = failedDialog.findViewById(R.id.lv_failed_dialog_done_dev);
        failedDoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the activity is the only way out of the locked screen; the dialog is
                // dismissed as well.
                activity.finish();
                failedDialog.dismiss();
            }
        });
        failedDialog.show();
    }

    /**
     * The shown text and the reward added in the done listener both use the literal 200, so
     * changing the reward means changing both places.
     */
    public final void showWinDialog(Activity activity){
        winDialog = new Dialog(activity);
        winDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        winDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        winDialog.setContentView(R.layout.win_dialog_dev);
        winDialog.setCancelable(false);
        winDescText = winDialog.findViewById(R.id.tv_win_dialog_desc_dev);
        winDescText.setText("You have earn "+200+" Coins");
        winDoneLayout = winDialog.findViewById(R.id.lv_win_dialog_done_dev);
        winDoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lock state and the reward are recorded only when the done button is tapped,
                // not when the dialog opens; because the dialog is not cancelable, this button is
                // its only exit.
                winDialog.dismiss();

                calendar = Calendar.getInstance();
                dateTimeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                // Written in the same "MM/dd/yyyy HH:mm:ss" pattern that onCreate parses on the
                // next visit to start the one-hour lock.
                currentTimestamp = dateTimeFormat.format(calendar.getTime());

                PrefsUtil.putString(activity, "Scratch_Card_Value",
                        "1");

                PrefsUtil.putString(activity, "Scratch_Card_Time",
                        currentTimestamp);

                // The balance is stored as a string, so it is parsed, increased by 200 and written
                // back; for example, "350" becomes "550".
                int coinValue = Integer.parseInt(PrefsUtil.getString(activity, "App_Coin",
                        "0"))+ 200;

                PrefsUtil.putString(activity, "App_Coin",
                        ""+coinValue);
                balanceText.setText("My Balance is : " + PrefsUtil.getString(context, "App_Coin", "0") + " Coins");
            }
        });
        winDialog.show();
    }

    /**
     * When isFacebook is true it adds a Facebook banner whose load error calls this method again
     * with false, which adds the fallback banner to the same container. An exception while
     * building or adding either view hides the container.
     */
    public final void addAdView(final boolean isFacebook){
        try {
            if (isFacebook) {
                // On a load error, fall back to the alternative ad view
                View adView = AdViewUtil.createFacebookBanner(activity, new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        ScratchCardActivity_Dev.this.addAdView(false);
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
                });
                adContainer.addView(adView);
            } else {
                adContainer.addView(AdViewUtil.createFallbackBanner(activity));
            }
        }catch (Exception e){    adContainer.setVisibility(View.GONE);   }

    }
}
