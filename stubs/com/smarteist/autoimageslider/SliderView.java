// Stand-in for the image slider: shows one page of its adapter at a time, with a row of dots,
// and once started moves to the next page every few seconds.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

/**
 * Pages change only through the auto cycle; the library's slider also lets the user swipe between
 * pages, which this stub does not handle.
 */
public class SliderView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cycle = this::cycle;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SliderViewAdapter adapter;
    private SliderViewAdapter.ViewHolder holder;
    private int position;
    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    /** 0 back, 1 forward, 2 back and forth. */
    private int direction = 1;
    private boolean backwards;
    private int unselectedColor = Color.GRAY;
    private int scrollTimeInSec = 2;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        if (holder != null) removeView(holder.itemView);
        this.adapter = adapter;
        holder = null;
        position = 0;
        backwards = false;
        show();
    }

    /** The dots change at once; there is no indicator animation. */
    public void setIndicatorAnimation(IndicatorAnimationType animation) {
    }

    /** Pages change at once; there is no transform animation. */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void setAutoCycleDirection(int direction) {
        this.direction = direction;
    }

    public void setIndicatorUnselectedColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    /** Starts (or restarts) moving to the next page every scrollTimeInSec seconds. */
    public void startAutoCycle() {
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, scrollTimeInSec * 1000L);
    }

    private void cycle() {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 1) {
            if (direction == 2 && (backwards ? position == 0 : position == count - 1)) {
                backwards = !backwards;
            }
            boolean back = direction == 0 || direction == 2 && backwards;
            position = (position + (back ? count - 1 : 1)) % count;
            show();
        }
        handler.postDelayed(cycle, scrollTimeInSec * 1000L);
    }

    private void show() {
        if (adapter == null || adapter.getCount() == 0) return;
        if (holder == null) {
            holder = adapter.onCreateViewHolder(this);
            addView(holder.itemView);
        }
        adapter.onBindViewHolder(holder, position);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = adapter == null ? 0 : adapter.getCount();
        float step = 12 * getResources().getDisplayMetrics().density;
        float x = (getWidth() - (count - 1) * step) / 2;
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == position ? Color.WHITE : unselectedColor);
            canvas.drawCircle(x + i * step, getHeight() - step, step / 4, dotPaint);
        }
    }
}
