package app.listeners;

import c.b.b.a.a.b_2;

import com.syvefen.hulesera.activities.DetailActivity;

public class AdListenerAdapter extends b_2 {

    /**
     * The activity is ignored, and a(errorCode) does nothing.
     */
    public AdListenerAdapter(DetailActivity activity) {

    }
    @Override
    public void a(int errorCode) {
    }
}
