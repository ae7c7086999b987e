/*
 * A load-more footer for XRefreshView: the view reports each change of the pull state through the
 * IFooterCallBack methods, and each callback swaps the text of the single hint TextView. Only
 * onStateRefreshing and show change visibility; show keeps the showing flag in step with the
 * view's visibility so isShowing can answer.
 */
package com.velsania.yuwan.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsania.yuwan.R;

import comhrsj.xrefreshview.XRefreshView;
import comhrsj.xrefreshview.callback.IFooterCallBack;

/**
 * Footer for XRefreshView made of one hint line. A load that ends with stopLoadMore(false) leaves
 * it saying that there is no more data; stopLoadMore(true) hides it.
 */
public class NoMoreDataFooterView extends LinearLayout implements IFooterCallBack {

    private TextView mHintView;
    /**
     * Starts true, matching the view's initial visibility; only show changes it.
     */
    private boolean showing = true;

    public NoMoreDataFooterView(Context context) {
        super(context);
        initView(context);
    }

    public NoMoreDataFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        // 12 dp turned into pixels by the screen density, so 24 px at density 2.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        mHintView = new TextView(context);
        mHintView.setPadding(0, padding, 0, padding);
        addView(mHintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Without auto load-more, a tap on the footer starts the load.
     */
    @Override
    public void callWhenNotAutoLoadMore(final XRefreshView xRefreshView) {
        // Each call replaces the previous click listener, so only the latest XRefreshView is
        // notified.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xRefreshView.notifyLoadMore();
            }
        });
    }

    @Override
    public void onStateReady() {
        mHintView.setText(R.string.footer_hint_pull);
    }

    @Override
    public void onStateRefreshing() {
        mHintView.setText(R.string.list_loading_more);
        show(true);
    }

    @Override
    public void onReleaseToLoadMore() {
        mHintView.setText(R.string.footer_hint_release);
    }

    @Override
    public void onStateFinish(boolean hideFooter) {
        // Visibility is not touched here; true only restores the pull hint, and false shows the
        // same text as onStateComplete.
        if (hideFooter) {
            mHintView.setText(R.string.footer_hint_pull);
        } else {
            mHintView.setText(R.string.footer_hint_no_more);
        }
    }

    @Override
    public void onStateComplete() {
        mHintView.setText(R.string.footer_hint_no_more);
    }

    @Override
    public void show(boolean show) {
        showing = show;
        setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public int getFooterHeight() {
        // The height from the last measure pass, so 0 until the footer has been measured.
        return getMeasuredHeight();
    }
}
