/*
 * Checks the dashboard: the balance and account details it shows from stored values, its banner,
 * the tiles that open each feature screen, and the FB_Ad_Value flag that ties a tile tap to an
 * interstitial. By these assertions, an online tap with no interstitial loaded sets the flag to 1.
 * A loaded interstitial is shown and used up instead, and the flag stays empty. Opening the great
 * video or profile screen resets the flag to 0, and with no network the flag is left alone.
 */
package com.oblebex.diamondcash.cashrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.facebook.ads.AdView;
import com.oblebex.diamondcash.cashrewards.Activity_Dev.AmazingOfferActivity_Dev;
import com.oblebex.diamondcash.cashrewards.Activity_Dev.DailyCheckInActivity_Dev;
import com.oblebex.diamondcash.cashrewards.Activity_Dev.GreatVideoActivity_Dev;
import com.oblebex.diamondcash.cashrewards.Activity_Dev.InviteFriendsActivity_Dev;
import com.oblebex.diamondcash.cashrewards.Activity_Dev.LuckySpinnerActivity_Dev;
import com.oblebex.diamondcash.cashrewards.Activity_Dev.MainActivity_Dev;
import com.oblebex.diamondcash.cashrewards.Activity_Dev.ProfileActivity_Dev;
import com.oblebex.diamondcash.cashrewards.Activity_Dev.RedeemGiftCardActivity_Dev;
import com.oblebex.diamondcash.cashrewards.Activity_Dev.ScratchCardActivity_Dev;
import com.oblebex.diamondcash.cashrewards.Activity_Dev.SuperVideoActivity_Dev;
import com.oblebex.diamondcash.cashrewards.UtilsData_Dev.AppData_Dev;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

// Job 4, and the interstitial of job 14.
public class DashboardTest extends ScreenTest {

    /**
     * Nine pairs, each a tile's view id and the activity class that tapping it must start.
     */
    static final Object[][] TILES = {
            {R.id.lv_daily_check_in_dev, DailyCheckInActivity_Dev.class},
            {R.id.lv_great_video_dev, GreatVideoActivity_Dev.class},
            {R.id.lv_lucky_spinner_dev, LuckySpinnerActivity_Dev.class},
            {R.id.lv_scratch_card_dev, ScratchCardActivity_Dev.class},
            {R.id.lv_redeem_gift_card_dev, RedeemGiftCardActivity_Dev.class},
            {R.id.lv_super_video_dev, SuperVideoActivity_Dev.class},
            {R.id.lv_amazing_offer_dev, AmazingOfferActivity_Dev.class},
            {R.id.lv_profile_update_dev, ProfileActivity_Dev.class},
            {R.id.lv_invite_friends_dev, InviteFriendsActivity_Dev.class},
    };

    @Test
    public void showsTheAccountAndTheBanner() {
        // The balance is stored as a string and shown inside the fixed My Balance sentence.
        put("App_Coin", "600");
        put("FirstName", "Ann");
        put("EmailAddress", "ann@mail.com");
        MainActivity_Dev main = open(MainActivity_Dev.class);
        assertEquals("My Balance is : 600 Coins", text(main, R.id.tv_app_coin_dev));
        assertEquals("Ann", text(main, R.id.tv_user_name_dev));
        assertEquals("ann@mail.com", text(main, R.id.tv_user_email_address_dev));
        // The Facebook AdView is the first child of the fb_adview container, and
        // bannersAfterRestart must report 1.
        assertTrue(((ViewGroup) main.findViewById(R.id.fb_adview)).getChildAt(0) instanceof AdView);
        assertEquals(1, bannersAfterRestart(MainActivity_Dev.class));
    }

    @Test
    public void eachTileOpensItsScreenAndFlagsTheInterstitial() {
        MainActivity_Dev main = open(MainActivity_Dev.class);
        for (Object[] tile : TILES) {
            // The flag is cleared before each tap, which proves that each tile sets it to 1 on its
            // own.
            put("FB_Ad_Value", "");
            tap(main, (Integer) tile[0]);
            assertEquals(((Class<?>) tile[1]).getName(), started(main));
            assertEquals("1", get("FB_Ad_Value"));
        }
        put("FB_Ad_Value", "1");
        // A pending flag of 1 becomes 0 when either of these screens opens.
        open(GreatVideoActivity_Dev.class);
        assertEquals("0", get("FB_Ad_Value"));
        put("FB_Ad_Value", "1");
        open(ProfileActivity_Dev.class);
        assertEquals("0", get("FB_Ad_Value"));
    }

    @Test
    public void aLoadedInterstitialShowsOnceThenTheScreenOpens() {
        MainActivity_Dev main = open(MainActivity_Dev.class);
        // With the shared interstitial loaded, the tap shows it, still starts the scratch card
        // screen and leaves FB_Ad_Value empty. The ad is used up, so the second tap falls back to
        // setting the flag.
        AppData_Dev.interstitialAd.loadAd();
        tap(main, R.id.lv_scratch_card_dev);
        assertEquals(ScratchCardActivity_Dev.class.getName(), started(main));
        assertEquals("", get("FB_Ad_Value"));
        assertFalse(AppData_Dev.interstitialAd.isAdLoaded());
        tap(main, R.id.lv_scratch_card_dev);
        assertEquals("1", get("FB_Ad_Value"));
    }

    @Test
    public void offlineTilesOpenWithoutInterstitial() {
        // With no active network, the tile still opens its screen but the flag is never set.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity_Dev main = open(MainActivity_Dev.class);
        tap(main, R.id.lv_lucky_spinner_dev);
        assertEquals(LuckySpinnerActivity_Dev.class.getName(), started(main));
        assertEquals("", get("FB_Ad_Value"));
    }

    @Test
    public void instaToastsAndRateAndPrivacySendViewIntents() {
        MainActivity_Dev main = open(MainActivity_Dev.class);
        // The follow tile only toasts. Rate and privacy each start one ACTION_VIEW intent, read in
        // order from the queue of started activities. The rate URI is the market details page for
        // this package.
        tap(main, R.id.lv_follow_on_insta_dev);
        assertEquals("Not available right now!!", toast());
        tap(main, R.id.lv_rate_app_dev);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.oblebex.diamondcash.cashrewards", rate.getDataString());
        tap(main, R.id.lv_privacy_policy_dev);
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://policy.example/home", privacy.getDataString());
    }
}
