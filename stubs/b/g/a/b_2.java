// Stand-in for an outside support library's activity helpers for permissions.
package b.g.a;

import android.app.Activity;
import android.os.Build;

public class b_2 {

    /** Told the request code of a permission request before it is made. */
    public interface b_3 {
        void a(int requestCode);
    }

    /** Receives the results of a permission request. */
    public interface a_2 {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /** Whether to show the user why the permission is asked for. */
    public static boolean a(Activity activity, String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.shouldShowRequestPermissionRationale(permission);
    }
}
