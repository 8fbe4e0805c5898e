// Stand-in for the list's linear layout manager: it carries the orientation and order of the rows.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    int orientation = VERTICAL;
    boolean reverse;

    public LinearLayoutManager(Context context) {
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverse) {
        this.orientation = orientation;
        this.reverse = reverse;
    }

    /** Sets the orientation, read by the list when it next fills its rows. */
    public void k(int orientation) {
        this.orientation = orientation;
    }
}
