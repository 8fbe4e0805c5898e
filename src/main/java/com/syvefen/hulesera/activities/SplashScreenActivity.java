/*
 * Splash screen that animates the logo and, after 1300 ms, either opens MainActivity or requests
 * the preload data. The request goes to search/getPreDefinedData with SplashResponseListener and
 * SplashErrorListener, both given this activity. The retry button repeats the request when
 * Utils.isNetworkConnected is true. The shared handler lets onDestroy drop the delayed check.
 */
package com.syvefen.hulesera.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.RequestManager;
import app.core.Utils;
import app.data.ApiEndpoints;
import app.data.Preferences;
import app.listeners.ApiKeyRequest;
import app.listeners.SplashErrorListener;
import app.listeners.SplashResponseListener;

import com.android.volley.DefaultRetryPolicy;
import com.syvefen.hulesera.MainActivity;
import com.syvefen.hulesera.R;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Both views start hidden; requestPreloadData hides noInternetView and shows loadingView.
     */
    public View loadingView;
    public View noInternetView;
    public final Handler handler = new Handler();

    public static void requestPreloadData(SplashScreenActivity activity) {

        activity.noInternetView.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
        String url = ApiEndpoints.apiUrl() + "search/getPreDefinedData?page=0" + Utils.apiQuerySuffix(activity);
        ApiKeyRequest request = new ApiKeyRequest(activity, url, new SplashResponseListener(activity), new SplashErrorListener(activity));
        // Caching is off so each attempt reaches the server.
        request.setShouldCache(false);
        // DefaultRetryPolicy arguments: 5000 ms initial timeout, at most 5 retries, backoff
        // multiplier 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 5, 1.0F));
        RequestManager.getInstance(activity).addToRequestQueue(request, "preload_tag");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        this.loadingView = findViewById(R.id.loadingView);
        this.noInternetView = findViewById(R.id.noInternetView);
        noInternetView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        noInternetView.findViewById(R.id.buttonRetry).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (Utils.isNetworkConnected(SplashScreenActivity.this)) {
                    requestPreloadData(SplashScreenActivity.this);
                }
            }
        });

        // call an animation
        ImageView splash = findViewById(R.id.imageView);

        final Animation animationUp = AnimationUtils.loadAnimation(this, R.anim.slide_up_for_logo);
        splash.startAnimation(animationUp);

        handler.postDelayed(new Runnable() {
            public void run() {
                // Both versions default to 0, so a failed read or a missing key never counts as
                // out of date.
                int cachedVersion = 0;
                int currentVersion = 0;

                try {
                    cachedVersion = Preferences.readInt(SplashScreenActivity.this, "cached_api_version", 0);
                    currentVersion = Preferences.readInt(SplashScreenActivity.this, "current_api_version", 0);


                } catch (Exception er) {

                }


                String preloadedJson = Preferences.readString(SplashScreenActivity.this, "preload_json", null);


                // Example: cached 3 with current 4 refetches even when JSON is stored, while equal
                // versions with stored JSON go straight to MainActivity; finish() removes the
                // splash so Back does not return to it.
                if (preloadedJson == null || cachedVersion < currentVersion) {
                    requestPreloadData(SplashScreenActivity.this);

                } else {
                    startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                    finish();


                }
            }
        }, 1300);
    }

    // Leaving before the check runs drops it, so nothing opens or asks after the splash is gone.
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Static accessor returning the no-internet view to code outside this class.
     */
    public static View getNoInternetView(SplashScreenActivity activity) {
        return activity.noInternetView;
    }
}
