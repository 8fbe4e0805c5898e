// Stand-in for the ad service's ad listener: callbacks the app overrides; they do nothing by default.
package c.b.b.a.a;

public class b_2 {

    /** Called when an ad has loaded. */
    public void d() {
    }

    /** Called when an ad failed to load, with the error code. */
    public void a(int errorCode) {
    }
}
