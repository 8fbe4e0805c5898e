// Stand-in for the ad service's ad request, made by either of its builders.
package c.b.b.a.a;

public class d {

    /** The request as the interstitial's loader takes it: the request itself here. */
    public final d a = this;

    public static class a {
        public d a() {
            return new d();
        }
    }

    public static class a_2 {
        public d a() {
            return new d();
        }
    }
}
