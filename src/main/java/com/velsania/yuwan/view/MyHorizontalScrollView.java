/*
 * Passes each horizontal scroll offset change on to the listener and derives a scroll state from
 * touches. A move marks TOUCH_SCROLL; a lift or cancel records scrollX and starts a check that
 * repeats every IDLE_CHECK_DELAY ms, reporting FLING while the offset keeps changing and IDLE once
 * it has not moved since the last look. Only real state changes reach the listener, and the
 * pending check is dropped on the next move and on detach.
 */
package com.velsania.yuwan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view that reports its scroll offsets and scroll states to an
 * OnScrollChangedListener; IDLE comes once a drag or fling has come to rest.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
    /**
     * How often the position is compared after a touch ends, to tell a fling from the end of the
     * scroll.
     */
    private static final int IDLE_CHECK_DELAY = 50;

    private OnScrollChangedListener onScrollChangedListener;
    private ScrollType scrollType = ScrollType.IDLE;
    private int lastScrollX = -1;

    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            // Comparing with the offset at the last look: 300 at touch-up and still 300 50 ms
            // later gives IDLE.
            if (getScrollX() == lastScrollX) {
                setScrollType(ScrollType.IDLE);
            } else {
                setScrollType(ScrollType.FLING);
                lastScrollX = getScrollX();
                postDelayed(this, IDLE_CHECK_DELAY);
            }
        }
    };

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A new drag cancels any pending check, so a check from an earlier touch cannot
                // report IDLE or FLING during the drag.
                removeCallbacks(idleCheck);
                setScrollType(ScrollType.TOUCH_SCROLL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastScrollX = getScrollX();
                // Only one check chain runs at a time, so a quick second tap does not start a
                // second one.
                removeCallbacks(idleCheck);
                postDelayed(idleCheck, IDLE_CHECK_DELAY);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the check could keep reposting itself after the view has left the window.
        removeCallbacks(idleCheck);
        super.onDetachedFromWindow();
    }

    private void setScrollType(ScrollType type) {
        // Repeated moves in one drag report TOUCH_SCROLL once.
        if (scrollType != type) {
            scrollType = type;
            if (onScrollChangedListener != null) {
                onScrollChangedListener.onScrollStateChanged(type);
            }
        }
    }
}
