// Stand-in for the ad service's native ad loader: each request hands a blank test ad to the loaded
// listener later, on the main thread, without any network.
package c.b.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.b.b.a.g.a.d2;
import c.b.b.a.g.a.gw1;
import c.b.b.a.g.a.k2;

import com.google.android.gms.ads.AdRequest;

public class c_2 {

    private final gw1 builder;

    public c_2(Context context, gw1 builder) {
        this.builder = builder;
    }

    public void a(AdRequest request) {
        final k2 wrapper = builder.loadedListener;
        if (wrapper == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                wrapper.a.a(new d2("Test ad"));
            }
        });
    }
}
