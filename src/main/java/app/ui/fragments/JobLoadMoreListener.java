package app.ui.fragments;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class JobLoadMoreListener implements XRecyclerView.LoadingListener {
    public final JobFragment jobFragment;

    public JobLoadMoreListener(JobFragment jobFragment) {
        this.jobFragment = jobFragment;
    }

    @Override
    public void onLoadMore() {
        // Before any page has arrived, no page is requested and loading more is ended instead.
        // Otherwise the page after currentPage is requested.
        if (jobFragment.hasLoaded)
            jobFragment.loadJobs(jobFragment.currentPage + 1);
        else jobFragment.jobRecycler.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        JobFragment.reloadJobs(jobFragment, 0);
    }
}
