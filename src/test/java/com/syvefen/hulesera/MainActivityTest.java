/*
 * Drives MainActivity under Robolectric against the local JobApiServer and checks four things: its
 * tab pager, Back handling, the search box tap gate and the options menu. Each test builds a fresh
 * activity through main(). The helpers read the activity's tabLayout and pager fields directly, so
 * those fields must stay visible to this package. Results from network threads only land once
 * TestApi.waitFor drains the main looper.
 */
package com.syvefen.hulesera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;

import com.syvefen.hulesera.activities.AboutActivity;
import com.syvefen.hulesera.activities.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * TestApi.start() sets the api.base property before setup() runs the activity through create
     * and resume, so anything read during creation already sees the live server.
     */
    static MainActivity main() {
        TestApi.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Equality depends on PorterDuffColorFilter comparing color and mode, so a tab tinted with any
     * other mode or unresolved color fails.
     */
    private static void assertTinted(MainActivity main, int tab, int color) {
        ColorFilter expected = new PorterDuffColorFilter(main.getColor(color), PorterDuff.Mode.SRC_IN);
        assertEquals(expected, main.tabLayout.getTabAt(tab).getIcon().getColorFilter());
    }

    /**
     * Checks both the current item and that only the page's own child is visible, so the pager
     * must keep three children and hide the others rather than remove them.
     */
    private static void assertShown(MainActivity main, int page) {
        assertEquals(page, main.pager.getCurrentItem());
        for (int i = 0; i < 3; i++) {
            assertEquals(i == page, main.pager.getChildAt(i).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void tabsFollowPagesAndBackGoesHomeShowsAdThenLeaves() {
        MainActivity main = main();
        // The ad view turning visible is taken as the sign that loading finished; asserting
        // earlier could race the network thread.
        TestApi.waitFor(() -> main.adView.getVisibility() == View.VISIBLE);
        assertShown(main, 0);
        assertTinted(main, 0, R.color.colorAccent);

        main.tabLayout.getChildAt(2).performClick();
        assertShown(main, 2);
        assertTinted(main, 2, R.color.colorAccent);
        assertTinted(main, 0, R.color.textColorSecondary);

        // The interstitial must be loaded before the first Back, which returns from page 2 to page
        // 0 and uses the ad up without finishing; only the second Back, from home, finishes.
        assertTrue(main.interstitialAd.isLoaded());
        main.onBackPressed();
        assertShown(main, 0);
        assertTinted(main, 0, R.color.colorAccent);
        assertTinted(main, 2, R.color.textColorSecondary);
        assertFalse(main.interstitialAd.isLoaded());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void searchBoxIgnoresTapsInTheFirstSecond() {
        MainActivity main = main();
        View search = main.findViewById(R.id.editTextSearch);
        // A startTime of now makes the tap count as too early, so nothing starts; a startTime of 0
        // puts the tap long after, and SearchActivity opens.
        main.startTime = System.currentTimeMillis();
        search.performClick();
        assertNull(shadowOf(main).peekNextStartedActivity());

        main.startTime = 0;
        search.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void menuOpensAboutAndStorePage() {
        MainActivity main = main();
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_about));
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        shadowOf(main).clickMenuItem(R.id.action_rate);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.syvefen.hulesera", rate.getDataString());
    }
}
