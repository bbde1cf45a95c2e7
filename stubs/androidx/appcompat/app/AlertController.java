// Stand-in for an outside dialog library's controller: only its params, which the builder b.b.a.k.a_2
// fills and hands on to the framework's AlertDialog.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.view.View;

public class AlertController {

    public static class b_2 {
        /** Message. */
        public CharSequence h;
        /** Positive button text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        /** Negative button text and listener. */
        public CharSequence l;
        public DialogInterface.OnClickListener n;
        /** Whether back cancels the dialog. */
        public boolean r = true;
        /** Custom view; y, the id of a layout for it, and E, its spacing, are not used here. */
        public View z;
        public int y;
        public boolean E;
    }
}
