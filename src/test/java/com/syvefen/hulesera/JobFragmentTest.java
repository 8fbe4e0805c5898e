/*
 * Exercises the job list on the pager's second page against TestApi. It covers paging with a
 * load-more that recovers from a failure, the end of the list, pull-to-refresh, an offline start
 * served from cache, and row bookmarking and opening. The fragment is reached through
 * AdManager.instance.requestManager so tests can watch its request and currentPage.
 */
package com.syvefen.hulesera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.AdManager;
import app.core.Utils;
import app.data.JobDatabase;
import app.data.Preferences;
import app.list.JobOpenClickListener;
import app.model.JobDetails;
import app.ui.fragments.JobFragment;
import app.ui.fragments.JobNetworkStatusListener;

import com.google.gson.Gson;
import com.syvefen.hulesera.activities.DetailActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JobFragmentTest {

    private MainActivity main;
    private View page;
    private View list;

    private void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = main.pager.getChildAt(1);
        list = page.findViewById(R.id.recyclerView);
    }

    private ViewGroup rows() {
        return (ViewGroup) ((ViewGroup) ((ViewGroup) list).getChildAt(0)).getChildAt(0);
    }

    private String title(int row) {
        return ((TextView) rows().getChildAt(row).findViewById(R.id.textViewTitle)).getText().toString();
    }

    private int icon(View row) {
        // The icon's source resource shows whether the row is saved.
        ImageView save = row.findViewById(R.id.buttonSave);
        return shadowOf(save.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pagesLoadMoreAndPullToRefresh() {
        TestApi.start();
        startMain();
        TestApi.waitFor(() -> rows().getChildCount() == 10);
        // The first page is cached under "job_son" as ten jobs, first id 15 and last id 6, in the
        // order shown.
        List<JobDetails> cached = Utils.parseJobs(Preferences.readString(main, "job_son", ""), "job");
        assertEquals(10, cached.size());
        assertEquals("15", cached.get(0).id);
        assertEquals("6", cached.get(9).id);
        assertEquals(cached.get(0).title, title(0));
        assertEquals(cached.get(9).title, title(9));

        JobFragment fragment = ((JobNetworkStatusListener) AdManager.instance.requestManager).jobFragment;
        // The helper drives a load-more after a failed attempt, which adds five rows, while the
        // cache keeps only the first ten.
        TestApi.loadMoreAfterAFailure(list, () -> fragment.request);
        TestApi.waitFor(() -> rows().getChildCount() == 15);
        assertEquals("Android Developer", title(14));
        assertEquals(10, Utils.parseJobs(Preferences.readString(main, "job_son", ""), "job").size());

        // Scrolling past the end asks for the next page, which adds nothing: currentPage becomes 2
        // and the row count stays 15.
        list.scrollBy(0, 100000);
        TestApi.waitFor(() -> fragment.currentPage == 2);
        assertEquals(15, rows().getChildCount());
        Object last = fragment.request;
        list.scrollBy(0, 100000);
        // Scrolling at the end again must send no new request, so the request object stays the
        // same.
        assertSame(last, fragment.request);

        list.scrollTo(0, 0);
        // Pulling from the top drops the extra pages, leaving ten rows and page 0.
        TestApi.pull(list);
        TestApi.waitFor(() -> rows().getChildCount() == 10);
        assertEquals(0, fragment.currentPage);
    }

    @Test
    public void offlineShowsNoInternetThenRetryAndCacheServesNextStart() {
        TestApi.offline();
        startMain();
        View noInternet = page.findViewById(R.id.noInternetView);
        TestApi.waitFor(() -> noInternet.getVisibility() == View.VISIBLE);
        assertEquals(0, rows().getChildCount());

        TestApi.start();
        noInternet.findViewById(R.id.buttonRetry).performClick();
        TestApi.waitFor(() -> rows().getChildCount() == 10);
        assertEquals(View.GONE, noInternet.getVisibility());

        // The second start is offline but finds the cached first page, so its rows show at once.
        TestApi.offline();
        startMain();
        assertEquals(10, rows().getChildCount());
        View loading = page.findViewById(R.id.loadingView);
        TestApi.waitFor(() -> loading.getVisibility() == View.GONE);
        // With cached rows shown, the failed refresh does not bring up the no-internet view.
        assertEquals(View.GONE, page.findViewById(R.id.noInternetView).getVisibility());
        assertEquals(10, rows().getChildCount());
    }

    @Test
    public void rowBookmarkTogglesAndOpenIsGuarded() {
        TestApi.start();
        startMain();
        TestApi.waitFor(() -> rows().getChildCount() == 10);
        View row = rows().getChildAt(0);
        JobDatabase database = new JobDatabase(main);

        // Save toggles job 15 in the database and switches the icon between saved and bookmark.
        row.findViewById(R.id.buttonSave).performClick();
        assertTrue(database.hasJob("15"));
        assertEquals(R.drawable.ic_vector_saved, icon(row));
        row.findViewById(R.id.buttonSave).performClick();
        assertFalse(database.hasJob("15"));
        assertEquals(R.drawable.ic_vector_bookmark, icon(row));

        View open = row.findViewById(R.id.rowContainer);
        ((JobOpenClickListener) shadowOf(open).getOnClickListener()).adapter.lastClickTime = 0;
        open.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("15", new Gson().fromJson(detail.getStringExtra("json"), JobDetails.class).id);
        // An immediate second open is ignored by the guard, so no activity starts.
        rows().getChildAt(1).findViewById(R.id.rowContainer).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
