// Stand-in for a fragment transaction: collects operations, commit runs them.
package b.k.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class s {

    /** Operation code: replace what the container shows. */
    private static final int REPLACE = 2;

    private final j manager;
    private final List<Runnable> operations = new ArrayList<>();

    s(j manager) {
        this.manager = manager;
    }

    /** Adds the fragment to the container; op 2 replaces what is there. The tag is not used. */
    public s a(int containerId, Fragment fragment, String tag, int op) {
        operations.add(() -> {
            ViewGroup container = manager.activity.findViewById(containerId);
            if (op == REPLACE) {
                container.removeAllViews();
            }
            View view = manager.createView(fragment, container);
            if (view != null) {
                container.addView(view);
            }
        });
        return this;
    }

    /** Commit: runs the operations now. */
    public void a() {
        for (Runnable operation : operations) {
            operation.run();
        }
        operations.clear();
    }
}
