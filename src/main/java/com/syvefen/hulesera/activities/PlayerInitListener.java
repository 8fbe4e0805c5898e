package com.syvefen.hulesera.activities;

import c.b.b.c.a.c_2;
import c.b.b.c.a.d;

public class PlayerInitListener implements d.c_2{

    /**
     * A strong reference, so the activity stays reachable while this listener is held.
     */
    public final VideoPlayerActivity activity;

    public PlayerInitListener(VideoPlayerActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(d.e youTubeInitializationResult, c_2 player) {
    }
}
