// Stand-in for the material tab row: a horizontal row of icon tabs; a tap selects a tab and tells
// the listener; TabLayoutOnPageChangeListener follows a ViewPager.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {

    public static final int MODE_FIXED = 1;

    /** Hears tab selection. */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** A tab: its icon view and its position. */
    public static class Tab {
        private final ImageView view;
        private int position = -1;

        Tab(TabLayout parent) {
            view = new ImageView(parent.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view.setOnClickListener(clicked -> parent.select(this));
        }

        /** Sets the icon image. */
        public Tab setIcon(int resId) {
            view.setImageResource(resId);
            return this;
        }

        public Drawable getIcon() {
            return view.getDrawable();
        }

        public int getPosition() {
            return position;
        }
    }

    /** Page listener for a ViewPager: selects the tab of the shown page. */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final TabLayout tabs;

        public TabLayoutOnPageChangeListener(TabLayout tabs) {
            this.tabs = tabs;
        }

        @Override
        public void onPageSelected(int position) {
            if (position >= 0 && position < tabs.getTabCount() && tabs.getTabAt(position) != tabs.selected) {
                tabs.select(tabs.getTabAt(position));
            }
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private int mode = MODE_FIXED;
    private Tab selected;
    private OnTabSelectedListener listener;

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
    public Tab newTab() {
        return new Tab(this);
    }

    /** Adds a tab; the first one starts selected. */
    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        LayoutParams params = mode == MODE_FIXED
                ? new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(tab.view, params);
        // The first tab is selected silently here, unlike in the library, which also calls
        // onTabSelected for it.
        if (selected == null) {
            selected = tab;
            tab.view.setSelected(true);
        }
    }

    /** The tab at an index. */
    public Tab getTabAt(int index) {
        // An index out of range throws here, where the library returns null.
        return tabs.get(index);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    private void select(Tab tab) {
        if (tab == selected) {
            if (listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        Tab previous = selected;
        selected = tab;
        if (previous != null) {
            previous.view.setSelected(false);
            if (listener != null) {
                listener.onTabUnselected(previous);
            }
        }
        tab.view.setSelected(true);
        if (listener != null) {
            listener.onTabSelected(tab);
        }
    }
}
