/*
 * Keeps one shared AdManager with up to two Refreshable hooks, banner and interstitial, which
 * other code assigns through the public fields. refreshAll calls each hook that is set. The
 * constructor ignores its context.
 */
package app.core;

import android.content.Context;

public class AdManager {

    public static AdManager instance;
    public Refreshable bannerRefresher;
    public Refreshable interstitialRefresher;
    public AdCallback requestManager;

    public AdManager(Context context) {

    }

    public static AdManager getInstance(Context context) {

        // The first caller's context is passed in, and later calls return the same object whatever
        // they pass.
        if(instance == null) {
            instance = new AdManager(context);
        }

        return instance;
    }

    public void refreshAll() {

        if(bannerRefresher != null) {
            bannerRefresher.refresh();
        }

        if(interstitialRefresher != null) {
            interstitialRefresher.refresh();
        }
    }

    public interface AdCallback{

    }

    public interface Refreshable {
        void refresh();
    }
}
