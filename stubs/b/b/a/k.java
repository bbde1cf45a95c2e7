// Stand-in for an outside dialog library's alert dialog, on the framework's AlertDialog.
package b.b.a;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public class k extends AlertDialog {

    protected k(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class a_2 {
        public final AlertController.b_2 a = new AlertController.b_2();
        private final Context context;
        private final int theme;

        public a_2(Context context) {
            this(context, 0);
        }

        public a_2(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        /** Sets the custom view. */
        public a_2 a(android.view.View view) {
            a.z = view;
            return this;
        }

        /** Makes the dialog from the params. */
        public k a() {
            k dialog = new k(context, theme);
            if (a.h != null) {
                dialog.setMessage(a.h);
            }
            if (a.i != null) {
                dialog.setButton(BUTTON_POSITIVE, a.i, a.k);
            }
            if (a.l != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.l, a.n);
            }
            if (a.z != null) {
                dialog.setView(a.z);
            }
            // Only cancelability carries over. The library's builder also ties
            // close-on-outside-touch to it and sets cancel, dismiss and key listeners.
            dialog.setCancelable(a.r);
            return dialog;
        }
    }
}
