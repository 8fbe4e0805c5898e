// Stand-in for a fragment transaction: collects operations, commit runs them.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {

    private final FragmentManager manager;
    private final List<Runnable> operations = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** Puts the fragment in the container in place of what is there. The tag is not used. */
    public FragmentTransaction replace(int containerId, Fragment fragment, String tag) {
        operations.add(() -> {
            ViewGroup container = manager.activity.findViewById(containerId);
            container.removeAllViews();
            View view = manager.createView(fragment, container);
            if (view != null) {
                container.addView(view);
            }
        });
        return this;
    }

    /** Runs the operations now. */
    public void commit() {
        // Runs the operations at once; the library's commit only schedules them for the main
        // thread.
        for (Runnable operation : operations) {
            operation.run();
        }
        operations.clear();
    }
}
