/*
 * Listens for events from the video activity's player, which it reaches through the owning init
 * listener. Every callback except c() is empty, and c() works on the activity's player field.
 */
package app.listeners;

import c.b.b.c.a.d;

import com.syvefen.hulesera.activities.VideoPlayerActivity;

public class VideoPlayerCallbacks implements d.d_2 {

    public final VideoPlayerActivity.PlayerInitListener owner;

    public VideoPlayerCallbacks(VideoPlayerActivity.PlayerInitListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(d.a_2 errorReason) {

    }

    @Override
    public void d() {

    }

    @Override
    public void b() {

    }

    @Override
    public void a() {

    }

    @Override
    public void a(String videoId) {

    }

    // restarts the video from the beginning
    @Override
    public void c() {
        // Any exception, such as a null player, is swallowed, so this callback never throws.
        try {
            d player = owner.activity.player;
            player.a(0);
            player = owner.activity.player;
            player.i();
        } catch (Exception e) {

        }
    }
}
