// Stand-in for the fragment pager adapter: one fragment per page, made once by getItem(int) and
// created through the manager; its view is made for the pager on demand.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public abstract class FragmentPagerAdapter {

    private final FragmentManager manager;
    private final Map<Integer, Fragment> pages = new HashMap<>();

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment of a page. */
    public abstract Fragment getItem(int position);

    /** The page count. */
    public abstract int getCount();

    /** Makes the view of a page, creating its fragment the first time. */
    public View pageView(ViewGroup pager, int position) {
        Fragment fragment = pages.get(position);
        if (fragment == null) {
            fragment = getItem(position);
            pages.put(position, fragment);
        }
        return manager.createView(fragment, pager);
    }
}
