package app.ui.fragments;

import android.view.View;

import b.u.y;

public class JobRetryListener implements View.OnClickListener {
    public final JobFragment jobFragment;

    public JobRetryListener(JobFragment jobFragment) {
        this.jobFragment = jobFragment;
    }

    @Override
    public void onClick(View view) {
        // Retry restarts from page 0, and only when y.d accepts the context.
        if (y.d(jobFragment.context)) {
            jobFragment.loadJobs(0);
        }
    }
}
