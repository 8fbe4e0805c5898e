// Stand-in for the ad service's video options of a native ad request, made by its builder.
package c.b.b.a.a;

public class l {

    public final boolean a;

    public l(a_2 builder, Object unused) {
        a = builder.a;
    }

    public static class a_2 {
        /** Start the video muted. */
        public boolean a;
    }
}
