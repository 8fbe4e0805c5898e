/*
 * On any Volley error for the splash request, hides the loading view and shows the no-internet
 * view instead.
 */
package app.listeners;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.syvefen.hulesera.activities.SplashScreenActivity;

public class SplashErrorListener implements Response.ErrorListener {

    public final SplashScreenActivity activity;

    public SplashErrorListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error itself is not read, so every error takes the same path.
        activity.loadingView.setVisibility(View.GONE);
        activity.noInternetView.setVisibility(View.VISIBLE);
    }
}
