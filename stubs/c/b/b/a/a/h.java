// Stand-in for the ad service's interstitial: loads at once without network; showing it uses it up.
package c.b.b.a.a;

import android.content.Context;

public class h {

    public final a_2 a = new a_2();
    public String unitId;

    public h(Context context) {
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    /** True while a loaded ad waits to be shown. */
    public boolean a() {
        return a.loaded;
    }

    /** The interstitial's loader and shower. */
    public static class a_2 {

        public boolean loaded;

        public void a(d request) {
            loaded = true;
        }

        public void c() {
            loaded = false;
        }
    }
}
