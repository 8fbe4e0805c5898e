/*
 * Abstract base implementing AppBarLayout.d that carries a public ExpandState field, set to IDLE
 * on construction.
 */
package app.ui;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ExpandableAppBarListener implements AppBarLayout.d {

    public ExpandableAppBarListener() {
        super();
        state = ExpandState.IDLE;
    }

    public enum ExpandState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    public ExpandState state;

}
