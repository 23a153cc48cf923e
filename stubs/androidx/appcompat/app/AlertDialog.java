/*
 * Builds a plain Dialog holding only the given view, with no title, unlike appcompat's, which also
 * supports title and buttons.
 */
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/** Stand-in for appcompat's AlertDialog (not served here): a dialog that shows the builder's custom view. */
public class AlertDialog extends Dialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            return dialog;
        }
    }
}
