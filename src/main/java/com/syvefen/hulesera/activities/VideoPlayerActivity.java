/*
 * Shows the video of a job that arrives as JSON in the intent's "json" extra, and may show an
 * interstitial ad when the user presses back. onCreate parses the JSON with Gson, sets the title,
 * then passes a PlayerInitListener to the YouTubePlayerView. That listener's callback stores the
 * player on the activity and passes it videoInfo.country. The fields player and fullscreen are
 * shared with onBackPressed and onDestroy.
 */
package com.syvefen.hulesera.activities;

import android.os.Bundle;

import app.listeners.VideoMuteListener;
import app.listeners.VideoPlayerCallbacks;
import app.model.JobDetails;
import c.b.b.c.a.b_2;
import c.b.b.c.a.c_2;
import c.b.b.c.a.d;
import c.b.b.c.a.e.n;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;
import com.syvefen.hulesera.R;

public class VideoPlayerActivity extends b_2 {

    public JobDetails videoInfo;
    public d player;
    public YouTubePlayerView playerView;
    public d.c_2 playerListener;
    public InterstitialAd interstitialAd;
    /**
     * Starts false, and onBackPressed reads it to choose between the player call and leaving.
     */
    public boolean fullscreen = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // player stays null until PlayerInitListener's callback stores it, so a destroy before
        // that skips the call.
        if(player != null)
            ((n)player).a(true);
    }

    @Override
    public void onBackPressed() {
        // While fullscreen is true, back never calls super, so the activity is not left from this
        // press.
        if(fullscreen)
            ((n)player).c(false);
        else {
            // Show the interstitial ad instead of leaving, if one is ready
            boolean consumed = false;
            if(interstitialAd != null)
                if(interstitialAd.isLoaded()){
                    interstitialAd.show();
                    consumed = true;
                }
            // consumed also stays false when interstitialAd is null, which happens if onCreate
            // threw before assigning it.
            if(!consumed)
                super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        try {
            // Without this extra, videoInfo, playerView and playerListener stay null and only the
            // ad is set up.
            if(getIntent().getStringExtra("json") != null) {
                try {
                    // videoInfo must be set before the listener is handed over, since its callback
                    // reads videoInfo.country.
                    videoInfo = new Gson().fromJson(getIntent().getStringExtra("json"), JobDetails.class);
                    setTitle(videoInfo.title);
                    playerView = (YouTubePlayerView) findViewById(R.id.youtube_player);
                    playerListener = new PlayerInitListener(this);
                    playerView.a("YOUR_YOUTUBE_API_KEY", playerListener);
                } catch (Exception e) {}
            }
            // The inner catch means a failure while setting up the player still lets the ad load.
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_ad_unit));
            interstitialAd.loadAd(adRequest);
        } catch (Exception e){}
    }

    /**
     * Static, so the only reference it keeps to the activity is the explicit one passed in.
     */
    public static class PlayerInitListener implements d.c_2{

        public final VideoPlayerActivity activity;

        public PlayerInitListener(VideoPlayerActivity activity){
            this.activity = activity;
        }

        @Override
        public void a(d.e provider, c_2 result) {
        }

        /**
         * Keeps the player, registers the restart and full-screen listeners and loads the job's
         * video, whose id is in country.
         */
        @Override
        public void a(d.e provider, d player, boolean restored) {
            activity.player = player;
            player.a(new VideoPlayerCallbacks(this));
            player.a(new VideoMuteListener(this));
            player.a(activity.videoInfo.country);
        }
    }
}
