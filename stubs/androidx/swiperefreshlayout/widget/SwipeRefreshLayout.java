// Stand-in for the pull-to-refresh frame: a pull down with its child at the top asks for a
// refresh and shows a spinner until refreshing is turned off.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final ProgressBar spinner;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY = Float.NaN;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
        // Drawn above the child that the layout adds later.
        spinner.setTranslationZ(8 * getResources().getDisplayMetrics().density);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Tints the spinner with the first color. */
    public void setColorSchemeColors(int... colors) {
        // The library cycles the spinner through all the given colors; this stub uses only the
        // first.
        if (colors.length > 0) spinner.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
    }

    /** A drag down by 64 dp that starts with the child not scrolled refreshes on release. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                for (int i = 0; i < getChildCount(); i++) {
                    if (getChildAt(i).canScrollVertically(-1)) downY = Float.NaN;
                }
                break;
            case MotionEvent.ACTION_UP:
                float pull = 64 * getResources().getDisplayMetrics().density;
                if (y - downY >= pull && !refreshing) {
                    setRefreshing(true);
                    if (listener != null) listener.onRefresh();
                }
                downY = Float.NaN;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = Float.NaN;
                break;
            default:
                break;
        }
        // The child still gets every touch of a pull, while the library intercepts the drag once
        // it begins.
        return super.dispatchTouchEvent(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
