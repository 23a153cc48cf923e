/*
 * Shows and edits the profile stored in preferences: first and last name, email, password, mobile
 * number and country. onCreate fills the six fields from the same keys the save button writes, and
 * MainActivity_Dev shows the stored first name and email. Saving checks the fields in a fixed
 * order and writes all six values only when every check passes and the device is online. It also
 * consumes the "FB_Ad_Value" flag set by the launching screen, shows the coin balance on each
 * resume and adds a banner once when online, with a fallback banner when the first one fails.
 */
package com.oblebex.diamondcash.cashrewards.Activity_Dev;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.oblebex.diamondcash.cashrewards.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import unnamed.AdViewUtil;
import unnamed.PrefsUtil;
import unnamed.ToastUtil;

public class ProfileActivity_Dev extends AppCompatActivity {

    /**
     * Input fields bound in onCreate; the save listener reads them at click time, so values typed
     * after launch are the ones validated and stored.
     */
    public EditText firstNameInput,lastNameInput,emailInput,passwordInput,mobileInput,countryInput;
    public LinearLayout saveButton;
    public Activity activity;
    public Context context;
    public TextView coinText;

    public RelativeLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.profileactivity_dev);

        context = ProfileActivity_Dev.this;
        activity = ProfileActivity_Dev.this;

        firstNameInput = findViewById(R.id.et_first_name_dev);
        lastNameInput = findViewById(R.id.et_last_name_dev);
        emailInput = findViewById(R.id.et_profile_email_dev);
        passwordInput = findViewById(R.id.et_profile_password_dev);
        mobileInput = findViewById(R.id.et_mobile_number_dev);
        countryInput = findViewById(R.id.et_country_name_dev);
        saveButton = findViewById(R.id.lv_save_profile_dev);
        coinText = findViewById(R.id.tv_app_coin_dev);
        adContainer = findViewById(R.id.fb_adview);

        // "1" means the previous screen opened this one without an interstitial; it is shown here
        // and reset to "0" so it plays once.
        String adValue = PrefsUtil.getString(context, "FB_Ad_Value","");
        if (adValue.equalsIgnoreCase("1")){
            AdViewUtil.showInterstitial(activity);
            PrefsUtil.putString(activity,"FB_Ad_Value","0");
        }

        // Keys never saved read as "", leaving the fields blank on first use.
        firstNameInput.setText(PrefsUtil.getString(context, "FirstName", ""));
        lastNameInput.setText(PrefsUtil.getString(context, "LastName", ""));
        emailInput.setText(PrefsUtil.getString(context, "EmailAddress", ""));
        passwordInput.setText(PrefsUtil.getString(context, "Password", ""));
        mobileInput.setText(PrefsUtil.getString(context, "MobileNumber", ""));
        countryInput.setText(PrefsUtil.getString(context, "Country", ""));

        saveButton.setOnClickListener(new View.OnClickListener() {
           @Override
            public void onClick(View view) {
                // Checks run top to bottom and only the first failure shows its message; nothing
                // is stored until every check passes. All checks use trimmed text, so a field of
                // only spaces counts as empty.
                if (firstNameInput.getText().toString().trim().isEmpty()){
                    ToastUtil.makeText(activity,"Enter Firstname",ToastUtil.DEFAULT_DURATION,2).show();
                }
                else if (lastNameInput.getText().toString().trim().isEmpty()){
                    ToastUtil.makeText(activity,"Enter Lastname",ToastUtil.DEFAULT_DURATION,2).show();
                }
                else if(emailInput.getText().toString().trim().isEmpty()){
                    ToastUtil.makeText(activity,"Enter email address",ToastUtil.DEFAULT_DURATION,2).show();
                }
                else if (!(!TextUtils.isEmpty(emailInput.getText().toString().trim())
                        && Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString().trim()).matches())){
                    ToastUtil.makeText(activity,"Enter valid email address",ToastUtil.DEFAULT_DURATION,2).show();
                }
                else if(passwordInput.getText().toString().trim().isEmpty()){
                    ToastUtil.makeText(activity,"Enter password",ToastUtil.DEFAULT_DURATION,2).show();
                }
                else if (passwordInput.getText().toString().trim().length()<8){
                    // Length is counted after trimming, so "  abcdefg " counts 7 characters and is
                    // rejected, while any 8-character value passes this check.
                    ToastUtil.makeText(activity,"Enter password upto 8 to 10 character",ToastUtil.DEFAULT_DURATION,2).show();
                }
                else if(mobileInput.getText().toString().trim().isEmpty()){
                    ToastUtil.makeText(activity,"Enter mobile number",ToastUtil.DEFAULT_DURATION,2).show();
                }
                else if(countryInput.getText().toString().trim().isEmpty()){
                    ToastUtil.makeText(activity,"Enter country name",ToastUtil.DEFAULT_DURATION,2).show();
                }
                else if(PrefsUtil.isOnline(context)) {
                    // Values are stored trimmed under the same keys onCreate reads, so reopening
                    // the screen shows exactly what was saved.
                    PrefsUtil.putString(activity,"FirstName",firstNameInput.getText().toString().trim());
                    PrefsUtil.putString(activity,"LastName",lastNameInput.getText().toString().trim());
                    PrefsUtil.putString(activity,"EmailAddress",emailInput.getText().toString().trim());
                    PrefsUtil.putString(activity,"Password",passwordInput.getText().toString().trim());
                    PrefsUtil.putString(activity,"MobileNumber",mobileInput.getText().toString().trim());
                    PrefsUtil.putString(activity,"Country",countryInput.getText().toString().trim());

                    ToastUtil.makeText(activity,"Profile Save Successfully",ToastUtil.DEFAULT_DURATION,1).show();
                }
                else {
                    // Offline, nothing is written, even when every field is valid.
                    PrefsUtil.showOfflineMessage(activity);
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
        // Re-read on every resume so the balance reflects coins stored under "App_Coin" since this
        // screen was last visible.
        coinText.setText("My Balance is : " + PrefsUtil.getString(context, "App_Coin", "0") + " Coins");
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            if (PrefsUtil.isOnline(context)){
                // The child-count check keeps repeated onStart calls from adding a second banner;
                // offline hides the container, and exceptions are swallowed.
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
     * Same flow as in MainActivity_Dev: true tries the Audience Network banner, and its error
     * callback retries once with false to add the fallback banner to the container.
     */
    public final void loadBannerAd(boolean isFacebook){
        try{
            if (isFacebook){
                adContainer.addView(AdViewUtil.createFacebookBanner(activity, new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Only one retry can happen, because the fallback branch installs no
                        // listener.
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
            // Any exception while creating or adding a banner hides the container instead of
            // leaving empty space.
            adContainer.setVisibility(View.GONE);
        }

    }
}
