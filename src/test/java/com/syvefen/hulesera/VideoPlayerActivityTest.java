/*
 * Opens job 9 in DetailActivity and makes the video app available with
 * DetailActivityTest.installYouTube. It then taps the image and builds VideoPlayerActivity from
 * the intent that tap started. The activity's player field is cast to n so that videoId,
 * fullScreen, positionMillis and playing can be read directly. The test then checks leaving full
 * screen, the state after an end of playback, and the ad-then-leave Back sequence.
 */
package com.syvefen.hulesera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import c.b.b.c.a.e.n;
import com.syvefen.hulesera.activities.DetailActivity;
import com.syvefen.hulesera.activities.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void playsJobVideoAndLeavesFullScreenAdThenScreen() throws Exception {
        DetailActivity detail = DetailActivityTest.open(9);
        DetailActivityTest.installYouTube(detail);
        detail.imageView.performClick();
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        n player = (n) activity.player;
        assertEquals("aB3dE5fG7hJ", player.videoId);

        player.c(true);
        assertTrue(activity.fullscreen);
        // Back while full screen must clear both the player's and the activity's flag.
        activity.onBackPressed();
        assertFalse(player.fullScreen);
        assertFalse(activity.fullscreen);

        player.a(5000);
        player.stateListener.c();
        assertEquals(0, player.positionMillis);
        assertTrue(player.playing);

        // Out of full screen, the first Back uses up the interstitial without finishing; only the
        // second finishes.
        activity.onBackPressed();
        assertFalse(activity.interstitialAd.isLoaded());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
