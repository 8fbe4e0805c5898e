/*
 * Handles the splash screen's response. A JSON object with a region key is stored as the preload
 * data, its api_version is cached and the main activity replaces the splash screen. Any other
 * response leaves the splash screen showing the no-internet view.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.android.volley.Response;

import app.data.Preferences;

import com.syvefen.hulesera.MainActivity;
import com.syvefen.hulesera.activities.SplashScreenActivity;

import org.json.JSONObject;

public class SplashResponseListener implements Response.Listener<String> {

    public final SplashScreenActivity activity;

    public SplashResponseListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String json) {
        // Any failure, such as bad JSON, shows the no-internet view.
        try {
            activity.loadingView.setVisibility(View.GONE);
            JSONObject object = new JSONObject(json);

            // A region key marks a usable response, and valid JSON without it goes to the
            // no-internet view.
            if (object.has("region")) {
                //update preload category list
                Preferences.writeString(activity, "preload_json", json);

                object = new JSONObject(json);
                // A missing api_version is cached as 0. For a response with "api_version": 3, the
                // value 3 is saved.
                int apiVersion = object.has("api_version") ? object.getInt("api_version") : 0;
                Preferences.writeInt(activity, "cached_api_version", apiVersion);

                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                // finish removes the splash screen, so pressing back does not return to it.
                activity.finish();
            }
            else {
                activity.loadingView.setVisibility(View.GONE);
                View noInternetView = SplashScreenActivity.getNoInternetView(activity);
                noInternetView.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e) {
            // The preload data may already be written if the failure came later, for example from
            // a non-integer api_version.
            SplashScreenActivity.getNoInternetView(activity).setVisibility(View.VISIBLE);
        }
    }
}
