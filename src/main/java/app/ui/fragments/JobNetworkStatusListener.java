/*
 * Holds the JobFragment registered as AdManager's requestManager, which JobFragment.onDestroy
 * compares against itself.
 */
package app.ui.fragments;

import app.core.AdManager;

public class JobNetworkStatusListener implements AdManager.AdCallback {
    public final JobFragment jobFragment;

    public JobNetworkStatusListener(JobFragment jobFragment) {
        this.jobFragment = jobFragment;
    }
}
