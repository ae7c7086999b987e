// Stand-in for the pull-to-refresh container comhrsj.xrefreshview.XRefreshView, written from the
// app's callers (the list fragments and activities, view.refresh.XRefreshFooter).
package comhrsj.xrefreshview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import comhrsj.xrefreshview.callback.IFooterCallBack;

/**
 * Vertical container around one content view (a RecyclerView, a ScrollView, ...), with an
 * optional header above it and an optional footer below it.
 * <p>
 * Refresh: dragging the content down while it shows its top and releasing it past
 * {@link #PULL_DISTANCE_DP}, or {@link #startRefresh()}, calls the listener's onRefresh. The header
 * shows until {@link #stopRefresh()} (plus the pinned time).
 * <p>
 * Load more (only while pull load is enabled): reaching the end of a RecyclerView or XScrollView
 * content with auto load more on, dragging the content up at its end, or
 * {@link #notifyLoadMore()} calls the listener's onLoadMore, once until stopLoadMore,
 * setPullLoadEnable or setLoadComplete ends it.
 */
public class XRefreshView extends LinearLayout {

    /** How far the content must be dragged to refresh or load more. */
    private static final int PULL_DISTANCE_DP = 60;

    private SimpleXRefreshListener mListener;
    private View mHeaderView;
    private View mFooterView;

    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable = false;
    private boolean mAutoRefresh = false;
    private boolean mAutoLoadMore = true;
    private boolean mMoveForHorizontal = false;
    private boolean mReleaseToLoadMore = true;
    private boolean mRecyclerViewPullUp = true;
    private boolean mPullUpWhenLoadCompleted = false;
    private int mPinnedTime = 0;

    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mLoadComplete;
    private boolean mInterceptDisallowed;
    private boolean mAutoRefreshDone;

    private final int mTouchSlop;
    private final int mPullDistance;
    private float mDownX;
    private float mDownY;
    /** 1 while the content is dragged down, -1 while dragged up, 0 otherwise. */
    private int mPullDirection;
    private boolean mPullPassed;

    private final Runnable mHideHeader = new Runnable() {
        @Override
        public void run() {
            if (!mRefreshing && mHeaderView != null) {
                mHeaderView.setVisibility(GONE);
            }
        }
    };

    private final RecyclerView.OnScrollListener mContentScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                onContentScrolledToEnd();
            }
        }
    };

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = (int) (PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density);
    }

    public static class SimpleXRefreshListener {

        public void onRefresh(boolean isPullDown) {
        }

        public void onLoadMore(boolean isSilence) {
        }
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    /** Also ends a load more in progress, since callers switch it after each page. */
    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        mLoading = false;
        updateFooter();
    }

    public void setAutoRefresh(boolean autoRefresh) {
        mAutoRefresh = autoRefresh;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
        updateFooter();
    }

    /** Milliseconds the header stays after stopRefresh. */
    public void setPinnedTime(int pinnedTime) {
        mPinnedTime = pinnedTime;
    }

    /** With true, mainly sideways drags are left to the content. */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        mMoveForHorizontal = moveForHorizontal;
    }

    /** With true a pull-up loads more when released, with false as soon as it is far enough. */
    public void enableReleaseToLoadMore(boolean enable) {
        mReleaseToLoadMore = enable;
    }

    /** Whether a RecyclerView content may be pulled up at its end. */
    public void enableRecyclerViewPullUp(boolean enable) {
        mRecyclerViewPullUp = enable;
    }

    /** Whether the content may still be pulled up (without loading) once everything is loaded. */
    public void enablePullUpWhenLoadCompleted(boolean enable) {
        mPullUpWhenLoadCompleted = enable;
    }

    /** Stops (true) or restores (false) this view's own handling of drags. */
    public void disallowInterceptTouchEvent(boolean disallow) {
        mInterceptDisallowed = disallow;
    }

    public void setCustomHeaderView(View header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setVisibility(mRefreshing ? VISIBLE : GONE);
    }

    public void setCustomFooterView(View footer) {
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooterView = footer;
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateFooter();
    }

    /** Calls the listener's onRefresh, unless a refresh is already running. */
    public void startRefresh() {
        refresh(false);
    }

    public void stopRefresh() {
        mRefreshing = false;
        removeCallbacks(mHideHeader);
        if (mPinnedTime > 0) {
            postDelayed(mHideHeader, mPinnedTime);
        } else {
            mHideHeader.run();
        }
    }

    /** Calls the listener's onLoadMore when pull load is enabled and no load is running. */
    public void notifyLoadMore() {
        loadMore(false);
    }

    public void stopLoadMore() {
        stopLoadMore(true);
    }

    public void stopLoadMore(boolean hideFooter) {
        mLoading = false;
        if (mFooterView instanceof IFooterCallBack) {
            IFooterCallBack footer = (IFooterCallBack) mFooterView;
            footer.onStateFinish(hideFooter);
            if (hideFooter) {
                footer.show(false);
            }
        } else if (mFooterView != null) {
            mFooterView.setVisibility(hideFooter ? GONE : VISIBLE);
        }
    }

    /** With true, no more load more starts until a refresh or setLoadComplete(false). */
    public void setLoadComplete(boolean complete) {
        mLoadComplete = complete;
        mLoading = false;
        updateFooter();
    }

    /** Called when the content has been scrolled to its end. */
    void onContentScrolledToEnd() {
        if (!mPullLoadEnable || mLoading || mLoadComplete) {
            return;
        }
        if (mAutoLoadMore) {
            loadMore(true);
        } else if (mFooterView instanceof IFooterCallBack) {
            IFooterCallBack footer = (IFooterCallBack) mFooterView;
            footer.show(true);
            footer.onStateReady();
        }
    }

    private void refresh(boolean pullDown) {
        if (mRefreshing || mListener == null) {
            return;
        }
        mRefreshing = true;
        if (mLoadComplete) {
            // A refresh starts the list over, so more pages may follow again.
            mLoadComplete = false;
            updateFooter();
        }
        removeCallbacks(mHideHeader);
        if (mHeaderView != null) {
            mHeaderView.setVisibility(VISIBLE);
        }
        mListener.onRefresh(pullDown);
    }

    private void loadMore(boolean silence) {
        if (mListener == null || !mPullLoadEnable || mLoading || mLoadComplete || mRefreshing) {
            return;
        }
        mLoading = true;
        if (mFooterView instanceof IFooterCallBack) {
            IFooterCallBack footer = (IFooterCallBack) mFooterView;
            footer.show(true);
            footer.onStateRefreshing();
        } else if (mFooterView != null) {
            mFooterView.setVisibility(VISIBLE);
        }
        mListener.onLoadMore(silence);
    }

    /** Brings the footer in line with the enable/complete/auto settings. */
    private void updateFooter() {
        if (mFooterView == null) {
            return;
        }
        if (!(mFooterView instanceof IFooterCallBack)) {
            mFooterView.setVisibility(mPullLoadEnable ? VISIBLE : GONE);
            return;
        }
        IFooterCallBack footer = (IFooterCallBack) mFooterView;
        footer.show(mPullLoadEnable);
        if (mPullLoadEnable && !mLoading) {
            if (mLoadComplete) {
                footer.onStateComplete();
            } else {
                footer.onStateReady();
            }
        }
        if (!mAutoLoadMore) {
            footer.callWhenNotAutoLoadMore(this);
        }
    }

    /** The first child that is neither the header nor the footer. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child == mHeaderView || child == mFooterView) {
            return;
        }
        // A full-height content shares the height with the header and footer.
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp instanceof LayoutParams && lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            lp.height = 0;
            ((LayoutParams) lp).weight = 1;
        }
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(mContentScrollListener);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).removeOnScrollListener(mContentScrollListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoRefresh && !mAutoRefreshDone) {
            mAutoRefreshDone = true;
            startRefresh();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mInterceptDisallowed) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                return findPullDirection(ev);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mInterceptDisallowed) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when the content does not take the touch itself.
                startTouch(ev);
                return mPullRefreshEnable || mPullLoadEnable || super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                if (mPullDirection == 0 && !findPullDirection(ev)) {
                    return true;
                }
                if (mPullDirection < 0 && -dy >= mPullDistance && !mPullPassed) {
                    mPullPassed = true;
                    if (!mReleaseToLoadMore) {
                        loadMore(false);
                    } else if (mFooterView instanceof IFooterCallBack && mPullLoadEnable && !mLoadComplete) {
                        ((IFooterCallBack) mFooterView).show(true);
                        ((IFooterCallBack) mFooterView).onReleaseToLoadMore();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mPullDirection > 0 && dy >= mPullDistance) {
                    refresh(true);
                } else if (mPullDirection < 0) {
                    if (mReleaseToLoadMore && -dy >= mPullDistance) {
                        loadMore(false);
                    }
                    if (!mLoading) {
                        updateFooter();
                    }
                }
                mPullDirection = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mPullDirection < 0 && !mLoading) {
                    updateFooter();
                }
                mPullDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private void startTouch(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mPullDirection = 0;
        mPullPassed = false;
    }

    /** Decides from a move whether this view takes the drag as a pull down or a pull up. */
    private boolean findPullDirection(MotionEvent ev) {
        View content = getContentView();
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (content == null || Math.abs(dy) < mTouchSlop
                || (mMoveForHorizontal && Math.abs(dx) > Math.abs(dy))) {
            return false;
        }
        if (dy > 0 && mPullRefreshEnable && !mRefreshing && !content.canScrollVertically(-1)) {
            mPullDirection = 1;
        } else if (dy < 0 && mPullLoadEnable && !mLoading && (!mLoadComplete || mPullUpWhenLoadCompleted)
                && !content.canScrollVertically(1)
                && (mRecyclerViewPullUp || !(content instanceof RecyclerView))) {
            mPullDirection = -1;
        }
        return mPullDirection != 0;
    }
}
