/*
 * Shares a job as plain text through JobAdapter.shareText: its title, a newline, and then a
 * details link that carries the job id as its id parameter.
 */
package app.list;

import android.view.View;

import app.model.JobDetails;

public class ShareClickListener implements View.OnClickListener {

    public final JobAdapter adapter;
    public final JobDetails job;

    public ShareClickListener(JobAdapter adapter, JobDetails job) {
        this.adapter = adapter;
        this.job = job;
    }

    @Override
    public void onClick(View view) {
        this.adapter.shareText(this.job.title + "\nhttps://jobs.example/JobApi/index.php/web/details?id=" + this.job.id);
    }
}
