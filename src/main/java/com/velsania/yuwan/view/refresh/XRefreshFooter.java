/*
 * Footer view for XRefreshView's load-more area. It inflates one layout and keeps three child
 * views: a hint text, a progress view and a click/release prompt. Each state callback shows a
 * different mix of them. show() collapses or restores the content view by setting its height to 0
 * or WRAP_CONTENT, and isShowing() reports the last value set.
 */
package com.velsania.yuwan.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.util.LogUtil;

import comhrsj.xrefreshview.XRefreshView;
import comhrsj.xrefreshview.callback.IFooterCallBack;

public class XRefreshFooter extends LinearLayout implements IFooterCallBack {

    private TextView mClickView;
    private View mProgressBar;
    private TextView mHintView;
    private Context mContext;
    private View mContentView;
    /**
     * Starts true, so the first show(true) does nothing and show(false) collapses the view.
     */
    private boolean showing = true;
    public XRefreshFooter(Context context) {
        super(context);
        initView(context);
    }

    public XRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public void callWhenNotAutoLoadMore(final XRefreshView xRefreshView) {
        mClickView.setText(R.string.xrefreshview_footer_hint_click);
        mClickView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                xRefreshView.notifyLoadMore();
            }
        });

    }

    @Override
    public void onStateReady() {
        LogUtil.e("onStateReady()");
        mHintView.setVisibility(GONE);
        mProgressBar.setVisibility(GONE);
        mClickView.setText(R.string.xrefreshview_footer_hint_click);
        mClickView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStateRefreshing() {
        LogUtil.e("onStateRefreshing()");

        mHintView.setVisibility(VISIBLE);

        mHintView.setText(R.string.list_loading_more);
        mProgressBar.setVisibility(View.VISIBLE);
        mClickView.setVisibility(View.GONE);
        show(true);
    }

    @Override
    public void onReleaseToLoadMore() {
        LogUtil.e("onReleaseToLoadMore()");
        mHintView.setVisibility(GONE);
        mProgressBar.setVisibility(GONE);
        mClickView.setText(R.string.xrefreshview_footer_hint_release);
        mClickView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStateFinish(boolean hideFooter) {
        LogUtil.e("onStateFinish()");
        if (hideFooter) {
            mHintView.setText(R.string.xrefreshview_footer_hint_normal);
        } else {
            mHintView.setText(R.string.xrefreshview_footer_hint_fail);
        }

        mHintView.setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mClickView.setVisibility(GONE);
    }

    @Override
    public void onStateComplete() {
        LogUtil.e("onStateComplete()");
        mHintView.setText(R.string.xrefreshview_footer_hint_complete);
        mHintView.setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mClickView.setVisibility(GONE);
    }

    @Override
    public void show(boolean show) {
        // Only a real change touches the layout params, so repeated calls trigger no extra layout
        // pass.
        if (show != showing) {
            showing = show;
            // The cast assumes the content view's parent in the inflated layout is a LinearLayout.
            LinearLayout.LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
            // A height of 0 hides the footer while keeping the view in the hierarchy.
            lp.height  = show?ViewGroup.LayoutParams.WRAP_CONTENT:0;
            mContentView.setLayoutParams(lp);
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    private void initView(Context context) {
        mContext = context;
        // Inflating with this as the root attaches the layout to the footer and returns the footer
        // itself. The params below therefore apply to this view: full width, height wrapping its
        // content.
        ViewGroup mRootView = (ViewGroup)LayoutInflater.from(mContext).inflate(R.layout.xrefreh_footer_view, this);

        LayoutParams bottomLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mRootView.setLayoutParams(bottomLayoutParams);
        mContentView = mRootView.findViewById(R.id.mRelateContent);
        mProgressBar = mRootView.findViewById(R.id.mGiftImg);
        mHintView = (TextView)mRootView.findViewById(R.id.mTextHint);
        mClickView = (TextView)mRootView.findViewById(R.id.mTextReleaseHint);

    }

    @Override
    public int getFooterHeight() {
        return getMeasuredHeight();
    }

}
