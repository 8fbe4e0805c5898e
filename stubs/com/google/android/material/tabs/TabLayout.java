// Stand-in for the material tab row: a horizontal row of icon tabs; a tap selects a tab and tells
// the listener; TabLayout.h follows a ViewPager.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {

    public static final int MODE_FIXED = 1;

    /** Hears tab selection: b selected, c unselected, a reselected. */
    public interface d {
        void b(g tab);

        void c(g tab);

        void a(g tab);
    }

    /** A tab: its icon view and its position. */
    public static class g {
        public final ImageView a;
        public int d = -1;

        g(TabLayout parent) {
            a = new ImageView(parent.getContext());
            a.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            a.setOnClickListener(view -> parent.select(this));
        }

        /** Sets the icon image. */
        public g a(int resId) {
            a.setImageResource(resId);
            return this;
        }
    }

    /** Page listener for a ViewPager: selects the tab of the shown page. */
    public static class h implements ViewPager.PageListener {
        private final TabLayout tabs;

        public h(TabLayout tabs) {
            this.tabs = tabs;
        }

        @Override
        public void onPageSelected(int position) {
            if (position >= 0 && position < tabs.getTabCount() && tabs.c(position) != tabs.selected) {
                tabs.select(tabs.c(position));
            }
        }
    }

    private final List<g> tabs = new ArrayList<>();
    private int mode = MODE_FIXED;
    private g selected;
    private d listener;

    public TabLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabMode(int mode) {
        this.mode = mode;
    }

    /** A new tab, not yet added. */
    public g d() {
        return new g(this);
    }

    /** Adds a tab; the first one starts selected. */
    public void a(g tab) {
        tab.d = tabs.size();
        tabs.add(tab);
        LayoutParams params = mode == MODE_FIXED
                ? new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(tab.a, params);
        if (selected == null) {
            selected = tab;
            tab.a.setSelected(true);
        }
    }

    /** The tab at an index. */
    public g c(int index) {
        return tabs.get(index);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void setOnTabSelectedListener(d listener) {
        this.listener = listener;
    }

    private void select(g tab) {
        if (tab == selected) {
            if (listener != null) {
                listener.a(tab);
            }
            return;
        }
        g previous = selected;
        selected = tab;
        if (previous != null) {
            previous.a.setSelected(false);
            if (listener != null) {
                listener.c(previous);
            }
        }
        tab.a.setSelected(true);
        if (listener != null) {
            listener.b(tab);
        }
    }
}
