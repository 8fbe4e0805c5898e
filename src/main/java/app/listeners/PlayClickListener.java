package app.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import app.core.Utils;

import c.b.b.c.a.a_2;
import c.b.b.c.a.c_2;
import c.b.b.c.a.e.t;

import com.google.gson.Gson;
import com.syvefen.hulesera.activities.DetailActivity;
import com.syvefen.hulesera.activities.PhotoViewerActivity;
import com.syvefen.hulesera.activities.VideoPlayerActivity;

/**
 * Opens the job's video or photo. The video id (country) wins over the photo path (website),
 * and with neither nothing happens.
 */
public class PlayClickListener implements View.OnClickListener {


    public final DetailActivity activity;

    public PlayClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // intent stays null only on paths that return before it is used.
        Intent intent = null;

        //is youtube video
        if (activity.job.country.length() > 7) {
            // A video id over 7 characters counts as a video. Shorter ones, empty included, fall
            // through to the photo path, which uses the same rule.
            boolean inYoutubeStatus = false;

            //check if youtube has installed or not
            try {
                PackageManager pm = activity.getPackageManager();
                PackageManager manager = activity.getPackageManager();
                String youtubePackage;

                // The package looked up depends on the device type, and only the chosen one is
                // checked.
                if (t.a(manager)) {
                    youtubePackage = "com.google.android.youtube.tv";//android tv
                }
                else if (manager.hasSystemFeature("com.google.android.tv")) {
                    youtubePackage = "com.google.android.youtube.googletv";//for google tv

                } else {
                    youtubePackage = "com.google.android.youtube";//normal youtube
                }

                // Throws NameNotFoundException when that package is absent, which leaves
                // inYoutubeStatus false.
                pm.getApplicationInfo(youtubePackage, 0);
                inYoutubeStatus = true;
            } catch (PackageManager.NameNotFoundException e) {
                // do nothing in this case
            }


            //otherwise check if the youtube api service is available
            if (!inYoutubeStatus) {

                // Fallback check, which counts only when a_2.a returns SUCCESS.
                if (a_2.a(activity) == c_2.SUCCESS) {
                    inYoutubeStatus = true;
                }
            }


            //if one of this two options is available the open video player
            if (inYoutubeStatus) {
                intent = new Intent(activity, VideoPlayerActivity.class);

            }
            else {

                // With neither option, the watch URL opens as a web page, and no activity is started.
                Utils.openWebPage(activity, "https://www.youtube.com/watch?v="
                        + activity.job.country);
                return;
            }


        }
        else if (activity.job.website.length() > 7) {

            intent = new Intent(activity, PhotoViewerActivity.class);
        }
        else {
            return;
        }


        //java object to json string
        Gson gson = new Gson();
        // The whole job reaches the viewer as JSON under the "json" extra.
        String itemObject = gson.toJson(activity.job);


        //open activity
        intent.putExtra("json", itemObject);
        activity.startActivity(intent);
    }
}
