// Stand-in for an outside utility class: a pause, and a short toast.
package a.a.a.b.g;

import android.app.ActivityThread;
import android.widget.Toast;

public class k {
    /** Sleeps for that many milliseconds; an interrupt ends the pause early. */
    public static void a(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Shows a short toast. */
    public static void c(String text) {
        Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
