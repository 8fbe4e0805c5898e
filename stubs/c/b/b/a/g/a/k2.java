// Stand-in for the ad service's wrapper of a native ad loaded listener.
package c.b.b.a.g.a;

import c.b.b.a.a.n.j;

public class k2 {

    public final j.b_2 a;

    public k2(j.b_2 listener) {
        a = listener;
    }
}
