/*
 * Forwards tab selections from a TabLayout to the main activity, moving its pager to the chosen
 * tab and highlighting that tab. Reselect and unselect events are ignored.
 */
package app.core;

import com.google.android.material.tabs.TabLayout;
import com.syvefen.hulesera.MainActivity;

public class TabListener implements TabLayout.OnTabSelectedListener {

    /**
     * Held for the listener's lifetime to reach the pager and the highlight method.
     */
    public final MainActivity activity;

    public TabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Page and highlight both follow the tab position, so they always match.
        activity.pager.setCurrentItem(tab.getPosition());
        activity.highlightTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
