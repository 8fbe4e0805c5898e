// Stand-in for the ad service's banner view: a plain frame; a load reports success to its listener later,
// on the main thread, without any network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.b.b.a.a.b_2;
import c.b.b.a.a.d;

public class AdView extends FrameLayout {

    private b_2 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner; the listener is read when the posted result runs, so it may be set after this call. */
    public void a(d request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.d();
                }
            }
        });
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }
}
