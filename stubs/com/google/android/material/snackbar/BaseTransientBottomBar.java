// Stand-in for the base of bottom bars: a view shown at the bottom of a parent for a duration,
// driven through its callback i_2 by the manager c.b.b.b.t.h.
package com.google.android.material.snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import c.b.b.b.t.h;

public class BaseTransientBottomBar {

    /** The callback the manager uses to show and hide this bar. */
    public final h.Callback i_2;

    private final int duration;

    protected BaseTransientBottomBar(ViewGroup parent, View content, int duration) {
        this.duration = duration;
        i_2 = new h.Callback() {
            @Override
            public void show() {
                if (content.getParent() == null) {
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

    /** The duration. */
    public int c() {
        return duration;
    }
}
