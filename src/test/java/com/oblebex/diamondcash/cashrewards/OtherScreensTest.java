/*
 * Covers the gift card redeem flow, the profile form, invite sharing, the amazing offer screen,
 * and the switch from a failed Facebook banner to a StartApp Banner on four screens. Redeem is
 * driven through the list's item click, its result dialogs are closed through their Done buttons,
 * and the stored coin balance shows whether the price was taken. Form checks walk a table of
 * field, text and expected toast in order, and each field keeps the text typed into it in earlier
 * rows.
 */
package com.oblebex.diamondcash.cashrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.oblebex.diamondcash.cashrewards.Activity_Dev.AmazingOfferActivity_Dev;
import com.oblebex.diamondcash.cashrewards.Activity_Dev.InviteFriendsActivity_Dev;
import com.oblebex.diamondcash.cashrewards.Activity_Dev.ProfileActivity_Dev;
import com.oblebex.diamondcash.cashrewards.Activity_Dev.RedeemGiftCardActivity_Dev;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;

// Jobs 10 to 14: redeem, profile, invite, amazing offer and the banner that stands in for a failed one.
public class OtherScreensTest extends ScreenTest {

    /**
     * performItemClick needs a row view, so one is built from the adapter. The position is also
     * passed as the row id.
     */
    static void redeem(RedeemGiftCardActivity_Dev screen, int position) {
        ListView list = screen.findViewById(R.id.list_gift_card_dev);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void giftCardListShowsEachCard() {
        RedeemGiftCardActivity_Dev screen = open(RedeemGiftCardActivity_Dev.class);
        ListView list = screen.findViewById(R.id.list_gift_card_dev);
        // There are four cards, one for each entry in GiftCardData's arrays. Index 1 is Amazon,
        // shown as its name plus Gift Card and as amount = coins, here $10 = 10000.
        assertEquals(4, list.getAdapter().getCount());
        View amazon = list.getAdapter().getView(1, null, list);
        assertEquals("Amazon Gift Card", ((TextView) amazon.findViewById(R.id.tv_gift_card_name_dev)).getText().toString());
        assertEquals("$10 = 10000", ((TextView) amazon.findViewById(R.id.tv_gift_card_coins_dollar_dev)).getText().toString());
        // The icon is compared by the drawable resource it was created from, read through the
        // Robolectric shadow.
        assertEquals(R.drawable.ic_amazon_dev,
                shadowOf(((ImageView) amazon.findViewById(R.id.iv_gift_card_icon_dev)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void redeemTakesThePriceOnlyWhenTheCoinsAreEnough() {
        // Worked case with 6000 coins: Amazon at index 1 costs 10000, so it fails and the balance
        // stays 6000. PayPal at index 0 costs 5000, which leaves 1000.
        put("App_Coin", "6000");
        RedeemGiftCardActivity_Dev screen = open(RedeemGiftCardActivity_Dev.class);
        redeem(screen, 1);
        Dialog failed = dialog();
        assertTrue(failed.isShowing());
        assertTrue(failed.findViewById(R.id.lv_giftcard_failed_dialog_done_dev) != null);
        // This Done button is the one FailedDialogDoneListener handles by dismissing the static
        // failedDialog, and the test checks that the dialog shown is now closed.
        tap(failed, R.id.lv_giftcard_failed_dialog_done_dev);
        assertFalse(failed.isShowing());
        assertEquals("6000", get("App_Coin"));

        redeem(screen, 0);
        Dialog success = dialog();
        assertTrue(success.findViewById(R.id.lv_gift_card_success_dialog_done_dev) != null);
        // The coins are already deducted while the success dialog is open, before its Done button
        // is tapped.
        assertEquals("1000", get("App_Coin"));
        tap(success, R.id.lv_gift_card_success_dialog_done_dev);
        assertFalse(success.isShowing());
    }

    @Test
    public void profileFillsChecksEachFieldAndSavesAllSix() {
        put("FirstName", "Ann");
        put("EmailAddress", "ann@mail.com");
        put("Password", "secret123");
        // The form is prefilled from the stored registration values, including the password, which
        // is why the third row passes the password check without typing one.
        ProfileActivity_Dev screen = open(ProfileActivity_Dev.class);
        assertEquals("Ann", text(screen, R.id.et_first_name_dev));
        assertEquals("ann@mail.com", text(screen, R.id.et_profile_email_dev));
        // Rows 1 to 3 show the order of checks: first name, last name, email, password, mobile
        // number, country. After email or password is fixed, the next message falls back to the
        // missing mobile number. As at registration, a five-character password fails and a
        // nine-character one passes.
        Object[][] steps = {
                {R.id.et_first_name_dev, "", "Enter Firstname"},
                {R.id.et_first_name_dev, "Ann", "Enter Lastname"},
                {R.id.et_last_name_dev, "Lee", "Enter mobile number"},
                {R.id.et_profile_email_dev, "", "Enter email address"},
                {R.id.et_profile_email_dev, "ann.mail", "Enter valid email address"},
                {R.id.et_profile_email_dev, "ann@lee.com", "Enter mobile number"},
                {R.id.et_profile_password_dev, "", "Enter password"},
                {R.id.et_profile_password_dev, "short", "Enter password upto 8 to 10 character"},
                {R.id.et_profile_password_dev, "newsecret", "Enter mobile number"},
                {R.id.et_mobile_number_dev, "5551234", "Enter country name"},
                {R.id.et_country_name_dev, "Chile", "Profile Save Successfully"},
        };
        for (Object[] step : steps) {
            type(screen, (Integer) step[0], (String) step[1]);
            tap(screen, R.id.lv_save_profile_dev);
            assertEquals(step[2], toast());
        }
        String[][] saved = {{"FirstName", "Ann"}, {"LastName", "Lee"}, {"EmailAddress", "ann@lee.com"},
                {"Password", "newsecret"}, {"MobileNumber", "5551234"}, {"Country", "Chile"}};
        for (String[] field : saved) {
            assertEquals(field[1], get(field[0]));
        }
    }

    @Test
    public void inviteCopiesAndSharesTheInviteText() {
        InviteFriendsActivity_Dev screen = open(InviteFriendsActivity_Dev.class);
        // Copy shows a toast and puts the invite text on the clipboard. That text must contain, in
        // double quotes, the same referral code the login test redeems.
        tap(screen, R.id.lv_copy_code_dev);
        assertEquals("Copy Invite Code Successfully", toast());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.contains("\"dL56qW1L\""));
        tap(screen, R.id.lv_invite_friends_dev);
        // Invite wraps an ACTION_SEND in a chooser. The send's EXTRA_TEXT must equal the copied
        // text exactly, so copy and share deliver the same message.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(copied, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void amazingOfferShowsTheBalanceAndTheBanner() {
        put("App_Coin", "250");
        AmazingOfferActivity_Dev screen = open(AmazingOfferActivity_Dev.class);
        assertEquals("My Balance is : 250 Coins", text(screen, R.id.tv_app_coin_dev));
        // The Facebook banner is child 0 of fb_adview, the same container where the fallback is
        // later checked.
        assertTrue(((ViewGroup) screen.findViewById(R.id.fb_adview)).getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    /**
     * The Facebook view already sits at child 0, so a fallback can only show up as the last child.
     */
    static boolean lastIsStartAppBanner(android.app.Activity screen) {
        ViewGroup banner = screen.findViewById(R.id.fb_adview);
        return banner.getChildAt(banner.getChildCount() - 1) instanceof Banner;
    }

    @Test
    public void aFailedFacebookBannerGivesWayToTheStartAppBanner() {
        // Passing false reports a failed Facebook load to each screen's own banner entry point. On
        // the offer screen this is the static reloadAd, on the others an instance method, and each
        // must end with a StartApp Banner last.
        AmazingOfferActivity_Dev offer = open(AmazingOfferActivity_Dev.class);
        AmazingOfferActivity_Dev.reloadAd(offer, false);
        assertTrue(lastIsStartAppBanner(offer));
        InviteFriendsActivity_Dev invite = open(InviteFriendsActivity_Dev.class);
        invite.showAd(false);
        assertTrue(lastIsStartAppBanner(invite));
        RedeemGiftCardActivity_Dev redeem = open(RedeemGiftCardActivity_Dev.class);
        redeem.addAdView(false);
        assertTrue(lastIsStartAppBanner(redeem));
        ProfileActivity_Dev profile = open(ProfileActivity_Dev.class);
        profile.loadBannerAd(false);
        assertTrue(lastIsStartAppBanner(profile));
    }
}
