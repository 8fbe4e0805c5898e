package app.list;

import android.view.View;
import android.webkit.URLUtil;

import app.core.Utils;
import app.model.JobDetails;

/**
 * The debounce time is stored on the adapter, not the row, so a tap on any row within a second of
 * the last one is dropped.
 */
public class JobOpenClickListener implements View.OnClickListener {

    public final JobAdapter adapter;
    public final JobDetails job;

    public JobOpenClickListener(JobAdapter adapter, JobDetails job) {
        this.adapter = adapter;
        this.job = job;
    }

    @Override
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        // Ignore clicks that follow the previous one within a second
        if (now - adapter.lastClickTime < 1000L) {

            return;
        }
        adapter.lastClickTime = System.currentTimeMillis();

        // photo must not be null, or equals throws. Photo "1" goes to the store page before any URL check.
        if (job.photo.equals("1")) {
            Utils.openStorePage(adapter.context, job.banner);
            return;
        }

        if (URLUtil.isValidUrl(job.banner)) {
            Utils.openWebPage(adapter.context, job.banner);
        } else {
            if (adapter.clickListener != null) {
                this.adapter.clickListener.onJobClick(job);
            }
        }
    }
}
