// Stand-in for the ad service's native ad options, made by its builder.
package c.b.b.a.a.n;

import c.b.b.a.a.l;

public class c_2 {

    public final l videoOptions;

    private c_2(a_2 builder) {
        videoOptions = builder.videoOptions;
    }

    public static class a_2 {

        private l videoOptions;

        public a_2 a(l videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }
}
