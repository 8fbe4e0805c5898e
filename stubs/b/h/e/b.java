// Stand-in for the activity options helper: plain options give no bundle; b.a wraps the
// framework ActivityOptions.
package b.h.e;

import android.app.ActivityOptions;
import android.os.Bundle;

public class b {

    /** The options as the Bundle startActivity takes. */
    public Bundle a() {
        return null;
    }

    public static class a extends b {
        private final ActivityOptions options;

        public a(ActivityOptions options) {
            this.options = options;
        }

        @Override
        public Bundle a() {
            return options.toBundle();
        }
    }
}
