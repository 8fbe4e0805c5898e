/*
 * Shows a paged job list in an XRecyclerView with pull-to-refresh and load-more. The list holds
 * all jobs, or a single category chosen by the "id" argument. loadJobs requests one page and
 * passes the response to showJobs. showJobs replaces the adapter for page 0 or the cached render,
 * and appends for later pages. currentPage records the last page that arrived, and is -1 before
 * any has. For the all-jobs list, a response that replaces the list is cached under "job_son" and
 * drawn on the next creation. While it lives, the fragment registers two listeners with the
 * AdManager singleton and removes them in onDestroy if they are still its own.
 */
package app.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.AdManager;
import app.core.RequestManager;
import app.core.Utils;
import app.data.ApiEndpoints;
import app.data.Preferences;
import app.list.JobAdapter;
import app.listeners.ApiKeyRequest;
import app.model.JobDetails;

import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.syvefen.hulesera.R;
import com.syvefen.hulesera.activities.DetailActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobFragment extends Fragment {

    public Context context;
    public View rootView;
    public StringRequest request;
    public JobAdapter jobAdapter;
    public XRecyclerView jobRecycler;
    public View loadingView;
    public View noInternetView;
    public String categoryId = "0"; // 0 means "All Jobs"
    /**
     * Stays -1 until the first response; after that, each successful response sets it to the page
     * it answered, and both showJobs and load-more read it.
     */
    public int currentPage = -1;
    /**
     * Becomes true on the first successful response; JobLoadMoreListener ignores load-more until
     * then.
     */
    public boolean hasLoaded = false;
    /**
     * Set only when the all-jobs cache was drawn; it stops the loading view from being centred and
     * keeps the no-internet view hidden when a request fails.
     */
    public boolean hasCachedData = false; 

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_job, container, false);
        context = getContext();

        // Without an "id" argument the fragment shows the all-jobs list.
        if (getArguments() != null) categoryId = getArguments().getString("id", "0");

        jobRecycler = rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.k(LinearLayoutManager.VERTICAL);
        jobRecycler.setLayoutManager(layoutManager);
        jobRecycler.setLoadingMoreProgressStyle(4);
        jobRecycler.setRefreshProgressStyle(22);

        loadingView = rootView.findViewById(R.id.loadingView);
        loadingView.setVisibility(View.GONE);
        noInternetView = rootView.findViewById(R.id.noInternetView);
        noInternetView.setVisibility(View.GONE);

        // One listener serves both gestures: pull-to-refresh asks for page 0 and load-more asks
        // for currentPage + 1.
        jobRecycler.setLoadingListener(new JobLoadMoreListener(this));

        noInternetView.findViewById(R.id.buttonRetry).setOnClickListener(new JobRetryListener(this));

        // Both slots on the singleton are overwritten by whichever JobFragment created its view
        // last, which is why onDestroy checks ownership.
        AdManager.getInstance(context).requestManager = new JobNetworkStatusListener(this);
        AdManager.getInstance(context).interstitialRefresher = new JobAdapterRefreshListener(this);

        // Only the all-jobs list has a cache; it is drawn before the request so the screen is not
        // empty in the meantime.
        if (categoryId.equals("0") && Preferences.readString(context, "job_son", null) != null) {
            hasCachedData = true;
            showJobs(Preferences.readString(context, "job_son", null));
        }

        loadJobs(0);

        return rootView;
    }

    public final void loadJobs(int page) {
        String mUrl;
        // Example: page 2 of all jobs requests apiUrl() + "job/get?page=2" + suffix; with category
        // "7" it becomes apiUrl() + "job/getjobBycategory?page=2" + suffix + "&id=7".
        mUrl = ApiEndpoints.apiUrl() + "job/get?page=" + page + Utils.apiQuerySuffix(context);

        if (!categoryId.equals("0")) {
            // A category uses its own endpoint and appends its id after the API query suffix.
            mUrl = ApiEndpoints.apiUrl() + "job/getjobBycategory?page=" + page + Utils.apiQuerySuffix(context) + "&id=" + categoryId;
        }

        // Before the first page arrives, show the loading view;
        // centre it while nothing is displayed yet.
        if (currentPage == -1) {
            loadingView.setVisibility(View.VISIBLE);
            if (!hasLoaded && !hasCachedData) {
                // The cast requires the loading view's parent to be a RelativeLayout; -1 is
                // RelativeLayout.TRUE, so the rule turns centring on.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) loadingView.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                loadingView.setLayoutParams(params);
            }
        }

        // Each attempt clears an earlier no-internet view; only a failed first page with no cache
        // shows it again.
        noInternetView.setVisibility(View.GONE);

        try {
            request = new StringRequest(mUrl,
                    response -> {
                        // Set before showJobs so that it can tell a first page, which replaces the
                        // list, from a later page, which is appended.
                        currentPage = page;
                        jobRecycler.loadMoreComplete();
                        // Both completions are signalled because the callback cannot tell whether
                        // a refresh or a load-more started the request.
                        jobRecycler.refreshComplete();
                        showJobs(response);
                        // A fresh first page re-enables loading more.
                        if (page == 0) jobRecycler.setLoadingMoreEnabled(true);
                        hasLoaded = true; 
                        loadingView.setVisibility(View.GONE);
                    },
                    error -> {
                        jobRecycler.loadMoreComplete();
                        // Only show no-internet screen if the very first page fails AND
                        // we have no cached data to show instead.
                        if (currentPage == -1 && !hasCachedData) {
                            noInternetView.setVisibility(View.VISIBLE);
                        }
                        loadingView.setVisibility(View.GONE);
                        jobRecycler.refreshComplete();
                    }
            ) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("api_key", "YOUR_API_KEY");
                    params.put("api_key2", "YOUR_API_KEY_2");
                    return params;
                }

                @Override
                public String getUrl() {
                    return ApiKeyRequest.withParams(super.getUrl(), getParams());
                }
            };
            // Unlike the home request, job pages are never served from Volley's cache.
            request.setShouldCache(false);
            RequestManager.getInstance(context).addToRequestQueue(request, "volley_request_tag_1");
        } catch (Exception ignored) {
        }
    }

    public final void showJobs(String response) {
        List<JobDetails> jobs = Utils.parseJobs(response, "job");

        // The empty-category view appears only for page 0 of a category, not for the cached render
        // at -1.
        if (!categoryId.equals("0") && jobs.size() == 0 && currentPage == 0) {
            rootView.findViewById(R.id.noJobFoundView).setVisibility(View.VISIBLE);
        }

        // An empty page ends load-more; the response callback turns it back on after page 0.
        if (jobs.size() == 0) jobRecycler.setLoadingMoreEnabled(false);

        // No adapter yet, page 0, or the cached render (-1) replaces the list. Later pages append
        // to it and call notifyDataSetChanged().
        if (jobAdapter == null || currentPage == 0 || currentPage == -1) {
            // A new adapter drops every row shown before, including cached ones.
            jobAdapter = new JobAdapter(context, jobs);
            jobRecycler.setAdapter(jobAdapter);

            // Only all-jobs responses that replace the list are cached.
            if (categoryId.equals("0")) Preferences.writeString(context, "job_son", response);
        } else if (currentPage > 0) { jobAdapter.jobs.addAll(jobs); jobAdapter.notifyDataSetChanged(); }

        // Attached again after every call, so a newly created adapter also opens DetailActivity.
        // The job is sent as Gson output under "json".
        if (jobAdapter != null) jobAdapter.clickListener = new JobAdapter.JobClickListener() {
            @Override
            public void onJobClick(JobDetails job) {
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("json", new Gson().toJson(job));
                startActivity(intent);
            }
        };
    }

    // Once destroyed, the fragment leaves the singleton, unless a newer one took its place.
    @Override
    public void onDestroy() {
        AdManager adManager = AdManager.getInstance(context);
        // instanceof is false for null, so an empty slot is left alone.
        if (adManager.requestManager instanceof JobNetworkStatusListener
                && ((JobNetworkStatusListener) adManager.requestManager).jobFragment == this) {
            adManager.requestManager = null;
        }
        if (adManager.interstitialRefresher instanceof JobAdapterRefreshListener
                && ((JobAdapterRefreshListener) adManager.interstitialRefresher).jobFragment == this) {
            adManager.interstitialRefresher = null;
        }
        super.onDestroy();
    }

    public static View getLoadingView(JobFragment jobFragment) {
        return jobFragment.loadingView;
    }

    /**
     * Used by JobLoadMoreListener for pull-to-refresh.
     */
    public static void reloadJobs(JobFragment jobFragment, int page) {
        jobFragment.loadJobs(page);
    }
}
