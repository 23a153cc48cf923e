/*
 * Boots the app the way a device launcher would and checks where the splash sends the user once
 * five seconds of simulated time have passed. launch resolves the launcher activity from the
 * manifest, builds it with that intent, and advances the main looper's clock so the splash's
 * delayed navigation fires. The tests vary only the stored login flag and the network state before
 * calling launch. Robolectric gives each test a fresh application and store, so the flag from one
 * test does not leak into another.
 */
package com.oblebex.diamondcash.cashrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.oblebex.diamondcash.cashrewards.Activity_Dev.LoginActivity_Dev;
import com.oblebex.diamondcash.cashrewards.Activity_Dev.MainActivity_Dev;
import com.oblebex.diamondcash.cashrewards.UtilsData_Dev.AppData_Dev;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.PrefsUtil;

// Job 1, and the README's start command: the manifest's application, then its launcher, then 5 s.
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Class.forName yields Class<?>, so narrowing it to Class<Activity> needs this suppression.
     */
    @SuppressWarnings("unchecked")
    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Taken from the manifest's launcher entry rather than a named class, so the test follows
        // any change to which activity starts first.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<Activity> launcher = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, intent).setup().get();
        // Runs every task due within the next 5 s; a splash delay longer than that would leave no
        // started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return splash;
    }

    @Test
    public void launcherOpensLoginForNewUser() throws Exception {
        Activity splash = launch();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Started " + RuntimeEnvironment.getApplication().getClass().getSimpleName()
                + " -> " + splash.getClass().getSimpleName() + " -> after 5 s: " + next.getComponent().getShortClassName());
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppData_Dev);
        // With the stub interstitial, this is true as soon as loadAd has been called, since that
        // stub marks itself loaded at once.
        assertTrue(AppData_Dev.interstitialAd.isAdLoaded());
        assertEquals(LoginActivity_Dev.class.getName(), next.getComponent().getClassName());
        // Passes only if the splash called finish, so that pressing back does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedInUserGoesToMain() throws Exception {
        // Written before launch so the value is already present whenever the splash reads it.
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "Login_Value", "1");
        Intent next = shadowOf(launch()).getNextStartedActivity();
        assertEquals(MainActivity_Dev.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void offlineShowsMessageAndStays() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes getActiveNetworkInfo return null, which is what the offline
        // case relies on.
        shadowOf(manager).setActiveNetworkInfo(null);
        Activity splash = launch();
        // Even after the 5 s wait, nothing was started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }
}
