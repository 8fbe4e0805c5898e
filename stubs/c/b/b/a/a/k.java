// Stand-in for the ad service's video controller of a native ad; the test ads carry no video.
package c.b.b.a.a;

public class k {

    public a_2 callbacks;

    /** Whether the ad has a video. */
    public boolean a() {
        return false;
    }

    public void a(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    /** Video lifecycle callbacks. */
    public abstract static class a_2 {

        /** Called when the video ends. */
        public void a() {
        }
    }
}
