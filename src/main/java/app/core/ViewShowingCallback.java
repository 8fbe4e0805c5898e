package app.core;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.syvefen.hulesera.MainActivity;

/**
 * Only onAdLoaded is overridden, and it makes the activity's ad view visible.
 */
public class ViewShowingCallback extends AdListener {

    public final MainActivity activity;
    public ViewShowingCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adView.setVisibility(View.VISIBLE);
    }
}
