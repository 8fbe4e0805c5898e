// Stand-in for the snackbar: a short text message at the bottom of the window of a given view.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Snackbar extends BaseTransientBottomBar {

    public static final int LENGTH_SHORT = -1;

    private Snackbar(ViewGroup parent, View content, int duration) {
        super(parent, content, duration);
    }

    /** Makes a bar with the text over the window of the view. */
    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = findParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No view to show the message over");
        }
        TextView message = new TextView(parent.getContext());
        message.setText(text);
        message.setTextColor(Color.WHITE);
        message.setBackgroundColor(Color.rgb(0x32, 0x32, 0x32));
        int padding = Math.round(14 * parent.getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        return new Snackbar(parent, message, duration);
    }

    /** The root content frame of the view's window, else the view itself when it is a group. */
    private static ViewGroup findParent(View view) {
        if (view == null) {
            return null;
        }
        // This always takes the window's content frame, unlike the library, which first uses any
        // CoordinatorLayout found among the view's parents.
        View content = view.getRootView().findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            return (ViewGroup) content;
        }
        return view instanceof ViewGroup ? (ViewGroup) view : null;
    }
}
