/*
 * Runs SearchActivity against the local JobApiServer. It checks filling the spinners from
 * predefined data, searching by keyword and filters, the advanced panel with Back and Up, and
 * paging and retry after network failures. open() fetches the predefined data and stores it under
 * preload_json before building the activity, since the spinners are filled from that preference.
 * search() blocks until either a page has loaded or the no-internet view shows. The other helpers
 * read the activity's adapter and fields directly.
 */
package com.syvefen.hulesera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import app.data.Preferences;
import app.list.ItemSpinnerAdapter;
import app.model.JobDetails;

import com.google.gson.Gson;
import com.syvefen.hulesera.activities.DetailActivity;
import com.syvefen.hulesera.activities.SearchActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SearchActivity a;

    @Before
    public void open() throws Exception {
        String base = TestApi.start();
        // The stored JSON is exactly the server's answer, so the spinner names asserted below come
        // from the server's data.
        try (InputStream in = new URL(base + "JobApi/index.php/api/search/getPreDefinedData").openStream()) {
            Preferences.writeString(RuntimeEnvironment.getApplication(), "preload_json", new String(in.readAllBytes()));
        }
        a = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private void search(String key) {
        a.searchEditText.setText(key);
        a.findViewById(R.id.buttonSearch).performClick();
        // Ending on either outcome lets an offline search return at once instead of timing out
        // after 15 s.
        TestApi.waitFor(() -> a.pageLoaded || a.noInternetView.getVisibility() == View.VISIBLE);
    }

    private String ids() {
        return a.resultsAdapter.jobs.stream().map(job -> job.id).collect(Collectors.joining(","));
    }

    private static String names(Spinner spinner) {
        return ((ItemSpinnerAdapter) spinner.getAdapter()).items.stream().map(p -> p.value)
                .collect(Collectors.joining(","));
    }

    private int icon() {
        return shadowOf(a.expandImage.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void searchesByKeywordAndFilters() {
        assertEquals("All,North Valley,Lakeside,Eastport,Hillcrest", names(a.regionSpinner));
        assertEquals("All,Software & IT,Finance & Accounting,Health Care,Teaching", names(a.categorySpinner));
        assertEquals("All,Full time,Part time,Contract", names(a.employmentTypeSpinner));
        assertEquals("All,Diploma,Bachelor's degree,Master's degree", names(a.educationLevelSpinner));

        // An empty keyword must only toast and never build a request, so searchRequest stays null.
        a.findViewById(R.id.buttonSearch).performClick();
        assertEquals(a.getString(R.string.please_fill_you_search_query), ShadowToast.getTextOfLatestToast());
        assertNull(a.searchRequest);

        search("developer");
        // Ids come newest first. Index 3 of "All,Full time,Part time,Contract" is Contract, which
        // narrows the same keyword from 7,4,1 to 4.
        assertEquals("7,4,1", ids());
        a.employmentTypeSpinner.setSelection(3);
        search("developer");
        assertEquals("4", ids());

        a.employmentTypeSpinner.setSelection(0);
        // With the filter back on All, a keyword with no match gives an empty list and the
        // no-result view.
        search("zzz");
        assertEquals("", ids());
        assertEquals(View.VISIBLE, a.noResultFoundView.getVisibility());
    }

    @Test
    public void panelBackAndUp() {
        assertEquals(View.GONE, a.advancedSearchContainer.getVisibility());
        a.expandImage.performClick();
        assertEquals(View.VISIBLE, a.advancedSearchContainer.getVisibility());
        assertEquals(R.drawable.ic_vector_collaps_button, icon());
        a.expandImage.performClick();
        assertEquals(View.GONE, a.advancedSearchContainer.getVisibility());
        assertEquals(R.drawable.ic_vector_expand_button, icon());

        // With the panel open and text entered, the first Back only closes the panel; the second
        // clears the text and finishes.
        a.expandImage.performClick();
        a.searchEditText.setText("nurse");
        a.onBackPressed();
        assertEquals(View.GONE, a.advancedSearchContainer.getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertEquals("", a.searchEditText.getText().toString());
        assertTrue(a.isFinishing());

        // A fresh activity shows that Up, through android.R.id.home, clears the text and finishes
        // in one step and reports the item as handled.
        SearchActivity up = Robolectric.buildActivity(SearchActivity.class).setup().get();
        up.searchEditText.setText("nurse");
        assertTrue(up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertEquals("", up.searchEditText.getText().toString());
        assertTrue(up.isFinishing());
    }

    @Test
    public void retryLoadMoreAndOpen() {
        // Starting offline makes the first search fail onto the no-internet view; the retry, once
        // the server is back, loads the first ten results, ids 15 down to 6.
        TestApi.offline();
        search("e");
        assertEquals(View.VISIBLE, a.noInternetView.getVisibility());
        TestApi.start();
        a.noInternetView.findViewById(R.id.buttonRetry).performClick();
        TestApi.waitFor(() -> a.pageLoaded);
        assertEquals(View.GONE, a.noInternetView.getVisibility());
        assertEquals("15,14,13,12,11,10,9,8,7,6", ids());

        // The next-page load fails offline, then scrolling online retries it. currentPage reaching
        // 1 marks the second page, ids 5 to 1, appended to the first.
        TestApi.loadMoreAfterAFailure(a.recyclerView, () -> a.searchRequest);
        TestApi.waitFor(() -> a.currentPage == 1);
        assertEquals("15,14,13,12,11,10,9,8,7,6,5,4,3,2,1", ids());

        ViewGroup rows = (ViewGroup) ((ViewGroup) a.recyclerView.getChildAt(0)).getChildAt(0);
        assertEquals(15, rows.getChildCount());
        // Clearing lastClickTime keeps the adapter's timing check from swallowing the tap. Row 11
        // of 15,14,…,1 is id 4, which must arrive in the json extra.
        a.resultsAdapter.lastClickTime = 0;
        rows.getChildAt(11).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", new Gson().fromJson(next.getStringExtra("json"), JobDetails.class).id);
    }
}
