/*
 * Checks JobDatabase on the Robolectric application. Saved jobs keep the first copy of an id, are
 * listed newest saved first and are deleted by id with a row count. Notifications keep one row per
 * category.
 */
package com.syvefen.hulesera;

import static org.junit.Assert.*;

import app.data.JobDatabase;
import app.model.JobDetails;
import app.model.NotificationEntry;

import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JobDatabaseTest {

    private final JobDatabase db = new JobDatabase(RuntimeEnvironment.getApplication());

    private static JobDetails job(String id) throws Exception {
        // Jobs are built from the same JSON the detail screen receives, so the stored form matches
        // real use.
        return new Gson().fromJson(TestApi.jobExtra(id), JobDetails.class);
    }

    @Test
    public void jobsKeepTheFirstCopyDeleteByCountAndListNewestFirst() throws Exception {
        String[][] saved = {{"1", "2024-01-01 10:00:00"}, {"2", "2024-03-01 10:00:00"}, {"3", "2024-02-01 10:00:00"}};
        for (String[] row : saved) {
            assertTrue(db.insertJob(job(row[0])));
            // Overwriting date_saved gives the rows January, March and February, so the list order
            // does not depend on insert timing.
            db.getWritableDatabase().execSQL("update jobs set date_saved = ? where id = ?", new Object[] {row[1], row[0]});
        }
        JobDetails copy = job("1");
        copy.title = "Copy";
        // A second insert with id 1 must not replace the first, so the list still shows the
        // original title.
        db.insertJob(copy);

        List<String> order = new ArrayList<>();
        for (JobDetails job : db.getJobs()) {
            order.add(job.id + " " + job.title);
        }
        assertEquals(List.of("2 Night Shift Nurse", "3 Accounts Clerk", "1 Android Developer"), order);

        assertTrue(db.hasJob("2"));
        // deleteJob returns the number of rows removed: 1, then 0 once the row is gone.
        assertEquals(1, (int) db.deleteJob("2"));
        assertEquals(0, (int) db.deleteJob("2"));
        assertFalse(db.hasJob("2"));
        assertEquals(2, db.getJobs().size());
    }

    @Test
    public void notificationsKeepOneRowPerCategory() {
        assertTrue(db.getNotifications().isEmpty());
        db.insertNotification("3");
        db.insertNotification("3");
        db.insertNotification("1");

        assertTrue(db.hasNotification("3"));
        assertTrue(db.hasNotification("1"));
        assertFalse(db.hasNotification("2"));
        List<String> ids = new ArrayList<>();
        for (NotificationEntry entry : db.getNotifications()) {
            ids.add(entry.categoryId);
        }
        // Sorting removes any dependence on the order in which getNotifications returns rows.
        ids.sort(null);
        assertEquals(List.of("1", "3"), ids);
    }
}
