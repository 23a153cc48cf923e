/*
 * Builds a platform Toast and replaces its view with a padded TextView in white text. The caller
 * only picks the message, the duration and the type, then calls show.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

// A toast of type 1 (success, green) or 2 (error, red).
public class ToastUtil {

    public static final int DEFAULT_DURATION = Toast.LENGTH_SHORT;

    public static Toast makeText(Context context, String message, int duration, int type) {
        Toast toast = Toast.makeText(context, message, duration);
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(Color.WHITE);
        view.setPadding(32, 16, 32, 16);
        // Only 1 gives green; 2 and any other value give red.
        view.setBackgroundColor(type == 1 ? 0xFF2E7D32 : 0xFFC62828);
        toast.setView(view);
        return toast;
    }
}
