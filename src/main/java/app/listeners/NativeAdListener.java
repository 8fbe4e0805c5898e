/*
 * Receives each newly loaded native ad and keeps it on the detail activity. It shows the ad in the
 * placeholder by inflating a fresh ad layout and letting the activity fill it.
 */
package app.listeners;

import android.widget.FrameLayout;

import c.b.b.a.a.n.j;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.syvefen.hulesera.R;
import com.syvefen.hulesera.activities.DetailActivity;

public class NativeAdListener implements j.b_2 {

    public final DetailActivity activity;
    public NativeAdListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j nativeAd) {

        // a() is called on the ad being replaced before the new one is stored.
        j ad = activity.nativeAd;
        if (ad != null) {
            ad.a();
        }

        activity.nativeAd = nativeAd;
        FrameLayout adContainer = activity.findViewById(R.id.fl_adplaceholder);

        // Inflated with no parent. The container adds it after clearing older views, so it shows
        // one ad view at a time.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_unified, null);

        activity.populateNativeAd(nativeAd, adView);
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }
}
