/*
 * Forwards SwipeRefreshLayout's pull-to-refresh gesture to HomeFragment.retryLoad, which runs
 * loadHome again on the fragment it was built with.
 */
package app.ui.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeFragment homeFragment;

    public HomeRefreshListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onRefresh() {
        HomeFragment.retryLoad(homeFragment);
    }
}
