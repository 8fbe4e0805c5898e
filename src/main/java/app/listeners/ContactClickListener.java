package app.listeners;

import android.view.View;

import app.core.Utils;

import com.syvefen.hulesera.activities.DetailActivity;

public class ContactClickListener implements View.OnClickListener {


    public final DetailActivity activity;

    public ContactClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // As the button's icon: "@" in type means email, else a link of 3 or more characters
        // means phone.
        if (Utils.nullToEmpty(activity.job.type).contains("@"))
            activity.sendEmail(activity.job);

        else if (Utils.nullToEmpty(activity.job.link).length() >= 3)
            activity.callPhone(activity.job);
    }
}
