// Stand-in for the ad service's banner view: a plain frame; a load reports success to its listener later,
// on the main thread, without any network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner; the listener is read when the posted result runs, so it may be set after this call. */
    public void loadAd(AdRequest request) {
        // A missing ad size or unit id is allowed here, but the SDK's AdView throws on load
        // without them.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
