package app.ui.fragments;

import android.view.View;

import app.core.Utils;

/**
 * Click handler for the retry button on the home screen's no-internet view.
 */
public class HomeRetryListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public HomeRetryListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        // Reloads only when the network is connected; otherwise the tap does nothing.
        if (Utils.isNetworkConnected(homeFragment.context)) {
            homeFragment.loadHome();
        }
    }
}
