package app.core;

import com.google.android.material.tabs.TabLayout;
import com.syvefen.hulesera.MainActivity;

/**
 * Keeps the pager and the tab highlight in step. a and c do nothing.
 */
public class TabListener implements TabLayout.d {

    public final MainActivity activity;

    public TabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.g tab) {

    }

    @Override
    public void b(TabLayout.g tab) {
        // Page and highlight both follow tab.d, so they always match.
        activity.pager.setCurrentItem(tab.d);
        activity.highlightTab(tab.d);
    }

    @Override
    public void c(TabLayout.g tab) {

    }
}
