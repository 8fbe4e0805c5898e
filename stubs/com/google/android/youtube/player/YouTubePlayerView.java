// Stand-in for the video player service's view: a plain frame; starting it hands a new player to the
// listener on the main thread.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.b.b.c.a.d;
import c.b.b.c.a.e.n;

public class YouTubePlayerView extends FrameLayout implements d.e {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(String key, final d.c_2 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(YouTubePlayerView.this, new n(), false);
            }
        });
    }
}
