/*
 * Picks a job's contact action: a type containing "@" goes to sendEmail, otherwise a link of at
 * least three characters goes to dialJob, and shorter links do nothing. The same tests decide the
 * action button's icon in JobAdapter.
 */
package app.list;

import android.view.View;

import app.core.Utils;
import app.model.JobDetails;

public class ContactClickListener implements View.OnClickListener {

    public final JobAdapter adapter;
    public final JobDetails job;

    public ContactClickListener(JobAdapter adapter, JobDetails job) {
        this.adapter = adapter;
        this.job = job;
    }

    @Override
    public void onClick(View view) {
        String type = Utils.nullToEmpty(job.type);
        if (type.contains("@")) {
            this.adapter.sendEmail(job);
        } else {
            String phone = Utils.nullToEmpty(job.link);
            if (phone.length() >= 3) {
                this.adapter.dialJob(job);
            }
        }
    }
}
