// Stand-in for the snackbar manager: the one manager that shows one bar at a time and takes it
// away again after its duration.
package c.b.b.b.t;

import android.os.Handler;
import android.os.Looper;

public class h {

    /** What the manager drives: puts the bar on screen and takes it away. */
    public interface Callback {
        void show();

        void dismiss();
    }

    private static final int SHORT_MILLIS = 1500;
    private static final int LONG_MILLIS = 2750;

    private static h instance;

    private Callback shown;

    /** The one manager. */
    public static h b() {
        if (instance == null) {
            instance = new h();
        }
        return instance;
    }

    /** Shows the bar for the duration: -1 short, 0 long, positive millis. */
    public void a(int duration, Callback callback) {
        if (shown != null && shown != callback) {
            shown.dismiss();
        }
        shown = callback;
        callback.show();
        int millis = duration > 0 ? duration : duration == -1 ? SHORT_MILLIS : LONG_MILLIS;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            callback.dismiss();
            if (shown == callback) {
                shown = null;
            }
        }, millis);
    }
}
