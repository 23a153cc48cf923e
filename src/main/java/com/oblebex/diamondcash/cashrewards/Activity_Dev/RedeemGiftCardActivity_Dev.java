/*
 * Shows a list of gift cards with their coin prices and lets the user redeem one by tapping it,
 * provided the stored coin balance covers that card's price. onCreate builds the list from the
 * parallel arrays in GiftCardData, may show a one-shot interstitial, and installs the click
 * handler. The click handler compares the 'App_Coin' preference with the card's price. On success
 * it subtracts the price, writes the new balance back and shows a success dialog; otherwise it
 * shows a failure dialog. onResume refreshes the balance label and onStart adds a banner ad when
 * online.
 */
package com.oblebex.diamondcash.cashrewards.Activity_Dev;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.oblebex.diamondcash.cashrewards.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import unnamed.AdViewUtil;
import unnamed.FailedDialogDoneListener;
import unnamed.GiftCardData;
import unnamed.PrefsUtil;
import unnamed.SuccessDialogDoneListener;

public class RedeemGiftCardActivity_Dev extends AppCompatActivity {

    public TextView balanceText;
    /**
     * Static, so these outlive any single instance of the activity; onDestroy sets them back to
     * null so a destroyed activity's dialogs and views are not kept reachable through the class.
     */
    public static LinearLayout successDoneLayout,failedDoneLayout;
    public static Dialog successDialog,failedDialog;
    public ListView giftCardList;
    public RelativeLayout adContainer;
    public Activity activity;
    public Context context;
    public GiftCardAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.redeemgiftcardactivity_dev);

        context = this;
        activity = this;

        balanceText = findViewById(R.id.tv_app_coin_dev);
        giftCardList = findViewById(R.id.list_gift_card_dev);
        adContainer = findViewById(R.id.fb_adview);

        // The 'FB_Ad_Value' flag works once: when it reads "1" the interstitial is shown and the
        // flag is reset to "0", so reopening this screen does not show it again until something
        // sets it back to "1".
        if(PrefsUtil.getString(context,"FB_Ad_Value","").equalsIgnoreCase("1")) {
            AdViewUtil.showInterstitial(activity);
            PrefsUtil.putString(activity,"FB_Ad_Value","0");
        }

        // The arrays are parallel and indexed by list position. GiftCardData.amounts becomes the
        // adapter's coinAmounts, which also sets the item count, and GiftCardData.coins becomes
        // dollarValues; the other arrays must be at least as long as amounts.
        adapter = new GiftCardAdapter(activity, GiftCardData.icons,
                GiftCardData.amounts,GiftCardData.names, GiftCardData.coins);
        giftCardList.setAdapter(adapter);
        giftCardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
                // Balance and price are both stored as strings and parsed on each tap, so a
                // non-numeric value throws NumberFormatException out of this handler. For example,
                // balance "500" and price "300" pass the check below and leave "200".
                int coin = Integer.parseInt(PrefsUtil.getString(context,"App_Coin",
                        "0"));
                int card = Integer.parseInt(GiftCardData.coins[postion]);

                // An equal balance is enough: 300 against a price of 300 redeems the card and
                // leaves 0.
                if (coin >= card) {
                    successDialog = new Dialog(activity);
                    successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    successDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    successDialog.setContentView(R.layout.giftcard_success_dialog_dev);
                    // Back presses and outside taps do not close the dialog; the done layout with
                    // its listener is the only control wired here.
                    successDialog.setCancelable(false);
                    successDoneLayout = successDialog.findViewById(R.id.lv_gift_card_success_dialog_done_dev);
                    successDoneLayout.setOnClickListener(new SuccessDialogDoneListener());
                    successDialog.show();

                    int coinValue = coin - card;

                    // The new balance is written back as a string, and the label is then re-read
                    // from preferences so it shows exactly the stored value.
                    PrefsUtil.putString(context,"App_Coin",""+
                            coinValue);

                    balanceText.setText("My Balance is : " + PrefsUtil.getString(context, "App_Coin", "0") + " Coins");
                }else {
                    failedDialog = new Dialog(activity);
                    failedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    failedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    failedDialog.setContentView(R.layout.giftcard_failed_dialog_dev);
                    failedDialog.setCancelable(false);
                    failedDoneLayout = failedDialog.findViewById(R.id.lv_giftcard_failed_dialog_done_dev);
                    failedDoneLayout.setOnClickListener(new FailedDialogDoneListener());
                    failedDialog.show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Chained assignment clears both static views, and the next line clears both static
        // dialogs.
        successDoneLayout = failedDoneLayout = null;
        successDialog = failedDialog = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here picks up balance changes made by other screens while this one was in the
        // background, and shows the initial balance, since onCreate never sets the label.
        balanceText.setText("My Balance is : " + PrefsUtil.getString(context, "App_Coin", "0") + " Coins");
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // A banner is added only when online and the container is still empty; onStart runs
            // again on every return to the screen, and the empty check keeps a second ad from
            // being stacked. When offline the container is hidden, and any exception is ignored.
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
     * An ArrayAdapter backed by coinAmounts, so the row count is that array's length; getView
     * reads the same position from the other three arrays.
     */
    public class GiftCardAdapter extends ArrayAdapter<String> {

        public final Activity activity;
        public final Integer[] icons;
        public final String[] coinAmounts;
        public final String[] cardNames;
        public final String[] dollarValues;

        public GiftCardAdapter(Activity activity, Integer[] icons, String[] coinAmounts, String[] cardNames, String[] dollarValues) {
            super(activity, R.layout.redeemgiftcardadapter_dev, coinAmounts);
            this.activity = activity;
            this.icons = icons;
            this.coinAmounts = coinAmounts;
            this.cardNames = cardNames;
            this.dollarValues = dollarValues;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A new row is inflated on every call and the recycled view passed in is not reused;
            // with a null parent the attach flag has no effect.
            View single = activity.getLayoutInflater().inflate(R.layout.redeemgiftcardadapter_dev,
                    null, true);

            final TextView cardName = single.findViewById(R.id.tv_gift_card_name_dev);
            final TextView coinDollar = single.findViewById(R.id.tv_gift_card_coins_dollar_dev);
            final ImageView icon = single.findViewById(R.id.iv_gift_card_icon_dev);

            cardName.setText(cardNames[position]+" Gift Card");
            // Joins the two strings with " = ", so coinAmounts "500" and dollarValues "5" display
            // as "500 = 5".
            coinDollar.setText(coinAmounts[position]+" = "+dollarValues[position]);
            icon.setImageResource(icons[position]);

            return single;
        }
    }

    /**
     * When isFacebook is true it adds a Facebook banner whose load error calls this method again
     * with false, which adds the fallback banner to the same container alongside the first view.
     * An exception while building or adding either view hides the container instead.
     */
    public final void addAdView(final boolean isFacebook){
        try {
            if (isFacebook) {
                // On a load error, fall back to the alternative ad view
                View adView = AdViewUtil.createFacebookBanner(activity, new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        RedeemGiftCardActivity_Dev.this.addAdView(false);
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
        }catch (Exception e){
            adContainer.setVisibility(View.GONE);
        }

    }
}
