// Stand-in for the ad service's interstitial: loads at once without network; showing it uses it up.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** Blank test ads need no unit, so the id is not kept. */
    public void setAdUnitId(String unitId) {
    }

    public void loadAd(AdRequest request) {
        // No unit id is needed here, but the SDK throws when loading without one.
        loaded = true;
    }

    /** True while a loaded ad waits to be shown. */
    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
