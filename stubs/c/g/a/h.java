// Stand-in for the image slider's page adapter: creates page holders and binds them by position.
package c.g.a;

import android.view.View;
import android.view.ViewGroup;

public abstract class h {

    /** Creates a page holder. */
    public abstract a_2 a(ViewGroup parent);

    /** Binds a page holder to the item at position. */
    public abstract void a(a_2 holder, int position);

    /** Page count. */
    public abstract int a();

    /** A page holder: keeps the page's view. */
    public static class a_2 {

        public final View itemView;

        public a_2(View itemView) {
            this.itemView = itemView;
        }
    }
}
