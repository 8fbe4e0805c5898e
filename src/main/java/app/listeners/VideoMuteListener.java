package app.listeners;

import c.b.b.c.a.d;

import com.syvefen.hulesera.activities.VideoPlayerActivity;

public class VideoMuteListener implements d.b_2 {

    public final VideoPlayerActivity.PlayerInitListener owner;

    public VideoMuteListener(VideoPlayerActivity.PlayerInitListener owner) {
        this.owner = owner;
    }
    @Override
    public void a(boolean isFullscreen) {

        // fullscreen mirrors the last flag received, true or false, on every call.
        owner.activity.fullscreen = isFullscreen;
    }
}
