package app.core;

import android.view.View;

import c.b.b.a.a.b_2;

import com.syvefen.hulesera.MainActivity;

/**
 * Only d is overridden, and it makes the activity's ad view visible.
 */
public class ViewShowingCallback extends b_2 {

    public final MainActivity activity;
    public ViewShowingCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d() {
        activity.adView.setVisibility(View.VISIBLE);
    }
}
