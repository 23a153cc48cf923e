/*
 * Collects a username, email, password and confirmation, and validates them in a fixed order,
 * showing a toast only for the first rule that fails. The order is: username present, email
 * present, email pattern, password present, password at least 8 characters, confirmation present,
 * and confirmation equal to the password. Every check works on trimmed text. When all checks pass
 * while online, the three values are stored in preferences and the login screen opens. The sign-in
 * link skips registration; both paths finish this activity so back does not return to it.
 */
package com.oblebex.diamondcash.cashrewards.Activity_Dev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.oblebex.diamondcash.cashrewards.R;

import unnamed.PrefsUtil;
import unnamed.ToastUtil;

public class RegistrationActivity_Dev extends AppCompatActivity {

    public EditText usernameInput,emailInput,passwordInput,confirmPasswordInput;
    public LinearLayout registerLayout,signInLayout;
    public Activity activity;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.registrationactivity_dev);

        context = this;
        activity = this;

        usernameInput = findViewById(R.id.et_register_username_dev);
        emailInput = findViewById(R.id.et_register_email_address_dev);
        passwordInput = findViewById(R.id.et_register_password_dev);
        confirmPasswordInput = findViewById(R.id.et_register_confirm_password_dev);
        registerLayout = findViewById(R.id.lv_register_dev);
        signInLayout = findViewById(R.id.lv_sign_in_here_dev);

        registerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch stops at the first failure, so the user sees one message per tap,
                // naming the earliest missing or invalid field.
                if (usernameInput.getText().toString().trim().isEmpty()) {
                    ToastUtil.makeText(activity,"Enter username",ToastUtil.DEFAULT_DURATION,
                            2).show();
                } else if (emailInput.getText().toString().trim().isEmpty()) {
                    ToastUtil.makeText(activity,"Enter email address",ToastUtil.DEFAULT_DURATION,
                            2).show();
                } else if (!(!TextUtils.isEmpty(emailInput.getText().toString().trim()) &&
                        Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString().trim()).matches())) {
                    ToastUtil.makeText(activity,"Enter valid email address",ToastUtil.DEFAULT_DURATION,
                            2).show();
                } else if (passwordInput.getText().toString().trim().isEmpty()) {
                    ToastUtil.makeText(activity,"Enter password",ToastUtil.DEFAULT_DURATION,
                            2).show();
                } else if (passwordInput.getText().toString().trim().length() < 8) {
                    ToastUtil.makeText(activity,"Enter password upto 8 to 10 character",ToastUtil.DEFAULT_DURATION,
                            2).show();
                } else if (confirmPasswordInput.getText().toString().trim().isEmpty()) {
                    ToastUtil.makeText(activity,"Enter confirm password",ToastUtil.DEFAULT_DURATION,
                            2).show();
                } else if (!confirmPasswordInput.getText().toString().trim().equals(
                        passwordInput.getText().toString().trim())) {
                    ToastUtil.makeText(activity,"Password not match",ToastUtil.DEFAULT_DURATION,
                            2).show();
                } else {
                    // Connectivity is checked only after all input passes; when offline nothing is
                    // stored and the offline message is shown, leaving the form filled in.
                    if (PrefsUtil.isOnline(context)) {
                        // Stored under the 'FirstName', 'EmailAddress' and 'Password' keys,
                        // trimmed the same way as during validation.
                        PrefsUtil.putString(activity,"FirstName",usernameInput.
                                getText().toString().trim());
                        PrefsUtil.putString(activity,"EmailAddress",emailInput.
                                getText().toString().trim());
                        PrefsUtil.putString(activity,"Password",passwordInput.
                                getText().toString().trim());

                        ToastUtil.makeText(activity,"Register Successfully",ToastUtil.DEFAULT_DURATION,
                                1).show();

                        Intent intent = new Intent(activity, LoginActivity_Dev.class);
                        activity.startActivity(intent);
                        // Finishing removes the registration screen from the back stack once the
                        // login screen has been started.
                        activity.finish();
                    } else {
                        PrefsUtil.showOfflineMessage(activity);
                    }
                }
            }
        });

        signInLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, LoginActivity_Dev.class);
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }
}
