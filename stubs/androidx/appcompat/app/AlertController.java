package androidx.appcompat.app;

import android.view.View;

/** Stand-in for appcompat's AlertController (not served here): only the dialog parameters that the app sets. */
public class AlertController {

    /** The alert's parameters: z the custom view, y its layout id, E whether view spacing is given. */
    public static class b {
        public View z;
        public int y;
        public boolean E;
    }
}
