// Stand-in for the ad service's wrapper of an ad listener.
package c.b.b.a.g.a;

import com.google.android.gms.ads.AdListener;

public class av1 {

    public final AdListener a;

    public av1(AdListener listener) {
        a = listener;
    }
}
