/*
 * Checks an email and password against values already stored under "EmailAddress" and "Password",
 * marks the user logged in, and moves on to the main screen. The login handler checks in this
 * order: non-empty email, email pattern, non-empty password, network availability, matching email
 * ignoring case, then exact password. After a successful login, if "Referral_Code_Value" is empty,
 * showReferralDialog asks for a code. A correct code leads to showWinDialog, which credits 600
 * coins, and skipping goes straight on. Both the skip path and the done path store "1" there, so
 * later logins skip the prompt.
 */
package com.oblebex.diamondcash.cashrewards.Activity_Dev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.oblebex.diamondcash.cashrewards.R;

import unnamed.CustomToast;
import unnamed.PrefsUtil;

public class LoginActivity_Dev extends AppCompatActivity {
    public Context context;
    public Activity activity;
    public LinearLayout loginLayout, registerLayout;
    public EditText emailInput, passwordInput;
    /**
     * Shared by both dialog methods; each call replaces it with a new builder.
     */
    public AlertDialog.Builder referralDialogBuilder;
    public AlertDialog referralDialog, winDialog;
    public TextView
            skipButton, redeemButton,
            winDescText;
    public EditText referralCodeInput;
    /**
     * Balance before and after the 600-coin credit, e.g. a stored "150" becomes 750.
     */
    public int coinsBefore, coinsAfter;
    public LinearLayout winDoneLayout;

    /**
     * The dialog is not cancelable, so the user must either redeem or skip. Views are looked up
     * after show() because an AlertDialog installs its content view when it is first shown, and a
     * lookup before that finds nothing.
     */
    public final void showReferralDialog(final Activity activity) {
        referralDialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.referralcode_dialog_dev, null);
        referralDialogBuilder.setView(dialogView);
        //show dialog
        referralDialog = referralDialogBuilder.create();
        referralDialog.setCancelable(false);
        referralDialog.show();
        skipButton = referralDialog.findViewById(R.id.tv_skip_dev);
        redeemButton = referralDialog.findViewById(R.id.tv_redeem_dev);
        referralCodeInput = referralDialog.findViewById(R.id.et_referral_code_dev);

        redeemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Input is trimmed before both checks, so the code with spaces around it is
                // accepted, while a blank or all-space entry gets the empty-code message.
                if (referralCodeInput.getText().toString().trim().isEmpty()) {
                    CustomToast.makeText(activity, "Enter Referral Code", CustomToast.DEFAULT_DURATION, 2).show();
                } else if (!referralCodeInput.getText().toString().trim().equals("dL56qW1L")) {
                    CustomToast.makeText(activity, "Enter correct referral code", CustomToast.DEFAULT_DURATION, 2).show();
                } else {
                    // Closed before the win dialog opens so the two do not stack. No flag is
                    // written here; the win dialog's done button records it.
                    referralDialog.dismiss();
                    showWinDialog(activity);
                    CustomToast.makeText(activity, "Successfully", CustomToast.DEFAULT_DURATION, 1).show();
                }
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                referralDialog.dismiss();
                // Recording the referral step as handled keeps the login handler from showing this
                // dialog again.
                PrefsUtil.putString(activity, "Referral_Code_Value", "1");
                Intent intent = new Intent(activity, MainActivity_Dev.class);
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }

    /**
     * Shows the 600-coin reward in a non-cancelable dialog. Nothing is credited until the done
     * area is pressed, so leaving the dialog without pressing it adds no coins.
     */
    public final void showWinDialog(final Activity activity) {
        referralDialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.win_dialog_dev, null);
        referralDialogBuilder.setView(dialogView);
        //show dialog
        winDialog = referralDialogBuilder.create();
        winDialog.setCancelable(false);
        winDialog.show();
        winDescText = winDialog.findViewById(R.id.tv_win_dialog_desc_dev);
        // The amount shown matches the 600 added when done is pressed.
        winDescText.setText("You won " + 600 + " Coins.");

        winDoneLayout = winDialog.findViewById(R.id.lv_win_dialog_done_dev);

        winDoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                winDialog.dismiss();
                PrefsUtil.putString(activity, "Referral_Code_Value", "1");
                Intent intent = new Intent(activity, MainActivity_Dev.class);
                activity.startActivity(intent);
                activity.finish();

                // The balance is stored as a string, so it is parsed, raised by 600 and written
                // back as text. This still runs after finish(), because finish() only schedules
                // the teardown and the handler keeps going.
                coinsBefore = Integer.parseInt(PrefsUtil.getString(activity, "App_Coin", "0"));
                coinsAfter = coinsBefore + 600;
                PrefsUtil.putString(activity, "App_Coin", coinsAfter + "");
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loginactivity_dev);
        context = this;
        activity = this;
        emailInput = findViewById(R.id.et_login_email_address_dev);
        passwordInput = findViewById(R.id.et_login_password_dev);
        loginLayout = findViewById(R.id.lv_login_dev);
        registerLayout = findViewById(R.id.lv_register_here_dev);

        //login
        loginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This test is on the raw text; an entry of only spaces passes here but trims to
                // empty below and is rejected as an invalid address.
                if (emailInput.getText().toString().isEmpty()) {
                    CustomToast.makeText(activity, "Enter email address", CustomToast.DEFAULT_DURATION, 2).show();
                } else {

                    String emailAddress = emailInput.getText().toString().trim();
                    boolean isValid = !TextUtils.isEmpty(emailAddress) && Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches();
                    if (!isValid) {
                        CustomToast.makeText(activity, "Enter valid email address", CustomToast.DEFAULT_DURATION, 2).show();
                    } else {
                        if (passwordInput.getText().toString().isEmpty()) {
                            CustomToast.makeText(activity, "Enter password", CustomToast.DEFAULT_DURATION, 2).show();
                        } else {
                            // Credentials are compared with stored values, yet login still needs a
                            // connection; offline, the handler stops at
                            // PrefsUtil.showOfflineMessage.
                            if (PrefsUtil.isOnline(context)) {
                                // The trimmed email is compared ignoring case against the stored
                                // one. Input that reached this point is non-empty after trimming,
                                // so an empty stored value never matches.
                                if (!PrefsUtil.getString(context, "EmailAddress", "").equalsIgnoreCase(emailInput.getText().toString().trim())) {
                                    CustomToast.makeText(activity, "Email address not registered", CustomToast.DEFAULT_DURATION, 2).show();
                                } else {
                                    if (!PrefsUtil.getString(context, "Password", "").equals(passwordInput.getText().toString().trim())) {
                                        CustomToast.makeText(activity, "Enter correct password", CustomToast.DEFAULT_DURATION, 2).show();
                                    } else {
                                        // The "Login_Value" flag is written before the referral
                                        // check, so it is set whether or not the referral dialog
                                        // follows.
                                        PrefsUtil.putString(activity, "Login_Value", "1");
                                        CustomToast.makeText(activity, "Login Successfully", CustomToast.DEFAULT_DURATION, 1).show();

                                        // An empty value means neither the skip button nor the win
                                        // dialog's done button has run yet.
                                        if (PrefsUtil.getString(context, "Referral_Code_Value", "").equalsIgnoreCase("")) {
                                            //show referral code dialog
                                            showReferralDialog(activity);
                                        } else {
                                            Intent intent = new Intent(activity, MainActivity_Dev.class);
                                            activity.startActivity(intent);
                                            activity.finish();
                                        }
                                    }
                                }
                            } else {
                                PrefsUtil.showOfflineMessage(activity);
                            }
                        }
                    }
                }
            }
        });

        //register
        registerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This activity is not finished, so Back from registration returns to this login
                // screen.
                Intent intent = new Intent(activity, RegistrationActivity_Dev.class);
                activity.startActivity(intent);
            }
        });
    }
}
