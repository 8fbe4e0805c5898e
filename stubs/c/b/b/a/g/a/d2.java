// Stand-in for the ad service's native ad: a blank test ad with a headline only, no icon and no video.
package c.b.b.a.g.a;

import android.graphics.drawable.Drawable;

import c.b.b.a.a.k;
import c.b.b.a.a.n.j;

public class d2 extends j {

    /** The icon; null when the ad has none. */
    public a_2 c_4;

    private final String headline;
    private final k videoController = new k();

    public d2(String headline) {
        this.headline = headline;
    }

    @Override
    public void a() {
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public String c() {
        return null;
    }

    @Override
    public String d() {
        return null;
    }

    @Override
    public String e() {
        return headline;
    }

    @Override
    public String f() {
        return null;
    }

    @Override
    public Double g() {
        return null;
    }

    @Override
    public String h() {
        return null;
    }

    @Override
    public k i() {
        return videoController;
    }

    /** An ad image. */
    public static class a_2 {
        public Drawable b_4;
    }
}
