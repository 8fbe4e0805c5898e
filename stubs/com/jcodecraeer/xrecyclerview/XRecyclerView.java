// Stand-in for the list view with load-more at its end and pull-to-refresh at its top.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {

    /** Loading callbacks. */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener listener;
    private boolean loadingMoreEnabled = true;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMore;
    private boolean refreshing;
    private float downY = Float.NaN;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /** Picks the load-more spinner's look; this stand-in draws no spinner. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** Picks the refresh spinner's look; this stand-in draws no spinner. */
    public void setRefreshProgressStyle(int style) {
    }

    /** Load more is done: the next scroll to the end may load again. */
    public void loadMoreComplete() {
        loadingMore = false;
    }

    /** Refresh is done: the next pull may refresh again. */
    public void refreshComplete() {
        refreshing = false;
    }

    @Override
    protected void onListScrolled() {
        if (listener != null && loadingMoreEnabled && !loadingMore && isAtEnd()) {
            loadingMore = true;
            listener.onLoadMore();
        }
    }

    /** A drag down by 64 dp that starts with the list at its top refreshes on release. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = canScrollVertically(-1) ? Float.NaN : y;
                break;
            case MotionEvent.ACTION_UP:
                float pull = 64 * getResources().getDisplayMetrics().density;
                if (y - downY >= pull && listener != null && pullRefreshEnabled && !refreshing) {
                    refreshing = true;
                    listener.onRefresh();
                }
                downY = Float.NaN;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = Float.NaN;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
