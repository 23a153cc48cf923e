/*
 * Runs a prize wheel. Each press picks a weighted random prize from a fixed table and spins the
 * wheel image toward it. A dialog follows, whose done button adds the prize to the stored
 * "App_Coin" balance and uses up one stored spin. When the count reaches zero, the wheel locks:
 * "Lucky_Spin_Value" becomes "1", "Lucky_Spin_Time" gets a timestamp, and the count is refilled to
 * 20. While locked, checkSpinCooldown measures the time since that stamp and either clears the
 * lock after four hours or shows how long is left. The prize table, the chosen prize and the wheel
 * angle are static and shared by every instance of this screen.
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
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.oblebex.diamondcash.cashrewards.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import unnamed.AdViewUtil;
import unnamed.PrefsUtil;
import unnamed.SpinItem;

public class LuckySpinnerActivity_Dev extends AppCompatActivity {
    public Context context;
    public Activity activity;
    public TextView balanceText;
    public LinearLayout spinLayout;
    public ImageView wheelImage;
    public TextView spinsLeftText;
    /**
     * Mirror of the stored "Lucky_Spin_Left_Value", refreshed from storage in the win dialog
     * before each decrement.
     */
    public int spinsLeft;
    public Calendar calendar;
    public SimpleDateFormat dateTimeFormat, timeFormat;
    public String currentTime, remainingTime;
    public Date startDate = null;
    public Date endDate = null;
    /**
     * Both cooldown methods overwrite these fields: first with time elapsed since the lock, then
     * with time remaining.
     */
    public long diffMillis;
    public long seconds;
    public long minutes;
    public long hours;
    public static Random rng = new Random();
    public static List<SpinItem> prizes;
    /**
     * Set by spin before the animation starts and read by the win dialog after it ends.
     */
    public static SpinItem selectedPrize = null;
    /**
     * Kept between 0 and 360 so each animation starts at the angle where the previous one stopped.
     */
    public static float currentAngle = 0;
    public Dialog spinDialog, failedDialog;
    public TextView winDescText, failedDescText;
    public LinearLayout winDoneLayout, failedDoneLayout;
    public RelativeLayout adView;

    static {
        // Each entry pairs a coin amount with a weight. Order matters: spin walks the list in
        // order, and a prize's list index also sets how far the wheel turns for it.
        SpinItem.spinItems = new ArrayList<>();
        SpinItem.spinItems.add(new SpinItem(25, 0.05f));
        SpinItem.spinItems.add(new SpinItem(40, 0.4f));
        SpinItem.spinItems.add(new SpinItem(55, 0.1f));
        SpinItem.spinItems.add(new SpinItem(70, 0.05f));
        SpinItem.spinItems.add(new SpinItem(85, 0.05f));
        SpinItem.spinItems.add(new SpinItem(100, 0.4f));
        SpinItem.spinItems.add(new SpinItem(115, 0.03f));
        SpinItem.spinItems.add(new SpinItem(10, 0.01f));
        // spin reads this list; for its draw, prize and wheel angle it does not use
        // SpinItem.spinItems.
        prizes = new ArrayList<>(SpinItem.spinItems);
    }

    /**
     * Formats the current time and parses it back with the same pattern as the stored stamp, then
     * splits the difference into hours, minutes and seconds within a day. Example: locked at
     * 10:00:00, checked at 12:30:15 gives 9,015,000 ms, which is 2 h 30 m 15 s, so the failed
     * dialog opens. If the stored stamp does not parse, the exception is printed and the fields
     * keep their earlier values.
     */
    public final void checkSpinCooldown(Activity activity) {
        calendar = Calendar.getInstance();
        timeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        currentTime = timeFormat.format(calendar.getTime());
        remainingTime = PrefsUtil.getString(activity, "Lucky_Spin_Time", "");
        dateTimeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        try {
            startDate = dateTimeFormat.parse(remainingTime);
            endDate = dateTimeFormat.parse(currentTime);
            diffMillis = endDate.getTime() - startDate.getTime();
            seconds = diffMillis / 1000 % 60;
            minutes = diffMillis / (60 * 1000) % 60;
            hours = diffMillis / (60 * 60 * 1000) % 24;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // hours wraps every day, so a full day or more also ends the cooldown
            if (hours >= 4 || diffMillis >= 24 * 60 * 60 * 1000L) {
                // Clearing both keys unlocks the wheel. The spin count was already refilled to 20
                // when the lock was set.
                PrefsUtil.putString(activity, "Lucky_Spin_Time", "");
                PrefsUtil.putString(activity, "Lucky_Spin_Value", "");
            } else {
                //show failed dialog
                showFailedDialog(activity, hours, minutes, seconds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works out the time left by subtracting the elapsed h:m:s from "04:00:00", both parsed with
     * HH:mm:ss. Elapsed 2:30:15 leaves 1 : 29 : 45. Unpadded parts such as "2:5:9" still parse,
     * because the colons separate the numeric fields.
     */
    public final void showFailedDialog(final Activity activity, final long hour, final long minute, final long second) {
        failedDialog = new Dialog(activity);
        failedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        failedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        failedDialog.setContentView(R.layout.failed_dialog_dev);
        failedDialog.setCancelable(false);
        failedDescText = failedDialog.findViewById(R.id.tv_failed_dialog_desc_dev);
        // Reuses the currentTime and remainingTime fields to hold the four-hour limit and the
        // elapsed time.
        currentTime = "04:00:00";
        remainingTime = hour + ":" + minute + ":" + second;
        timeFormat = new SimpleDateFormat("HH:mm:ss");
        try {
            startDate = timeFormat.parse(remainingTime);
            endDate = timeFormat.parse(currentTime);
            diffMillis = endDate.getTime() - startDate.getTime();
            seconds = diffMillis / 1000 % 60;
            minutes = diffMillis / (60 * 1000) % 60;
            hours = diffMillis / (60 * 60 * 1000) % 24;
            failedDescText.setText("Sorry! wait for next spin\n" + hours + " : " + minutes + " : " + seconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        failedDoneLayout = failedDialog.findViewById(R.id.lv_failed_dialog_done_dev);
        failedDoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog cannot be cancelled, so a locked user leaves the screen through this
                // button.
                activity.finish();
                failedDialog.dismiss();
            }
        });
        failedDialog.show();
    }

    /**
     * Shows the prize chosen by spin. The credit, the decrement and the possible lock all happen
     * only when done is pressed.
     */
    public final void showWinDialog(final Activity activity) {
        spinDialog = new Dialog(activity);
        spinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spinDialog.setContentView(R.layout.win_dialog_dev);
        spinDialog.setCancelable(false);

        winDescText = spinDialog.findViewById(R.id.tv_win_dialog_desc_dev);
        // Reads the static prize that the spin for this dialog selected.
        winDescText.setText("You have earn " + selectedPrize.coins + " Coins");
        winDoneLayout = spinDialog.findViewById(R.id.lv_win_dialog_done_dev);
        //done
        winDoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinDialog.dismiss();

                //add coins to balance
                int coinsBefore = Integer.parseInt(PrefsUtil.getString(activity, "App_Coin", "0"));
                int coinsAfter = coinsBefore + selectedPrize.coins;
                PrefsUtil.putString(activity, "App_Coin", "" + coinsAfter);
                balanceText.setText("My Balance is : " + PrefsUtil.getString(context, "App_Coin", "0") + " Coins");


                // The count is read back from storage, so it reflects what onCreate or an earlier
                // spin wrote.
                spinsLeft = Integer.parseInt(PrefsUtil.getString(activity, "Lucky_Spin_Left_Value", "0"));
                spinsLeft -= 1;
                PrefsUtil.putString(activity, "Lucky_Spin_Left_Value", spinsLeft + "");
                spinsLeftText.setText("Spin Left : " + PrefsUtil.getString(activity, "Lucky_Spin_Left_Value", ""));
                // Only an exact 0 locks the wheel. From "1", one spin stores "0", then the lock is
                // set and the count is rewritten to "20" for the next round.
                if (spinsLeft == 0) {
                    //spin locked
                    calendar = Calendar.getInstance();
                    dateTimeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                    currentTime = dateTimeFormat.format(calendar.getTime());
                    PrefsUtil.putString(activity, "Lucky_Spin_Value", "1");
                    PrefsUtil.putString(activity, "Lucky_Spin_Time", currentTime);
                    PrefsUtil.putString(activity, "Lucky_Spin_Left_Value", "20");
                }
            }
        });
        spinDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.luckyspinneractivity_dev);
        context = this;
        activity = this;

        // Checked before the views are bound; the check either clears the lock or opens the failed
        // dialog, whose button finishes this screen.
        if (PrefsUtil.getString(context, "Lucky_Spin_Value", "").equalsIgnoreCase("1")) {
            checkSpinCooldown(activity);
        }

        balanceText = findViewById(R.id.tv_app_coin_dev);
        spinsLeftText = findViewById(R.id.tv_spin_left_dev);
        spinLayout = findViewById(R.id.lv_spin_now_dev);
        wheelImage = findViewById(R.id.iv_spin_wheel_dev);
        adView = findViewById(R.id.fb_adview);

        if (PrefsUtil.getString(context, "FB_Ad_Value", "").equalsIgnoreCase("1")) {
            AdViewUtil.showInterstitial(activity);
            PrefsUtil.putString(activity, "FB_Ad_Value", "0");
        }

        // An empty count means a first visit, so it is seeded with 20.
        if (PrefsUtil.getString(context, "Lucky_Spin_Left_Value", "").equalsIgnoreCase("")) {
            spinsLeftText.setText("Spin Left : 20");
            PrefsUtil.putString(activity, "Lucky_Spin_Left_Value", "20");
        } else {
            spinsLeftText.setText("Spin Left : " + PrefsUtil.getString(context, "Lucky_Spin_Left_Value", ""));
        }

        //spin
        spinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While locked, a press only runs the cooldown check. If that clears the lock, a
                // further press is needed to spin.
                if (PrefsUtil.getString(context, "Lucky_Spin_Value", "").equalsIgnoreCase("")) {
                    spin(activity);
                } else {
                    checkSpinCooldown(activity);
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
        // Picks up a balance changed elsewhere, such as by the win dialog or another screen.
        balanceText.setText("My Balance is : " + PrefsUtil.getString(context, "App_Coin", "0") + " Coins");
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            if (PrefsUtil.isOnline(context)) {
                if (adView.getChildCount() == 0) {
                    // Added only while the container has no child, since onStart runs on every
                    // return to this screen.
                    showAd(true);
                }
            } else {
                adView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    public void spin(Activity activity) {

        // Draw in [0, 1). The loop adds up weights until the running total passes it; e.g. 0.5
        // gives totals 0.05, 0.45, 0.55 and picks the 55-coin entry.
        double randomPrize = Math.random();

        double total = 0;

        // Stays the first entry if no running total passes the draw.
        selectedPrize = prizes.get(0);

        for (SpinItem prize : prizes) {
            total += prize.chance;
            if (randomPrize < total) {
                selectedPrize = prize;
                break;
            }
        }

        int currentPrizeIndex = prizes.indexOf(selectedPrize);
        // Integer division 360 / 8 = 45, widened to float.
        float prizeAngle = 360 / prizes.size();
        // Three full turns less the offset for the chosen index. Index 2 gives 1080 - 90 - 45 =
        // 945 degrees.
        float newAngle = (360 * 3) - (prizeAngle * currentPrizeIndex) - prizeAngle;

        // Rotates about the image's center, from the angle the last spin ended at.
        final RotateAnimation rotateAnimation = new RotateAnimation(
                currentAngle, newAngle, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setFillBefore(true);
        // Keeps the final rotation after the animation ends, so the wheel stays where it stopped.
        rotateAnimation.setFillAfter(true);
        // Random length from 1500 ms up to 6499 ms, since nextInt(5000) returns at most 4999.
        rotateAnimation.setDuration(1500 + rng.nextInt(5000));
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {

                // The win dialog opens only after the wheel stops.
                onSpinFinished(LuckySpinnerActivity_Dev.this, activity);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        wheelImage.startAnimation(rotateAnimation);

        // 945 % 360 = 225 points the same way as 945, so the next spin starts from the visible
        // resting angle.
        currentAngle = newAngle % 360;
    }

    /**
     * Static bridge from the animation callback to the instance that owns the dialog fields.
     */
    public static void onSpinFinished(LuckySpinnerActivity_Dev spinnerActivity, Activity activity) {
        spinnerActivity.showWinDialog(activity);
    }

    /**
     * Tries the Facebook banner first, and its onError callback calls back in with false to add
     * the fallback banner. Any exception while building either banner hides the container.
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
