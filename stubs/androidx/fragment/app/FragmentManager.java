// Stand-in for the fragment manager of an activity: creates fragments (host, create, view) and
// destroys them all with the activity.
package androidx.fragment.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    final Activity activity;
    private final List<Fragment> created = new ArrayList<>();

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    /** Begins a transaction. */
    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /**
     * Creates the fragment on first use (attach host, create), then makes its view for the
     * container.
     */
    public View createView(Fragment fragment, ViewGroup container) {
        if (!created.contains(fragment)) {
            fragment.host = activity;
            created.add(fragment);
            // onCreate always gets a null bundle here, unlike the real manager, which hands saved
            // state on re-creation.
            fragment.onCreate(null);
        }
        return fragment.onCreateView(activity.getLayoutInflater(), container, null);
    }

    /** Destroys every fragment this manager created. */
    public void destroyAll() {
        for (Fragment fragment : created) {
            fragment.onDestroy();
        }
        created.clear();
    }
}
