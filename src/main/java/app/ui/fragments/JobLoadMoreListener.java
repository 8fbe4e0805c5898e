package app.ui.fragments;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class JobLoadMoreListener implements XRecyclerView.d {
    public final JobFragment jobFragment;

    public JobLoadMoreListener(JobFragment jobFragment) {
        this.jobFragment = jobFragment;
    }

    @Override
    public void a() {
        // Before any page has arrived, no page is requested and H() is called instead. Otherwise
        // the page after currentPage is requested.
        if (jobFragment.hasLoaded)
            jobFragment.loadJobs(jobFragment.currentPage + 1);
        else jobFragment.jobRecycler.H();
    }

    @Override
    public void b() {
        JobFragment.reloadJobs(jobFragment, 0);
    }
}
