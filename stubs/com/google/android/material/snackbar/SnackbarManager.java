// Stand-in for the snackbar manager: the one manager that shows one bar at a time and takes it
// away again after its duration.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;

public class SnackbarManager {

    /** What the manager drives: puts the bar on screen and takes it away. */
    public interface Callback {
        void show();

        void dismiss();
    }

    private static final int SHORT_MILLIS = 1500;
    private static final int LONG_MILLIS = 2750;

    private static SnackbarManager instance;

    private Callback shown;

    /** The one manager. */
    public static SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    /** Shows the bar for the duration: -1 short, 0 long, positive millis. */
    public void show(int duration, Callback callback) {
        if (shown != null && shown != callback) {
            shown.dismiss();
        }
        shown = callback;
        callback.show();
        // A duration of -2, the library's indefinite length, gets the long time here, where the
        // library never hides such a bar on its own.
        int millis = duration > 0 ? duration : duration == -1 ? SHORT_MILLIS : LONG_MILLIS;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            callback.dismiss();
            if (shown == callback) {
                shown = null;
            }
        }, millis);
    }
}
