/*
 * Shares the current job through the activity's share method, with its title on one line and, on
 * the next, a details web link that ends with the job's id.
 */
package app.listeners;

import android.view.View;

import com.syvefen.hulesera.activities.DetailActivity;

public class ShareClickListener implements View.OnClickListener {


    public final DetailActivity activity;

    public ShareClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.shareJob(activity.job.title + "\nhttps://jobboard.example/JobApi/index.php/web/details?id=" + activity.job.id);
    }
}
