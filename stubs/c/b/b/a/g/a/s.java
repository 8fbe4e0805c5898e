// Stand-in for the ad service's wrapper of native ad options.
package c.b.b.a.g.a;

import c.b.b.a.a.n.c_2;

public class s {

    public final c_2 a;

    public s(c_2 options) {
        a = options;
    }
}
