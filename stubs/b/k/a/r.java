// Stand-in for the fragment pager adapter: one fragment per page, made once by c(int) and
// created through the manager; its view is made for the pager on demand.
package b.k.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public abstract class r {

    private final j manager;
    private final Map<Integer, Fragment> pages = new HashMap<>();

    public r(j manager) {
        this.manager = manager;
    }

    /** The fragment of a page. */
    public abstract Fragment c(int position);

    /** The page count. */
    public abstract int a();

    /** Makes the view of a page, creating its fragment the first time. */
    public View pageView(ViewGroup pager, int position) {
        Fragment fragment = pages.get(position);
        if (fragment == null) {
            fragment = c(position);
            pages.put(position, fragment);
        }
        return manager.createView(fragment, pager);
    }
}
