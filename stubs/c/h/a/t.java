// Stand-in for the image loader: hands on to Picasso.
package c.h.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class t {

    private final Picasso picasso;

    private t(Picasso picasso) {
        this.picasso = picasso;
    }

    public static t a(Context context) {
        return new t(Picasso.with(context));
    }

    /** A load request for the image at the URL. */
    public x a(String url) {
        return new x(picasso.load(url));
    }
}
