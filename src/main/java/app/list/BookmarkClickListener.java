/*
 * Toggles a job's saved state from its bookmark button. A saved job is deleted from JobDatabase
 * and an unsaved one is inserted, and the button icon is updated to match. In adapters built as
 * removable, a delete that reports at least one row also removes the row through
 * JobAdapter.removeItem, at the position captured when the row was bound. Each click then plays
 * the zoom animation and asks AdManager to refresh.
 */
package app.list;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.core.AdManager;
import app.data.JobDatabase;
import app.model.JobDetails;

import com.syvefen.hulesera.R;

public class BookmarkClickListener implements View.OnClickListener {

    public final JobAdapter adapter;
    public final JobAdapter.JobViewHolder holder;
    public final JobDetails job;
    /**
     * Position as of binding; it stays current because removeItem rebinds the rows that follow,
     * which gives them new listeners.
     */
    public final int position;

    public BookmarkClickListener(JobAdapter adapter, JobDetails job, JobAdapter.JobViewHolder holder, int position) {
        this.adapter = adapter;
        this.job = job;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            JobDatabase database = new JobDatabase(this.adapter.context);
            if (database.hasJob(this.job.id)) {
                if (database.deleteJob(this.job.id) >= 1) {
                    holder.saveButton.setImageResource(R.drawable.ic_vector_bookmark);
                    if (adapter.removable) {
                        adapter.removeItem(position);
                    }
                }
            } else {
                database.insertJob(this.job);
                holder.saveButton.setImageResource(R.drawable.ic_vector_saved);
            }

            Animation anim = AnimationUtils.loadAnimation(this.adapter.context, R.anim.zoom_in_out_button);
            // One repeat, reversed: a single zoom in and out.
            anim.setRepeatCount(1);
            holder.saveButton.startAnimation(anim);
            AdManager.getInstance(this.adapter.context).refreshAll();

            database.close();
        } catch (Exception ex) {
        }
    }
}
