// Stand-in for the ad service's client entry point: its factory starts native loader builders.
package c.b.b.a.g.a;

import android.content.Context;

public class yv1 {

    public static final yv1 i = new yv1();

    public final a_2 b = new a_2();

    /** Starts native loader builders. */
    public static class a_2 {
        public gw1 a(Context context, String unitId, g8 adapter) {
            return new gw1(unitId);
        }
    }
}
