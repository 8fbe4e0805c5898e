// Stand-in for the Back dispatcher of an activity: with no callbacks of its own, Back closes the
// activity.
package androidx.activity;

import android.app.Activity;

public class OnBackPressedDispatcher {

    private final Activity activity;

    public OnBackPressedDispatcher(Activity activity) {
        this.activity = activity;
    }

    /**
     * Always finishes the activity; the real dispatcher first runs any enabled registered
     * callbacks.
     */
    public void onBackPressed() {
        activity.finish();
    }
}
