package app.listeners;

import android.view.View;

import app.core.Utils;

import com.syvefen.hulesera.activities.DetailActivity;

public class ActionClickListener implements View.OnClickListener {

    public final DetailActivity activity;

    public ActionClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Details are retried only when Utils.isNetworkConnected(activity) returns true. Otherwise
        // the click does nothing.
        if(Utils.isNetworkConnected(activity)) {
            DetailActivity.retryLoadJobDetails(activity);
        }
    }
}
