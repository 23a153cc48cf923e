/*
 * Static helpers over one private preference file named cash_rewards, so every screen reads and
 * writes the same key-value store. The single static progressDialog field is shared by all
 * activities. For that reason showProgress dismisses any earlier dialog before it opens a new one,
 * and hideProgress clears the field.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// The app's preference store, network check, offline message and progress dialog.
public class PrefsUtil {

    /**
     * Null whenever no dialog is up. Tests assert this null after a rewarded video has been
     * handled, so hideProgress must keep resetting it.
     */
    public static ProgressDialog progressDialog;

    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("cash_rewards", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, but the next getString already sees the new
        // value.
        preferences(context).edit().putString(key, value).apply();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void showOfflineMessage(Activity activity) {
        ToastUtil.makeText(activity, "No internet connection", ToastUtil.DEFAULT_DURATION, 2).show();
    }

    public static void showProgress(Activity activity) {
        hideProgress();
        progressDialog = ProgressDialog.show(activity, null, "Loading...");
    }

    public static void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
