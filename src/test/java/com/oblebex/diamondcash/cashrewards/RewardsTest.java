/*
 * Drives the reward screens: daily check-in, great video, super video, lucky spinner and scratch
 * card. Each reward ends in a win dialog that names the coins and closes on Done, and App_Coin
 * adds up across rewards. A timed reward stores a _Value flag of 1 together with a _Time.
 * Reopening within the cooldown shows a wait dialog with the time left, and reopening after it
 * clears the flag to empty. Cooldowns are set up by storing a time a given number of seconds ago,
 * and ShadowDialog.reset between openings means the next dialog check sees only the new screen's
 * dialog.
 */
package com.oblebex.diamondcash.cashrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.oblebex.diamondcash.cashrewards.Activity_Dev.DailyCheckInActivity_Dev;
import com.oblebex.diamondcash.cashrewards.Activity_Dev.GreatVideoActivity_Dev;
import com.oblebex.diamondcash.cashrewards.Activity_Dev.LuckySpinnerActivity_Dev;
import com.oblebex.diamondcash.cashrewards.Activity_Dev.ScratchCardActivity_Dev;
import com.oblebex.diamondcash.cashrewards.Activity_Dev.SuperVideoActivity_Dev;
import com.oblebex.diamondcash.cashrewards.UtilsData_Dev.AppData_Dev;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import in.myinnos.androidscratchcard.ScratchCard;
import unnamed.PrefsUtil;
import unnamed.SpinItem;

// Jobs 5 to 9: the rewards, their videos and their cooldowns.
public class RewardsTest extends ScreenTest {

    // taps Done on the win dialog that says it gives the coins
    static void collect(String coins) {
        Dialog win = dialog();
        assertEquals("You have earn " + coins + " Coins", text(win, R.id.tv_win_dialog_desc_dev));
        tap(win, R.id.lv_win_dialog_done_dev);
        assertFalse(win.isShowing());
    }

    /**
     * The wait dialog's text gives on its first line what to wait for and on its second line the
     * time left, as hours : minutes : seconds.
     */
    static String waitText() {
        return text(dialog(), R.id.tv_failed_dialog_desc_dev);
    }

    @Test
    public void dailyCheckInGives100ThenLocksForADay() {
        DailyCheckInActivity_Dev screen = open(DailyCheckInActivity_Dev.class);
        // Open now pays 100 and updates the on-screen balance at once. The 3x button is then
        // refused because the day has been used, and Done on that wait dialog finishes the screen.
        tap(screen, R.id.lv_daily_check_in_open_now_dev);
        collect("100");
        assertEquals("100", get("App_Coin"));
        assertEquals("My Balance is : 100 Coins", text(screen, R.id.tv_app_coin_dev));
        tap(screen, R.id.lv_daily_check_in_claim_3x_dev);
        assertTrue(waitText(), waitText().startsWith("Sorry! wait for next bonus\n"));
        tap(dialog(), R.id.lv_failed_dialog_done_dev);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dailyClaim3xPlaysTheVideoAndGives300() {
        DailyCheckInActivity_Dev screen = open(DailyCheckInActivity_Dev.class);
        // Claim 3x goes straight to the video and no progress dialog is left over. Finishing the
        // video pays 300 and sets the daily flag, so 3x counts as the day's check-in.
        tap(screen, R.id.lv_daily_check_in_claim_3x_dev);
        assertNull(PrefsUtil.progressDialog);
        collect("300");
        assertEquals("300", get("App_Coin"));
        assertEquals("1", get("Daily_Check_In_Value"));
    }

    @Test
    public void dailyCooldownShowsTimeLeftAndEndsAfterADay() {
        put("Daily_Check_In_Value", "1");
        // Worked case: 2 h 30 min 30 s ago leaves 24 h minus that, which is 21 h 29 min 30 s. It
        // is shown as 21 : 29 :, and the seconds are not checked because the clock keeps running.
        put("Daily_Check_In_Time", secondsAgo(2 * 3600 + 30 * 60 + 30));
        open(DailyCheckInActivity_Dev.class);
        assertTrue(waitText(), waitText().startsWith("Sorry! wait for next bonus\n21 : 29 : "));
        ShadowDialog.reset();
        // 25 h ago is past the 24-hour lock, so opening the screen shows no dialog and clears the
        // flag.
        put("Daily_Check_In_Time", secondsAgo(25 * 3600));
        open(DailyCheckInActivity_Dev.class);
        assertNull(dialog());
        assertEquals("", get("Daily_Check_In_Value"));
    }

    @Test
    public void greatVideoGives50AndCountsTowardsTheInterstitials() {
        GreatVideoActivity_Dev screen = open(GreatVideoActivity_Dev.class);
        // Each watch pays 50 and adds one to both Great_Video_AD and Show_Facebook_Ad_Value.
        tap(screen, R.id.lv_great_video_watch_now_dev);
        collect("50");
        assertEquals("50", get("App_Coin"));
        assertEquals("1", get("Great_Video_AD"));
        assertEquals("1", get("Show_Facebook_Ad_Value"));

        // Great_Video_AD at 4 reads 0 after the next watch instead of 5, while
        // Show_Facebook_Ad_Value still goes from 1 to 2.
        put("Great_Video_AD", "4");
        tap(screen, R.id.lv_great_video_watch_now_dev);
        collect("50");
        assertEquals("0", get("Great_Video_AD"));
        assertEquals("2", get("Show_Facebook_Ad_Value"));

        // At 14 with an interstitial loaded, a watch shows and uses up the ad.
        // Show_Facebook_Ad_Value resets to 0 instead of reaching 15, and Great_Video_AD reads 0,
        // not 1. Three watches of 50 make 150.
        put("Show_Facebook_Ad_Value", "14");
        AppData_Dev.interstitialAd.loadAd();
        tap(screen, R.id.lv_great_video_watch_now_dev);
        collect("50");
        assertFalse(AppData_Dev.interstitialAd.isAdLoaded());
        assertEquals("0", get("Show_Facebook_Ad_Value"));
        assertEquals("0", get("Great_Video_AD"));
        assertEquals("150", get("App_Coin"));
    }

    @Test
    public void superVideoGives150ThenLocksForAnHour() {
        // Before the first open, the banner count after a restart must be 1.
        assertEquals(1, bannersAfterRestart(SuperVideoActivity_Dev.class));
        SuperVideoActivity_Dev screen = open(SuperVideoActivity_Dev.class);
        tap(screen, R.id.lv_super_video_watch_now_dev);
        collect("150");
        assertEquals("150", get("App_Coin"));
        tap(screen, R.id.lv_super_video_watch_now_dev);
        assertTrue(waitText(), waitText().startsWith("Sorry! wait for next super video\n"));
        ShadowDialog.reset();
        // 3601 s is one second past the one-hour lock.
        put("Super_Video_Time", secondsAgo(3601));
        open(SuperVideoActivity_Dev.class);
        assertNull(dialog());
        assertEquals("", get("Super_Video_Value"));
    }

    /**
     * Taps spin and advances the main looper by 7 s so the delayed result is delivered. It then
     * reads the prize from the win dialog by stripping every non-digit, collects it and returns
     * the coins.
     */
    static int spin(LuckySpinnerActivity_Dev screen) {
        tap(screen, R.id.lv_spin_now_dev);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        String won = text(dialog(), R.id.tv_win_dialog_desc_dev).replaceAll("\\D", "");
        collect(won);
        return Integer.parseInt(won);
    }

    @Test
    public void luckySpinnerPaysTheWheelsPrizeAndLocksAfterTheLastSpin() {
        LuckySpinnerActivity_Dev screen = open(LuckySpinnerActivity_Dev.class);
        // A fresh cycle starts at 20 spins, and each paid spin takes one.
        assertEquals("Spin Left : 20", text(screen, R.id.tv_spin_left_dev));
        int won = spin(screen);
        assertTrue(SpinItem.spinItems.stream().anyMatch(p -> p.coins == won));
        assertEquals(String.valueOf(won), get("App_Coin"));
        assertEquals("Spin Left : 19", text(screen, R.id.tv_spin_left_dev));

        // With one spin left, spinning uses it up and sets Lucky_Spin_Value to 1. After that, a
        // tap only shows the wait dialog.
        put("Lucky_Spin_Left_Value", "1");
        spin(screen);
        assertEquals("1", get("Lucky_Spin_Value"));
        tap(screen, R.id.lv_spin_now_dev);
        assertTrue(waitText(), waitText().startsWith("Sorry! wait for next spin\n"));
        // the screen stayed open past the cooldown: a tap unlocks it and the spins count from 20 again
        put("Lucky_Spin_Time", secondsAgo(4 * 3600));
        tap(screen, R.id.lv_spin_now_dev);
        spin(screen);
        assertEquals("Spin Left : 19", text(screen, R.id.tv_spin_left_dev));
    }

    @Test
    public void spinnerCooldownEndsAfterFourHoursOrAnyFullDay() {
        put("Lucky_Spin_Value", "1");
        // Worked case: 3 h 0 min 30 s ago under a 4-hour lock leaves 0 h 59 min 30 s, shown as 0 :
        // 59 :.
        put("Lucky_Spin_Time", secondsAgo(3 * 3600 + 30));
        open(LuckySpinnerActivity_Dev.class);
        assertTrue(waitText(), waitText().startsWith("Sorry! wait for next spin\n0 : 59 : "));
        // 4 h 1 s is just past the lock. 26 h checks that a time more than a day old also unlocks.
        for (long ago : new long[] {4 * 3600 + 1, 26 * 3600}) {
            ShadowDialog.reset();
            put("Lucky_Spin_Value", "1");
            put("Lucky_Spin_Time", secondsAgo(ago));
            open(LuckySpinnerActivity_Dev.class);
            assertNull(dialog());
            assertEquals("", get("Lucky_Spin_Value"));
        }
    }

    @Test
    public void spinnerPicksByTheTableWeights() {
        LuckySpinnerActivity_Dev screen = open(LuckySpinnerActivity_Dev.class);
        // The array is indexed by coin amount, so every prize must be below 200 coins.
        int[] wins = new int[200];
        for (int i = 0; i < 2000; i++) {
            // Calls spin directly 2000 times and reads each pick from the static selectedPrize.
            screen.spin(screen);
            wins[LuckySpinnerActivity_Dev.selectedPrize.coins]++;
        }
        // 40 and 100 each weigh 0.4 of the table
        assertTrue(wins[40] > 650 && wins[40] < 950);
        // Worked case: 40's expected count is 0.4 × 2000 = 800, inside 650 to 950. The windows for
        // 100 and 55 also leave room for random spread.
        assertTrue(wins[100] > 500 && wins[100] < 850);
        assertTrue(wins[55] > 120 && wins[55] < 300);
    }

    /**
     * Sends down, move and up along one row y, from the left edge to the full width: one
     * horizontal stroke across the view.
     */
    static void swipe(View view, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, view.getWidth(), y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.getWidth(), y, 0));
    }

    @Test
    public void scratchingPastHalfGives200ThenLocksForAnHour() {
        ScratchCardActivity_Dev screen = open(ScratchCardActivity_Dev.class);
        ScratchCard card = screen.findViewById(R.id.scratchCard_dev);
        // One stroke through the middle brings no reward dialog. The loop then strokes at each
        // tenth of the height until a dialog appears or the bottom is reached.
        swipe(card, card.getHeight() / 2f);
        assertNull(dialog());
        for (float y = 0; dialog() == null && y <= card.getHeight(); y += card.getHeight() / 10f) {
            swipe(card, y);
        }
        // Once revealed, the card view is gone and the win pays 200.
        assertEquals(View.GONE, card.getVisibility());
        collect("200");
        assertEquals("200", get("App_Coin"));
        Dialog win = dialog();
        // Reopening within the hour brings a new dialog, the wait one, not the earlier win dialog.
        open(ScratchCardActivity_Dev.class);
        assertNotSame(win, dialog());
        assertTrue(waitText(), waitText().startsWith("Sorry! wait for next scratch card\n"));
    }

    @Test
    public void scratchCooldownEndsAfterAnHour() {
        put("Scratch_Card_Value", "1");
        // 25 h is far past the one-hour scratch lock, so the flag is cleared on open.
        put("Scratch_Card_Time", secondsAgo(25 * 3600));
        open(ScratchCardActivity_Dev.class);
        assertNull(dialog());
        assertEquals("", get("Scratch_Card_Value"));
    }
}
