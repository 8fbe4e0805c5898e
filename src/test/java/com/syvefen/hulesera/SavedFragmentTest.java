/*
 * Checks the saved-jobs page of MainActivity against the jobs page. Bookmarks made on the jobs
 * list appear on the saved page newest first, and unbookmarking from either page updates both. The
 * empty view follows the count. Both pages sit in the same pager, so the test clicks on one and
 * reads the other directly, with no reload step in between.
 */
package com.syvefen.hulesera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.JobDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedFragmentTest {

    /**
     * Goes from the view with id recyclerView to its first child, then to that child's first
     * child, to reach the rows; any change in that nesting breaks every helper here.
     */
    private static ViewGroup rows(View page) {
        return (ViewGroup) ((ViewGroup) ((ViewGroup) page.findViewById(R.id.recyclerView)).getChildAt(0)).getChildAt(0);
    }

    private static List<String> titles(View page) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows(page).getChildCount(); i++) {
            titles.add(((TextView) rows(page).getChildAt(i).findViewById(R.id.textViewTitle)).getText().toString());
        }
        return titles;
    }

    private static ImageView save(View page, int row) {
        return rows(page).getChildAt(row).findViewById(R.id.buttonSave);
    }

    @Test
    public void listsBookmarksNewestFirstAndFollowsChanges() {
        TestApi.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View jobs = main.pager.getChildAt(1);
        View saved = main.pager.getChildAt(2);
        View empty = saved.findViewById(R.id.noSavedFoundView);
        TestApi.waitFor(() -> rows(jobs).getChildCount() == 10);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(List.of(), titles(saved));

        save(jobs, 0).performClick();
        assertEquals(List.of("Senior Nurse"), titles(saved));
        assertEquals(View.GONE, empty.getVisibility());
        // Backdates every saved row by a minute so the next bookmark is strictly newer by
        // date_saved; without it both saves can share one second and the asserted order is not
        // fixed.
        new JobDatabase(main).getWritableDatabase().execSQL("update jobs set date_saved = datetime('now', '-1 minute')");
        save(jobs, 2).performClick();
        assertEquals(List.of("Lab Technician", "Senior Nurse"), titles(saved));

        save(saved, 0).performClick();
        assertEquals(List.of("Senior Nurse"), titles(saved));
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(R.drawable.ic_vector_bookmark, shadowOf(save(jobs, 2).getDrawable()).getCreatedFromResId());

        save(saved, 0).performClick();
        assertEquals(List.of(), titles(saved));
        assertEquals(View.VISIBLE, empty.getVisibility());
        // After the last bookmark is removed, the job database must hold no row with id 15 at all,
        // not just an unsaved one.
        assertFalse(new JobDatabase(main).hasJob("15"));
    }
}
