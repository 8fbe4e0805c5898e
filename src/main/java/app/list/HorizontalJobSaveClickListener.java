/*
 * Click handler bound to a horizontal card with its adapter and job; each click reads the
 * adapter's HorizontalJobListener into a local and returns.
 */
package app.list;

import android.view.View;

import app.model.JobDetails;

public class HorizontalJobSaveClickListener implements View.OnClickListener {

    public final HorizontalJobAdapter adapter;
    public final JobDetails job;

    public HorizontalJobSaveClickListener(HorizontalJobAdapter adapter, JobDetails job) {
        this.adapter = adapter;
        this.job = job;
    }

    @Override
    public void onClick(View view) {
        HorizontalJobAdapter.HorizontalJobListener listener = this.adapter.listener;
    }
}
