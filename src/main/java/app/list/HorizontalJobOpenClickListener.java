package app.list;

import android.content.Intent;
import android.view.View;
import android.webkit.URLUtil;

import app.core.Utils;
import app.model.JobDetails;

import com.google.gson.Gson;
import com.syvefen.hulesera.activities.DetailActivity;

/**
 * Same order as the other open listeners: a one-second debounce per adapter, then photo "1" to
 * the store page, a valid banner URL to the web page, else DetailActivity.
 */
public class HorizontalJobOpenClickListener implements View.OnClickListener {

    public final HorizontalJobAdapter adapter;
    public final JobDetails job;

    public HorizontalJobOpenClickListener(HorizontalJobAdapter adapter, JobDetails job) {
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

        if (job.photo.equals("1")) {
            Utils.openStorePage(adapter.context, job.banner);
            return;
        }

        if (URLUtil.isValidUrl(job.banner)) {
            Utils.openWebPage(adapter.context, job.banner);
        } else {
            Intent intent = new Intent(adapter.context, DetailActivity.class);
            // The job reaches DetailActivity as a "json" extra produced by Gson, so the
            // receiver must read that key.
            intent.putExtra("json", new Gson().toJson(job));
            adapter.context.startActivity(intent);
        }
    }
}
