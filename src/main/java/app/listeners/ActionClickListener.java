package app.listeners;

import android.view.View;

import b.u.y;

import com.syvefen.hulesera.activities.DetailActivity;

public class ActionClickListener implements View.OnClickListener {

    public final DetailActivity activity;

    public ActionClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Details are retried only when y.d(activity) returns true. Otherwise the click does
        // nothing.
        if(y.d(activity)) {
            DetailActivity.retryLoadJobDetails(activity);
        }
    }
}
