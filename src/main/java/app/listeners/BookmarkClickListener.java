/*
 * Toggles the shown job's bookmark in the job database when the bookmark button is clicked, and
 * switches the button icon to match the new state. It also refreshes the registered hooks through
 * AdManager and plays a zoom animation. Clicks before the job has loaded only show a snackbar.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.syvefen.hulesera.R;
import com.syvefen.hulesera.activities.DetailActivity;

import app.core.AdManager;
import app.data.JobDatabase;

public class BookmarkClickListener implements View.OnClickListener {


    public final DetailActivity activity;
    public final JobDatabase bookmarkManager;

    public BookmarkClickListener(DetailActivity activity, JobDatabase bookmarkManager) {
        this.activity = activity;
        this.bookmarkManager = bookmarkManager;
    }

    @Override
    public void onClick(View v) {
        // The job is read only once jobLoaded is true, so clicks during loading never touch the
        // database.
        if (activity.jobLoaded) {

            //toggle job in database
            if (bookmarkManager.hasJob(activity.job.id)) {
                bookmarkManager.deleteJob(activity.job.id);
                // After the delete, the plain bookmark icon shows that the job is no longer saved.
                activity.saveButton.setImageResource(R.drawable.ic_vector_bookmark);
            }
            else {
                // Stores the whole job object, and the saved icon then marks it as bookmarked.
                bookmarkManager.insertJob(activity.job);
                activity.saveButton.setImageResource(R.drawable.ic_vector_saved);
            }
            //notify refresh listeners
            AdManager.getInstance(activity).refreshAll();

            //animate bookmark button
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_out_button);
            // One repeat, reversed: a single zoom in and out.
            animation.setRepeatCount(1);
            // The animation runs on the clicked view, not on the activity's saveButton field.
            v.startAnimation(animation);

            //notify refresh listeners again
            AdManager.getInstance(activity).refreshAll();
        }
        else {
            activity.showSnackbar(activity.getString(R.string.job_detail_is_not_load));
        }
    }
}
