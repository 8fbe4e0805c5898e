package app.ui.fragments;

import android.view.View;

import app.core.Utils;

public class JobRetryListener implements View.OnClickListener {
    public final JobFragment jobFragment;

    public JobRetryListener(JobFragment jobFragment) {
        this.jobFragment = jobFragment;
    }

    @Override
    public void onClick(View view) {
        // Retry restarts from page 0, and only when the network is connected.
        if (Utils.isNetworkConnected(jobFragment.context)) {
            jobFragment.loadJobs(0);
        }
    }
}
