package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import androidx.appcompat.app.AlertController;

// A dialog that shows the custom view given in its builder's params.
public class CompatAlertDialog extends Dialog {

    public CompatAlertDialog(Activity activity) {
        super(activity);
    }

    public static class Builder {
        public final AlertController.b params = new AlertController.b();
        public final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public CompatAlertDialog create() {
            CompatAlertDialog dialog = new CompatAlertDialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(params.z);
            return dialog;
        }
    }
}
