// Stand-in for an outside support library's task that hands permission results to an activity
// that takes them (b.g.a.b_2.a_2), where the system asks the user nothing.
package b.g.a;

import android.app.Activity;
import android.content.pm.PackageManager;

public class a_2 implements Runnable {
    private final String[] permissions;
    private final Activity activity;
    private final int requestCode;

    public a_2(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        int[] results = new int[permissions.length];
        PackageManager pm = activity.getPackageManager();
        for (int i = 0; i < permissions.length; i++) {
            results[i] = pm.checkPermission(permissions[i], activity.getPackageName());
        }
        ((b_2.a_2) activity).onRequestPermissionsResult(requestCode, permissions, results);
    }
}
