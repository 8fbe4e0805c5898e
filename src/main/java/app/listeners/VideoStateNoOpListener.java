/*
 * Takes the owner but keeps nothing, and ignores every flag it receives.
 */
package app.listeners;

import c.b.b.c.a.d;

import com.syvefen.hulesera.activities.VideoPlayerActivity;

public class VideoStateNoOpListener implements d.b_2 {

    public VideoStateNoOpListener(VideoPlayerActivity.PlayerInitListener owner) {
    }
    @Override
    public void a(boolean isFullscreen) {

    }
}
