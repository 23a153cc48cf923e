package androidx.appcompat.app;

import android.app.Activity;

/** Stand-in for appcompat's AppCompatActivity (not served here): the screens use it as a plain Activity. */
public class AppCompatActivity extends Activity {
}
