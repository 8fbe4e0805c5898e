// Stand-in for the base of bottom bars: a view shown at the bottom of a parent for a duration,
// driven through its manager callback by the SnackbarManager.
package com.google.android.material.snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BaseTransientBottomBar {

    /** The callback the manager uses to show and hide this bar. */
    public final SnackbarManager.Callback managerCallback;

    private final int duration;

    protected BaseTransientBottomBar(ViewGroup parent, View content, int duration) {
        this.duration = duration;
        managerCallback = new SnackbarManager.Callback() {
            @Override
            public void show() {
                if (content.getParent() == null) {
                    // The bar appears at once, unlike the library's, which slides it in.
                    parent.addView(content, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.BOTTOM));
                }
            }

            @Override
            public void dismiss() {
                if (content.getParent() == parent) {
                    parent.removeView(content);
                }
            }
        };
    }

    public int getDuration() {
        return duration;
    }
}
