/*
 * Checks that tapping the job image on a DetailActivity for job 12 opens PhotoViewerActivity and
 * that the image reaches its zoomable view. The intent the detail screen started is handed to a
 * newly built viewer. The test then advances the looper until a drawable appears.
 */
package com.syvefen.hulesera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jsibbold.zoomage.ZoomageView;
import com.syvefen.hulesera.activities.DetailActivity;
import com.syvefen.hulesera.activities.PhotoViewerActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerActivityTest {

    @Test
    public void showsJobImage() throws Exception {
        DetailActivity detail = DetailActivityTest.open(12);
        detail.imageView.performClick();
        PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ZoomageView image = viewer.findViewById(R.id.zoomImageView);
        TestApi.waitFor(() -> {
            // idleFor moves the looper clock forward as well as running due tasks, so delayed
            // posts get their turn on each poll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return image.getDrawable() != null;
        });
        assertEquals(100, image.getDrawable().getIntrinsicWidth());
    }
}
