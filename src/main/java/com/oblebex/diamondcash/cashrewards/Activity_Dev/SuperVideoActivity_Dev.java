/*
 * Shows the coin balance and offers one rewarded "super video" per hour worth 150 coins, keeping
 * all state in PrefsUtil string preferences. Tapping watch-now either loads a StartApp rewarded
 * video or runs checkCooldown. A completed video opens the win dialog, whose done button credits
 * the coins and stamps "Super_Video_Value" = "1" and "Super_Video_Time". checkCooldown later
 * compares that stamp with now: after an hour it clears both keys, and otherwise it opens a
 * countdown dialog that closes the activity. Separately, onStart adds a Facebook banner that falls
 * back to another banner on error, and onCreate may show a one-shot interstitial.
 */
package com.oblebex.diamondcash.cashrewards.Activity_Dev;

import android.annotation.SuppressLint;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.oblebex.diamondcash.cashrewards.R;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.PrefsUtil;
import unnamed.AdViewUtil;

public class SuperVideoActivity_Dev extends AppCompatActivity {

    public Context context;
    public Activity activity;

    public TextView balanceText, winDescText, failedDescText;
    public LinearLayout watchNowLayout, winDoneLayout, failedDoneLayout;

    public Dialog winDialog, failedDialog;

    public Calendar calendar;
    public SimpleDateFormat dateFormat;
    /**
     * Shared scratch fields. checkCooldown and the win dialog fill them with "MM/dd/yyyy HH:mm:ss"
     * text, while showCooldownDialog reuses them for "HH:mm:ss" text, so what they hold depends on
     * which method ran last.
     */
    public String currentTime, savedTime;
    public Date savedDate = null;
    public Date currentDate = null;
    public long timeDifferent;
    /**
     * Millisecond sizes of a second, a minute and an hour, used to split a millisecond difference
     * into hours, minutes and seconds.
     */
    long secondsInMilli = 1000;
    long minutesInMilli = secondsInMilli * 60;
    long hoursInMilli = minutesInMilli * 60;
    long daysInMilli = hoursInMilli * 24;
    public long elapsedHours, elapsedMinutes, elapsedSeconds;
    public SimpleDateFormat parseFormat;

    public RelativeLayout adViewContainer;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.supervideoactivity_dev);

        context = this;
        activity = this;

        // A stored "1" means a video was already rewarded, so the cooldown is checked on entry.
        // Within the hour the countdown dialog opens at once and its done button closes this
        // screen; after the hour both keys are cleared.
        if ((PrefsUtil.getString(context, "Super_Video_Value", "")).equalsIgnoreCase("1")) {
            checkCooldown(activity);
        }

        balanceText = findViewById(R.id.tv_app_coin_dev);
        watchNowLayout = findViewById(R.id.lv_super_video_watch_now_dev);

        adViewContainer = findViewById(R.id.fb_adview);

        // Resetting the key to "0" right after showing the interstitial means later creations skip
        // it unless the value is "1" again.
        if ((PrefsUtil.getString(context, "FB_Ad_Value", "")).equalsIgnoreCase("1")) {
            AdViewUtil.showInterstitial(activity);
            PrefsUtil.putString(activity, "FB_Ad_Value", "0");
        }

        watchNowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty flag starts a video; any other value goes through checkCooldown.
                // When the cooldown has expired, that call only clears the keys, so a second tap
                // is needed to start the video.
                if ((PrefsUtil.getString(context, "Super_Video_Value", "")).equalsIgnoreCase("")) {
                    showRewardedVideo(activity);
                } else {
                    checkCooldown(activity);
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
        // Reread on every resume so the balance reflects the stored value; a missing key shows
        // "0".
        balanceText.setText("My Balance is : " + PrefsUtil.getString(context, "App_Coin", "0") + " Coins");
    }

    @Override
    public void onStart() {
        super.onStart();

        try {
            if (PrefsUtil.isOnline(context)) {
                // Checking for existing children keeps repeated onStart calls from stacking a
                // second banner. Any exception here is swallowed, leaving the screen without an
                // ad.
                if (adViewContainer.getChildCount() == 0) {
                    loadBannerAd(true);
                }
            } else {
                adViewContainer.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Shows a progress indicator while a StartApp rewarded video loads and shows the video as soon
     * as it arrives. Coins are granted only through the video listener's completion callback, so a
     * failed load just hides the progress.
     */
    public final void showRewardedVideo(final Activity activity) {

        PrefsUtil.showProgress(activity);

        final StartAppAd ad = new StartAppAd(activity);

        ad.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {

                showWinDialog(activity);
            }
        });

        ad.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {

            @Override
            public void onReceiveAd(Ad receivedAd) {

                ad.showAd();
                PrefsUtil.hideProgress();
            }

            @Override
            public void onFailedToReceiveAd(Ad receivedAd) {

                PrefsUtil.hideProgress();
            }
        });

    }

    @SuppressLint("SetTextI18n")
    public final void showWinDialog(final Activity activity) {

        winDialog = new Dialog(activity);
        winDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        winDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        winDialog.setContentView(R.layout.win_dialog_dev);
        // Not cancelable, so the coins and the cooldown stamp are saved only when the user taps
        // the done layout.
        winDialog.setCancelable(false);

        winDescText = winDialog.findViewById(R.id.tv_win_dialog_desc_dev);
        winDescText.setText("You have earn " + 150 + " Coins");

        winDoneLayout = winDialog.findViewById(R.id.lv_win_dialog_done_dev);
        winDoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                winDialog.dismiss();

                calendar = Calendar.getInstance();

                dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

                // Second-precision timestamp written in the same pattern that checkCooldown parses
                // it back with.
                currentTime = dateFormat.format(calendar.getTime());

                PrefsUtil.putString(activity, "Super_Video_Value", "1");
                PrefsUtil.putString(activity, "Super_Video_Time", currentTime);

                // The balance is kept as decimal text that Integer.parseInt must accept; for
                // example "300" becomes "450" after the addition below.
                int coinOld = Integer.parseInt(PrefsUtil.getString(activity, "App_Coin", "0"));

                int coinNew = coinOld + 150;

                PrefsUtil.putString(activity, "App_Coin", "" + coinNew);

                balanceText.setText("My Balance is : " + PrefsUtil.getString(context, "App_Coin", "0") + " Coins");
            }
        });

        winDialog.show();
    }

    @SuppressLint("SetTextI18n")
    public final void showCooldownDialog(final Activity activity, final long hours, final long minutes, final long seconds) {

        failedDialog = new Dialog(activity);
        failedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        failedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        failedDialog.setContentView(R.layout.failed_dialog_dev);
        failedDialog.setCancelable(false);

        failedDescText = failedDialog.findViewById(R.id.tv_failed_dialog_desc_dev);

        // remaining time is one hour minus the time already elapsed
        currentTime = "01:00:00";
        // Example: elapsed 0, 20, 15 gives "0:20:15". Both strings parse to times on the same day,
        // so the difference is 3600000 - 1215000 = 2385000 ms, shown as "0 : 39 : 45".
        savedTime = hours + ":" + minutes + ":" + seconds;

        parseFormat = new SimpleDateFormat("HH:mm:ss");
        try {
            savedDate = parseFormat.parse(savedTime);
            currentDate = parseFormat.parse(currentTime);
            timeDifferent = currentDate.getTime() - savedDate.getTime();

            elapsedSeconds = (timeDifferent / secondsInMilli) % 60;
            elapsedMinutes = (timeDifferent / minutesInMilli) % 60;
            elapsedHours = (timeDifferent / hoursInMilli) % 24;

            failedDescText.setText("Sorry! wait for next super video" + "\n" + elapsedHours + " : " + elapsedMinutes + " : " + elapsedSeconds);
        } catch (Exception e) {
            // On a parse failure the text view keeps its layout text, and the dialog still opens.
            e.printStackTrace();
        }

        failedDoneLayout = failedDialog.findViewById(R.id.lv_failed_dialog_done_dev);
        failedDoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The done button closes the whole activity, not just the dialog.
                activity.finish();
                failedDialog.dismiss();
            }
        });

        failedDialog.show();
    }

    /**
     * Computes the time elapsed since "Super_Video_Time" by formatting now and parsing both stamps
     * with one second-precision pattern. Elapsed hours are not wrapped, so a gap of days still
     * counts as many hours. Example: saved at 10:00:00 and now 10:45:30 gives 0 h 45 m 30 s, and
     * the cooldown dialog then shows 0 : 14 : 30.
     */
    public final void checkCooldown(final Activity activity) {

        calendar = Calendar.getInstance();

        parseFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        currentTime = parseFormat.format(calendar.getTime());
        savedTime = PrefsUtil.getString(activity, "Super_Video_Time", "");

        dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        try {
            savedDate = dateFormat.parse(savedTime);
            currentDate = dateFormat.parse(currentTime);
            timeDifferent = currentDate.getTime() - savedDate.getTime();

            elapsedSeconds = (timeDifferent / secondsInMilli) % 60;
            elapsedMinutes = (timeDifferent / minutesInMilli) % 60;
            elapsedHours = timeDifferent / hoursInMilli;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // after one hour the super video becomes available again
            if (elapsedHours >= 1) {
                PrefsUtil.putString(activity, "Super_Video_Time", "");
                PrefsUtil.putString(activity, "Super_Video_Value", "");
            } else {
                showCooldownDialog(activity, elapsedHours, elapsedMinutes, elapsedSeconds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When facebook is true, adds a Facebook banner whose onError calls back with false; that call
     * adds the fallback banner from AdViewUtil to the same container. Any exception while building
     * or adding a banner hides the container instead.
     */
    public final void loadBannerAd(final boolean facebook) {

        try {
            if (facebook) {
                adViewContainer.addView(AdViewUtil.createFacebookBanner(activity, new AdListener() {
                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {
                        loadBannerAd(false);
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }
                }));
            } else {
                adViewContainer.addView(AdViewUtil.createFallbackBanner(activity));
            }
        } catch (Exception e) {
            adViewContainer.setVisibility(View.GONE);
        }

    }
}
