// Stand-in for the scrolling list view: one row per adapter item, created and bound by the
// adapter, in a vertical or horizontal scroll view chosen from the layout manager's orientation.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {

    private final LinearLayout rows;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final Runnable refill = this::fill;
    private FrameLayout scroller;
    private LinearLayoutManager layout;
    private Adapter<?> adapter;
    /** True while scroll changes come from layout or from scrollTo itself, not from the user. */
    private boolean quiet;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        fill();
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        this.layout = layout;
        fill();
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) this.adapter.changes.listeners.remove(refill);
        this.adapter = adapter;
        holders.clear();
        rows.removeAllViews();
        if (adapter != null) adapter.changes.listeners.add(refill);
        fill();
    }

    /** Puts the rows in a scroll view of the current orientation and binds one row per item. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void fill() {
        boolean horizontal = layout != null && layout.orientation == LinearLayoutManager.HORIZONTAL;
        if (scroller == null || (scroller instanceof HorizontalScrollView) != horizontal) {
            if (scroller != null) {
                scroller.removeView(rows);
                removeView(scroller);
            }
            holders.clear();
            rows.removeAllViews();
            rows.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            scroller = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
            scroller.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (!quiet) onListScrolled();
            });
            scroller.addView(rows);
            addView(scroller, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
            rows.removeViewAt(rows.getChildCount() - 1);
        }
        // Reversal binds item count-1-i to row i (3 items: row 0 shows item 2) instead of laying
        // rows out from the end.
        boolean reverse = layout != null && layout.reverse;
        for (int i = 0; i < count; i++) {
            if (i == holders.size()) {
                // A holder is made for every item and kept, with viewType always 0; the library
                // asks getItemViewType and makes and recycles holders only for rows in view.
                ViewHolder holder = adapter.onCreateViewHolder(rows, 0);
                holders.add(holder);
                rows.addView(holder.itemView);
            }
            ((Adapter) adapter).onBindViewHolder(holders.get(i), reverse ? count - 1 - i : i);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        quiet = true;
        super.onLayout(changed, left, top, right, bottom);
        quiet = false;
    }

    /** Scrolls the rows; this counts as a scroll of the list even when the rows already fit. */
    @Override
    public void scrollTo(int x, int y) {
        // The library's scrollTo does nothing; here it scrolls the inner scroll view and reports a
        // list scroll.
        if (scroller == null) return;
        quiet = true;
        scroller.scrollTo(x, y);
        quiet = false;
        onListScrolled();
    }

    @Override
    public void scrollBy(int x, int y) {
        if (scroller != null) scrollTo(scroller.getScrollX() + x, scroller.getScrollY() + y);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return scroller.canScrollVertically(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return scroller.canScrollHorizontally(direction);
    }

    /** Called after every scroll of the list that did not come from layout. */
    protected void onListScrolled() {
    }

    /** True when the rows are scrolled to their end, or fit without scrolling. */
    protected boolean isAtEnd() {
        return scroller instanceof HorizontalScrollView
                ? !scroller.canScrollHorizontally(1) : !scroller.canScrollVertically(1);
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        /** Change notices: every list showing this adapter rebinds its rows on a(). */
        final AdapterChanges changes = new AdapterChanges();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        /**
         * Every change notice rebinds all rows; the library updates only the named items, with
         * animation.
         */
        public final void notifyItemRemoved(int position) {
            changes.notifyChanged();
        }

        public final void notifyItemRangeChanged(int start, int count) {
            changes.notifyChanged();
        }

        public final void notifyDataSetChanged() {
            changes.notifyChanged();
        }
    }

    public static class AdapterChanges {

        final List<Runnable> listeners = new ArrayList<>();

        public void notifyChanged() {
            for (Runnable listener : new ArrayList<>(listeners)) listener.run();
        }
    }

    public static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
