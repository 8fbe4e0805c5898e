// Stand-in for the view pager: shows the current page's fragment view (the others hidden), keeps
// the pages within the offscreen limit alive and tells its listeners when the page changes.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * There is no touch handling: pages change only through setCurrentItem, never by swiping as in the
 * library.
 */
public class ViewPager extends FrameLayout {

    /** Hears which page is shown. */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private final Map<Integer, View> pages = new HashMap<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private int current;
    private int offscreenLimit = 1;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        removeAllViews();
        pages.clear();
        this.adapter = adapter;
        current = 0;
        populate();
    }

    /** Adds a page-change listener. */
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenLimit = Math.max(1, limit);
        populate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        // Out-of-range items are ignored here; the library clamps them to the first or last page.
        if (adapter == null || item == current || item < 0 || item >= adapter.getCount()) {
            return;
        }
        current = item;
        populate();
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
        }
    }

    /** Makes the pages near the current one, drops the others and shows only the current one. */
    private void populate() {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            boolean keep = Math.abs(i - current) <= offscreenLimit;
            View page = pages.get(i);
            if (keep && !pages.containsKey(i)) {
                page = adapter.pageView(this, i);
                pages.put(i, page);
                if (page != null) {
                    addView(page);
                }
            } else if (!keep && pages.containsKey(i)) {
                pages.remove(i);
                if (page != null) {
                    removeView(page);
                }
                continue;
            }
            if (page != null && keep) {
                page.setVisibility(i == current ? VISIBLE : GONE);
            }
        }
    }
}
