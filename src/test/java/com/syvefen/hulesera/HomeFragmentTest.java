package com.syvefen.hulesera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.data.Preferences;
import app.list.HorizontalJobOpenClickListener;
import app.model.JobDetails;

import com.google.gson.Gson;
import com.syvefen.hulesera.activities.DetailActivity;
import com.syvefen.hulesera.activities.JobActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private MainActivity main;
    private View home;

    private void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home page is the pager's first child, and every check finds its views by id inside
        // it.
        home = main.pager.getChildAt(0);
    }

    private ViewGroup rows(int listId) {
        // Steps two levels down from the list's view to the group that holds one child view per
        // row.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) home.findViewById(listId)).getChildAt(0)).getChildAt(0);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Intent open(int tip) {
        View row = rows(R.id.recyclerViewJob).getChildAt(tip).findViewById(R.id.rowContainer);
        ((HorizontalJobOpenClickListener) shadowOf(row).getOnClickListener()).adapter.lastClickTime = 0;
        row.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeAnswerFillsScreenAndCaches() {
        TestApi.start();
        startMain();
        // Waits for the category rows, which exist only once the home answer has been bound.
        TestApi.waitFor(() -> rows(R.id.recyclerViewCategory).getChildCount() > 0);

        assertEquals(View.VISIBLE, home.findViewById(R.id.imageSlider).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.textViewFeatured).getVisibility());
        assertFalse(text(home.findViewById(R.id.imageSlider), R.id.textViewTitle).isEmpty());
        ViewGroup tips = rows(R.id.recyclerViewJob);
        // Three promoted rows, whose buttons read Install, Visit and the how-to-apply string
        // according to the row's kind.
        assertEquals(3, tips.getChildCount());
        assertEquals("Install", text(tips.getChildAt(0), R.id.buttonApply));
        assertEquals("Visit", text(tips.getChildAt(1), R.id.buttonApply));
        assertEquals(main.getString(R.string.how_to_apply), text(tips.getChildAt(2), R.id.buttonApply));
        ViewGroup categories = rows(R.id.recyclerViewCategory);
        // Each pair is a category name and the count shown beside it, in the answer's order.
        String[][] expected = {{"Software & IT", "5"}, {"Finance & Accounting", "3"},
                {"Health Care", "4"}, {"Teaching", "3"}};
        assertEquals(expected.length, categories.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], text(categories.getChildAt(i), R.id.textViewCategory));
            assertEquals(expected[i][1], text(categories.getChildAt(i), R.id.textViewNumber));
        }
        assertFalse(text(home, R.id.textViewDate).isEmpty());
        // The raw answer is cached under "home_son", and the API version is stored under
        // "current_api_version".
        assertTrue(Preferences.readString(main, "home_son", "").contains("allCategories"));
        assertEquals(1, Preferences.readInt(main, "current_api_version", 0));

        categories.getChildAt(2).findViewById(R.id.root).performClick();
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(JobActivity.class.getName(), category.getComponent().getClassName());
        // The third category passes its id "3" and its name to JobActivity as extras.
        assertEquals("3", category.getStringExtra("id"));
        assertEquals("Health Care", category.getStringExtra("category"));
    }

    @Test
    public void promotedRowsOpenStorePageWebPageOrDetail() {
        TestApi.start();
        startMain();
        TestApi.waitFor(() -> rows(R.id.recyclerViewJob).getChildCount() == 3);

        // Row 0 opens a store page through a market: URI, row 1 opens a web page, and row 2 opens
        // DetailActivity with the job as JSON.
        assertEquals("market://details?id=com.example.studyapp", open(0).getDataString());
        assertEquals("https://tips.example.org/cv", open(1).getDataString());
        Intent detail = open(2);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", new Gson().fromJson(detail.getStringExtra("json"), JobDetails.class).id);
        // Clicking again at once, without resetting the guard, must start nothing.
        rows(R.id.recyclerViewJob).getChildAt(2).findViewById(R.id.rowContainer).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void cachedAnswerShownAtOnceAndKeptWhenOffline() {
        TestApi.offline();
        // The cache holds two categories with counts 100 and 99, either side of the label's limit.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("home_son", "{\"allCategories\":[{\"name\":\"1\",\"value\":\"A\",\"count\":100},"
                        + "{\"name\":\"2\",\"value\":\"B\",\"count\":99}]}").commit();
        startMain();
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeRefreshLayout);

        // A count of 100 shows as "+99", while 99 shows as it is.
        assertEquals("+99", text(rows(R.id.recyclerViewCategory).getChildAt(0), R.id.textViewNumber));
        assertEquals("99", text(rows(R.id.recyclerViewCategory).getChildAt(1), R.id.textViewNumber));
        // After the offline refresh ends, the cached rows remain and the no-internet view stays
        // hidden because content is already shown.
        TestApi.waitFor(() -> !swipe.isRefreshing());
        assertEquals(View.GONE, home.findViewById(R.id.noInternetView).getVisibility());
        assertEquals(2, rows(R.id.recyclerViewCategory).getChildCount());
    }

    @Test
    public void offlineShowsNoInternetThenRetryAndPullRefreshAskAgain() {
        TestApi.offline();
        startMain();
        View noInternet = home.findViewById(R.id.noInternetView);
        TestApi.waitFor(() -> noInternet.getVisibility() == View.VISIBLE);
        // With no cache and no network, the list stays empty behind the no-internet view.
        assertEquals(0, rows(R.id.recyclerViewCategory).getChildCount());

        TestApi.start();
        noInternet.findViewById(R.id.buttonRetry).performClick();
        // Retry hides the no-internet view at once, before the answer arrives.
        assertEquals(View.GONE, noInternet.getVisibility());
        TestApi.waitFor(() -> rows(R.id.recyclerViewCategory).getChildCount() == 4);

        // Removing the cache first proves that the pull below writes it again.
        PreferenceManager.getDefaultSharedPreferences(main).edit().remove("home_son").commit();
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeRefreshLayout);
        TestApi.pull(swipe);
        assertTrue(swipe.isRefreshing());
        TestApi.waitFor(() -> !swipe.isRefreshing());
        assertNotNull(Preferences.readString(main, "home_son", null));
    }
}
