package app.listeners;

import android.view.View;

import b.u.y;

import com.syvefen.hulesera.activities.DetailActivity;

public class ContactClickListener implements View.OnClickListener {


    public final DetailActivity activity;

    public ContactClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The two checks are independent: "@" means email, 3 or more characters means phone, and
        // both can fire.
        if (y.g(activity.job.email).contains("@"))
            activity.sendEmail(activity.job);

        if (y.g(activity.job.phone).length() >= 3)
            activity.callPhone(activity.job);
    }
}
