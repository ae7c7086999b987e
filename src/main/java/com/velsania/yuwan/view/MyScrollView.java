/*
 * Passes each vertical scroll offset change on to the listener and derives a scroll state from
 * touches: a move marks TOUCH_SCROLL, and after a lift or cancel a check repeating every
 * IDLE_CHECK_DELAY ms reports FLING while scrollY keeps changing and IDLE once it stops. Only real
 * state changes are reported, and the check is dropped on a new move and on detach. It also takes
 * part in nested scrolling, taking a nested child's upward drag for itself until this view reaches
 * its bottom and leaving only what remains to the child.
 */
package com.velsania.yuwan.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical scroll view that reports its scroll offsets and scroll states to an
 * OnScrollChangedListener. As a nested-scrolling parent it scrolls itself to its bottom before a
 * nested child (a list) gets any upward drag.
 */
public class MyScrollView extends NestedScrollView {
    /**
     * How often the position is compared after a touch ends, to tell a fling from the end of the
     * scroll.
     */
    private static final int IDLE_CHECK_DELAY = 50;

    private OnScrollChangedListener onScrollChangedListener;
    private ScrollType scrollType = ScrollType.IDLE;
    private int lastScrollY = -1;

    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            // Unchanged since the touch-up or the previous check means the scroll has come to
            // rest.
            if (getScrollY() == lastScrollY) {
                setScrollType(ScrollType.IDLE);
            } else {
                setScrollType(ScrollType.FLING);
                lastScrollY = getScrollY();
                postDelayed(this, IDLE_CHECK_DELAY);
            }
        }
    };

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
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
                // A new drag cancels any pending check so it cannot report a state during the
                // drag.
                removeCallbacks(idleCheck);
                setScrollType(ScrollType.TOUCH_SCROLL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastScrollY = getScrollY();
                removeCallbacks(idleCheck);
                postDelayed(idleCheck, IDLE_CHECK_DELAY);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (dy > 0) {
            // The bottom offset is the content child's height minus this view's height; with no
            // child it is 0, so nothing is taken here.
            int maxScrollY = getChildCount() > 0 ? getChildAt(0).getHeight() - getHeight() : 0;
            int scrollY = getScrollY();
            if (scrollY < maxScrollY) {
                // Only the distance up to the bottom is taken: dy 40 with 25 left scrolls 25, and
                // the other 15 is left for the child.
                int delta = Math.min(dy, maxScrollY - scrollY);
                scrollBy(0, delta);
                // Index 1 is the vertical part, telling the child how much of dy was used;
                // returning here skips the normal handling for this step.
                consumed[1] = delta;
                return;
            }
        }
        // Downward drags, and upward ones once the bottom is reached, get the normal
        // NestedScrollView handling.
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the check from reposting itself after the view leaves the window.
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
