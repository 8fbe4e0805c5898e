// Stand-in for the ad service's start-up: one shared instance that records the app id.
package c.b.b.a.g.a;

import android.content.Context;

public class cy1 {

    private static final cy1 INSTANCE = new cy1();

    public String appId;

    public static cy1 a() {
        return INSTANCE;
    }

    public void a(Context context, String appId, Object settings) {
        this.appId = appId;
    }
}
