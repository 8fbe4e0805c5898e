// Stand-in for the image loader's request: placeholder, error image, load into a view (Picasso).
package c.h.a;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

public class x {

    private final RequestCreator creator;

    x(RequestCreator creator) {
        this.creator = creator;
    }

    /** Placeholder shown while loading. */
    public x b(int resId) {
        creator.placeholder(resId);
        return this;
    }

    /** Image shown when the load fails. */
    public x a(int resId) {
        creator.error(resId);
        return this;
    }

    public void a(ImageView view, Callback callback) {
        creator.into(view, callback);
    }
}
