/*
 * JobFragment registers this as AdManager's interstitialRefresher; refresh() redraws that
 * fragment's job list if it has an adapter.
 */
package app.ui.fragments;

import app.core.AdManager;

public class JobAdapterRefreshListener implements AdManager.Refreshable {
    public final JobFragment jobFragment;

    public JobAdapterRefreshListener(JobFragment jobFragment) {
        this.jobFragment = jobFragment;
    }

    @Override
    public void refresh() {
        if (jobFragment.jobAdapter != null) jobFragment.jobAdapter.notifyDataSetChanged();
    }
}
