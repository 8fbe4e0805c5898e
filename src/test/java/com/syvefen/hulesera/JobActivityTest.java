/*
 * Opens JobActivity for a category, with TestApi running, and checks the job list, the
 * notification toggle and when an interstitial appears. Each toggle is checked in four places: the
 * database row for category "3", the bell icon, the newest message view and the "c3" entry
 * returned by tags. Tests wait for the preference flag read by tagsRead before asserting.
 */
package com.syvefen.hulesera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.data.JobDatabase;
import app.data.Preferences;

import com.syvefen.hulesera.activities.JobActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JobActivityTest {

    private static JobActivity open(String id, String category) {
        TestApi.start();
        // The category id and display name travel as the "id" and "category" extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobActivity.class)
                .putExtra("id", id).putExtra("category", category);
        return Robolectric.buildActivity(JobActivity.class, intent).setup().get();
    }

    private static boolean tagsRead() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("is_onesignal_tag_updated", false);
    }

    private static JSONObject tags() {
        // The one-element array lets the lambda hand its argument out; it stays null if the
        // callback never runs.
        JSONObject[] tags = new JSONObject[1];
        new c.f.i1(t -> tags[0] = t).run();
        return tags[0];
    }

    private static List<String> titles(JobActivity a) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) a.findViewById(R.id.recyclerView)).getChildAt(0);
        rows = (ViewGroup) rows.getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.textViewTitle)).getText().toString());
        }
        return titles;
    }

    private static void assertToggled(JobActivity a, boolean on, int icon, int message) {
        assertEquals(on, new JobDatabase(a).hasNotification("3"));
        assertEquals(icon, shadowOf(a.notificationImage.getDrawable()).getCreatedFromResId());
        ViewGroup content = a.findViewById(android.R.id.content);
        TextView bar = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(a.getString(message), bar.getText().toString());
        // When on, tag "c3" must hold "c3"; when off, the key must be absent.
        assertEquals(on ? "c3" : null, tags().opt("c3"));
    }

    @Test
    public void listsCategoryAndTogglesNotification() {
        JobActivity a = open("3", "Health Care");
        // Waits for both the tag flag and all four rows of category "3".
        TestApi.waitFor(() -> tagsRead() && titles(a).size() == 4);
        assertEquals("Health Care", a.getTitle().toString());
        assertEquals(List.of("Senior Nurse", "Lab Technician", "Clinic Receptionist", "Night Shift Nurse"), titles(a));

        // The first click turns the category's notification on, and the second turns it off again.
        a.notificationImage.performClick();
        assertToggled(a, true, R.drawable.ic_vector_notification_enable, R.string.notification_enabled);
        a.notificationImage.performClick();
        assertToggled(a, false, R.drawable.iic_vector_notification_disable, R.string.notification_disabled);
    }

    @Test
    public void firstOpeningReadsStoredTagsAndEmptyCategoryShowsNoJobs() throws Exception {
        // A "c2" entry is passed in before the activity opens; the check below expects category
        // "2" in the database after this first opening.
        c.f.h1.a(new JSONObject().put("c2", "c2"), null);
        JobActivity a = open("9", "None");
        // Category "9" has no jobs, so the no-jobs view shows and the list stays empty.
        TestApi.waitFor(() -> tagsRead() && a.findViewById(R.id.noJobFoundView).getVisibility() == View.VISIBLE);
        c.f.h1.a(new JSONObject().put("c2", ""), null);
        assertTrue(new JobDatabase(a).hasNotification("2"));
        assertEquals(List.of(), titles(a));
    }

    @Test
    public void interstitialOnEveryThirdOpeningThenBackOrUpLeaves() {
        JobActivity first = open("3", "Health Care");
        // The first opening creates no interstitial, and Back finishes at once.
        assertNull(first.interstitialAd);
        first.onBackPressed();
        assertTrue(first.isFinishing());

        JobActivity second = open("3", "Health Care");
        // The second opening finds the counter at 2 and loads an interstitial along with the
        // banner.
        assertEquals(2, Preferences.readInt(second, "ad_counter", 0));
        TestApi.waitFor(() -> second.adView.getVisibility() == View.VISIBLE);
        assertTrue(second.interstitialAd.isLoaded());
        // Back shows the interstitial instead of leaving, and Up afterwards finishes.
        second.onBackPressed();
        assertFalse(second.interstitialAd.isLoaded());
        assertFalse(second.isFinishing());
        shadowOf(second).clickMenuItem(android.R.id.home);
        assertTrue(second.isFinishing());
    }
}
