// Stand-in for the ad service's wrapper of an ad listener.
package c.b.b.a.g.a;

import c.b.b.a.a.b_2;

public class av1 {

    public final b_2 a;

    public av1(b_2 listener) {
        a = listener;
    }
}
