/*
 * Robolectric tests for registration, login and the referral dialog, driven through ScreenTest
 * helpers. As used here, those helpers type into fields, tap views, read the latest toast text,
 * seed and read stored values, and name the activity a screen started. The validation tests walk a
 * table in order. Text typed in earlier rows stays in its field, so each row expects the message
 * for the first field that is still wrong.
 */
package com.oblebex.diamondcash.cashrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.oblebex.diamondcash.cashrewards.Activity_Dev.LoginActivity_Dev;
import com.oblebex.diamondcash.cashrewards.Activity_Dev.MainActivity_Dev;
import com.oblebex.diamondcash.cashrewards.Activity_Dev.RegistrationActivity_Dev;

import org.junit.Test;

// Jobs 2 and 3: register, log in, the referral dialog.
public class AccountTest extends ScreenTest {

    @Test
    public void registrationChecksEachFieldInOrderThenSavesAndOpensLogin() {
        RegistrationActivity_Dev screen = open(RegistrationActivity_Dev.class);
        // Each row holds a field id, the text typed into it and the expected toast. For example,
        // the third row leaves the username at Ann and puts ann@ into email, so it stops at the
        // email format check before the password is looked at. Five-character passwords fail and
        // the nine-character secret123 passes.
        Object[][] steps = {
                {R.id.et_register_username_dev, "", "Enter username"},
                {R.id.et_register_username_dev, "Ann", "Enter email address"},
                {R.id.et_register_email_address_dev, "ann@", "Enter valid email address"},
                {R.id.et_register_email_address_dev, "ann@mail.com", "Enter password"},
                {R.id.et_register_password_dev, "short", "Enter password upto 8 to 10 character"},
                {R.id.et_register_password_dev, "secret123", "Enter confirm password"},
                {R.id.et_register_confirm_password_dev, "secret124", "Password not match"},
                {R.id.et_register_confirm_password_dev, "secret123", "Register Successfully"},
        };
        for (Object[] step : steps) {
            type(screen, (Integer) step[0], (String) step[1]);
            tap(screen, R.id.lv_register_dev);
            assertEquals(step[2], toast());
        }
        // The stored values are the last ones typed, not the earlier failing ones.
        assertEquals("Ann", get("FirstName"));
        assertEquals("ann@mail.com", get("EmailAddress"));
        assertEquals("secret123", get("Password"));
        // Success both starts login and finishes this screen.
        assertEquals(LoginActivity_Dev.class.getName(), started(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void signInHereAndRegisterHereSwitchScreens() {
        RegistrationActivity_Dev registration = open(RegistrationActivity_Dev.class);
        tap(registration, R.id.lv_sign_in_here_dev);
        assertEquals(LoginActivity_Dev.class.getName(), started(registration));
        LoginActivity_Dev login = open(LoginActivity_Dev.class);
        tap(login, R.id.lv_register_here_dev);
        assertEquals(RegistrationActivity_Dev.class.getName(), started(login));
    }

    /**
     * Each call opens a fresh login screen, so both fields start empty. The screen is returned so
     * callers can check what it started.
     */
    static LoginActivity_Dev logIn(String email, String password) {
        LoginActivity_Dev screen = open(LoginActivity_Dev.class);
        type(screen, R.id.et_login_email_address_dev, email);
        type(screen, R.id.et_login_password_dev, password);
        tap(screen, R.id.lv_login_dev);
        return screen;
    }

    @Test
    public void loginChecksEachFieldAgainstTheSavedAccount() {
        put("EmailAddress", "ann@mail.com");
        put("Password", "secret123");
        // The rows run from empty fields, through the format checks, to a comparison with the
        // seeded account. The last two rows show that the password must match exactly, case
        // included: SECRET123 is refused against secret123.
        String[][] cases = {
                {"", "", "Enter email address"},
                {"ann", "", "Enter valid email address"},
                {"ann@mail.com", "", "Enter password"},
                {"bob@mail.com", "secret123", "Email address not registered"},
                {"ann@mail.com", "secret999", "Enter correct password"},
                {"ann@mail.com", "SECRET123", "Enter correct password"},
        };
        for (String[] c : cases) {
            logIn(c[0], c[1]);
            assertEquals(c[2], toast());
            // Login_Value stays empty after every refused attempt.
            assertEquals("", get("Login_Value"));
        }
        // A match sets Login_Value to 1. With Referral_Code_Value unset, the referral dialog
        // appears instead of the dashboard, and the later tests depend on that.
        logIn("ann@mail.com", "secret123");
        assertEquals("Login Successfully", toast());
        assertEquals("1", get("Login_Value"));
        // once the referral code was redeemed or skipped, a login goes straight to the dashboard
        put("Referral_Code_Value", "1");
        assertEquals(MainActivity_Dev.class.getName(), started(logIn("ann@mail.com", "secret123")));
    }

    @Test
    public void referralCodeIsCheckedAndTheRightOneGives600Coins() {
        // Seeding the account lets logIn succeed without going through registration first.
        put("EmailAddress", "ann@mail.com");
        put("Password", "secret123");
        LoginActivity_Dev screen = logIn("ann@mail.com", "secret123");
        Dialog referral = dialog();
        assertTrue(referral.isShowing());
        // The code is tried empty, then wrong, then correct. Only the last attempt closes the
        // dialog and opens the win dialog.
        tap(referral, R.id.tv_redeem_dev);
        assertEquals("Enter Referral Code", toast());
        ((android.widget.EditText) referral.findViewById(R.id.et_referral_code_dev)).setText("abc");
        tap(referral, R.id.tv_redeem_dev);
        assertEquals("Enter correct referral code", toast());
        ((android.widget.EditText) referral.findViewById(R.id.et_referral_code_dev)).setText("dL56qW1L");
        tap(referral, R.id.tv_redeem_dev);
        assertFalse(referral.isShowing());
        Dialog win = dialog();
        assertEquals("You won 600 Coins.", text(win, R.id.tv_win_dialog_desc_dev));
        // After Done, App_Coin reads exactly 600 because the balance started empty.
        // Referral_Code_Value is 1, so later logins skip the dialog, and the dashboard has been
        // started.
        tap(win, R.id.lv_win_dialog_done_dev);
        assertEquals("600", get("App_Coin"));
        assertEquals("1", get("Referral_Code_Value"));
        assertEquals(MainActivity_Dev.class.getName(), started(screen));
    }

    @Test
    public void skipGoesToMainWithoutCoins() {
        put("EmailAddress", "ann@mail.com");
        put("Password", "secret123");
        LoginActivity_Dev screen = logIn("ann@mail.com", "secret123");
        tap(dialog(), R.id.tv_skip_dev);
        // Skip also sets Referral_Code_Value, so the dialog is not offered again. App_Coin stays
        // unset, which get reports as an empty string.
        assertEquals("", get("App_Coin"));
        assertEquals("1", get("Referral_Code_Value"));
        assertEquals(MainActivity_Dev.class.getName(), started(screen));
    }
}
