// Stand-in for the activity options helper: plain options give no bundle; ActivityOptionsCompatImpl
// wraps the framework ActivityOptions.
package androidx.core.app;

import android.app.ActivityOptions;
import android.os.Bundle;

public class ActivityOptionsCompat {

    /** The options as the Bundle startActivity takes. */
    public Bundle toBundle() {
        return null;
    }

    public static class ActivityOptionsCompatImpl extends ActivityOptionsCompat {
        private final ActivityOptions options;

        public ActivityOptionsCompatImpl(ActivityOptions options) {
            this.options = options;
        }

        @Override
        public Bundle toBundle() {
            return options.toBundle();
        }
    }
}
