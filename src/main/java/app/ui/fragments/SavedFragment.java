/*
 * Lists jobs saved in the local JobDatabase. loadSaved reads them through getJobs and wraps them
 * in a new JobAdapter, built with true and a RemovalHandler. It then shows or hides the empty
 * view. onCreateView runs loadSaved once and then registers the fragment as AdManager's
 * bannerRefresher, so the list can be rebuilt from there. onDestroy withdraws that registration
 * only if it still belongs to this fragment.
 */
package app.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AdManager;
import app.data.JobDatabase;
import app.list.JobAdapter;
import app.model.JobDetails;

import com.google.gson.Gson;
import com.syvefen.hulesera.R;
import com.syvefen.hulesera.activities.DetailActivity;

import java.util.List;

public class SavedFragment extends Fragment {

    public Context context;
    public View rootView;
    public RecyclerView savedList;
    public View emptyView;
    /**
     * Replaced on every loadSaved and given to the new adapter, so it holds the rows read last
     * from the database.
     */
    public List<JobDetails> savedJobs;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_saved, container, false);
        context = getContext();

        savedList = rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.k(LinearLayoutManager.VERTICAL);
        savedList.setLayoutManager(layoutManager);

        emptyView = rootView.findViewById(R.id.noSavedFoundView);

        loadSaved();

        // A later SavedFragment replaces this registration, and onDestroy allows for that.
        AdManager.getInstance(context).bannerRefresher = new SavedAdapterRefreshListener(this);

        return rootView;
    }

    // Once destroyed, the fragment leaves the singleton, unless a newer one took its place.
    @Override
    public void onDestroy() {
        AdManager adManager = AdManager.getInstance(context);
        if (adManager.bannerRefresher instanceof SavedAdapterRefreshListener
                && ((SavedAdapterRefreshListener) adManager.bannerRefresher).savedFragment == this) {
            adManager.bannerRefresher = null;
        }
        super.onDestroy();
    }

    /**
     * Entry point for SavedAdapterRefreshListener.refresh.
     */
    public static void reloadSaved(SavedFragment savedFragment) {
        savedFragment.loadSaved();
    }

    public final void loadSaved() {
        try {
            // A new JobDatabase is opened on every load.
            JobDatabase databaseHelper = new JobDatabase(context);
            savedJobs = databaseHelper.getJobs();

            JobAdapter adapter = new JobAdapter(context, savedJobs, true);
            adapter.removalListener = new RemovalHandler(this);
            // A new adapter on each load replaces the previous list completely.
            savedList.setAdapter(adapter);
            emptyView.setVisibility(View.GONE);

            adapter.clickListener = new JobAdapter.JobClickListener() {
                @Override
                public void onJobClick(JobDetails job) {
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("json", new Gson().toJson(job));
                    startActivity(intent);
                }
            };

            // The empty view appears only when there are zero saved jobs; an exception earlier in
            // the block is swallowed and skips this check.
            if (savedJobs.size() == 0) emptyView.setVisibility(View.VISIBLE);
            else emptyView.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Lets the saved list's adapter show this fragment's empty view once its last row is gone.
     */
    public static class RemovalHandler implements JobAdapter.JobRemovalListener {
        public final SavedFragment host;

        public RemovalHandler(SavedFragment host) {
            this.host = host;
        }
    }
}
