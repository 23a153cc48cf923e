/*
 * Static helpers that screen tests call to drive an activity and inspect what it left behind. Each
 * helper that opens a screen or taps a view drains the main looper afterwards, so work the screen
 * posted has run before the test asserts. Store reads and writes go through PrefsUtil on the
 * Robolectric application. The dialog, toast and next-screen helpers all read the latest event
 * Robolectric recorded.
 */
package com.oblebex.diamondcash.cashrewards;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.PrefsUtil;

// What the screen tests share: opening a screen, tapping, typing, and reading the store, toasts and dialogs.
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // idle runs only tasks already due; anything posted with a delay stays queued until a test
        // advances the clock.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // the views in the screen's banner container after the screen was left and came back
    static int bannersAfterRestart(Class<? extends Activity> screen) {
        // Counts every child of the container, so a banner added both on creation and again on
        // resume would count as two.
        Activity activity = Robolectric.buildActivity(screen).setup().pause().stop().restart().resume().get();
        return ((ViewGroup) activity.findViewById(R.id.fb_adview)).getChildCount();
    }

    static void tap(Activity activity, int id) {
        // performClick runs the listener synchronously; the idle then flushes whatever the
        // listener posted, such as a dialog or toast.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Does not drain the looper; a later tap does.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        // Throws if the id is missing from the layout or is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        // Null when nothing has shown a dialog yet.
        return ShadowDialog.getLatestDialog();
    }

    static String toast() {
        // Null when no toast was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    static String get(String key) {
        // Gives "" for a key never written.
        return PrefsUtil.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    static void put(String key, String value) {
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), key, value);
    }

    // the time stamp that the screens store, the given seconds ago
    static String secondsAgo(long seconds) {
        // Uses 24-hour time in the default locale and zone, so secondsAgo(60) at 12:00:00 gives a
        // time part of "11:59:00".
        return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - seconds * 1000));
    }

    static String started(Activity activity) {
        // Robolectric removes the intent from its queue, so a second call returns the next started
        // screen or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
