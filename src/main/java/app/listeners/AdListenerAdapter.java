package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.syvefen.hulesera.activities.DetailActivity;

public class AdListenerAdapter extends AdListener {

    /**
     * The activity is ignored, and onAdFailedToLoad does nothing.
     */
    public AdListenerAdapter(DetailActivity activity) {

    }
    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
