/*
 * Shows a paged, pull-to-refresh list of the current user's text messages, with a status frame for
 * the empty, failed and offline states. bindView configures the refresh view and the recycler,
 * installs the refresh and load-more listener and requests the first page. Every request goes
 * through loadMsg to the TextMsgPresenter, which answers through the TextMsgView callbacks below.
 * pageNo is shared state: refresh resets it to 1, and setAdapter and loadMore advance it only when
 * more items remain. isRefresh marks a pull-down in progress so the empty and error callbacks can
 * stop the refresh animation.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.adapter.DividerLinearItemDecoration;
import com.velsania.yuwan.base.BasePresenter;
import com.velsania.yuwan.base.BaseRecyclerAdapter;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.holder.TextMsgHolder;
import com.velsania.yuwan.net.bean.MsgList;
import com.velsania.yuwan.presenter.TextMsgPresenter;
import com.velsania.yuwan.util.ToastUtil;
import com.velsania.yuwan.view.inter.TextMsgView;
import com.velsania.yuwan.view.refresh.XRefreshFooter;
import com.velsania.yuwan.view.refresh.XRefreshHeader;

import comhrsj.xrefreshview.XRefreshView;

import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

public class TextMsgFragment extends com.velsania.yuwan.base.BaseFragment implements TextMsgView{
 
    @BindView(R.id.mXRefreshView)
    XRefreshView mXRefreshView;
    @BindView(R.id.mRecyclerTextMsg)
    RecyclerView mRecyclerTextMsg;
    @BindView(R.id.mFrameStatus)
    FrameLayout mFrameStatus;
    @BindView(R.id.mTextStatus)
    TextView mTextStatus;
    @BindView(R.id.mStatusGif)
    GifImageView mStatusGif;
    /**
     * Replaced with a new adapter on every setAdapter call; loadMore appends to whichever one is
     * current.
     */
    private BaseRecyclerAdapter mAdapter;
    /**
     * 1-based page sent by the next loadMsg.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * True from a pull-down refresh until showEmpty or showError clears it; setAdapter leaves it
     * unchanged.
     */
    private boolean isRefresh = false;

    @Override
    public BasePresenter getPresenter() {
        return new TextMsgPresenter();
    }

    @Override
    public void bindView(Bundle saveInstance) {
        mXRefreshView.setAutoRefresh(false);
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setAutoLoadMore(false);
        mXRefreshView.setPullRefreshEnable(true);
        mXRefreshView.setCustomHeaderView(new XRefreshHeader(mContext));
        mXRefreshView.setCustomFooterView(new XRefreshFooter(mContext));

        mRecyclerTextMsg.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerTextMsg.addItemDecoration(new DividerLinearItemDecoration(getContext(), 1, R.drawable.shape_divider_12));
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                isRefresh=true;
                // A refresh asks for page 1 again whatever page was reached before.
                pageNo = 1;
                loadMsg();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Requests the pageNo already advanced by the previous page's callback.
                loadMsg();
            }

        });
        // First load, with pageNo still 1.
        loadMsg();
    }

    private void loadMsg() {
        Map<String, String> busParams = new HashMap<>();
        // With no logged-in user, userId is sent as an empty string.
        busParams.put("userId", GlobalConfig.getUserBean()==null? "":GlobalConfig.getUserBean().getId()+"");
        busParams.put("msgType", "101");
        busParams.put("pageNo", pageNo + "");
        busParams.put("pageSize", pageSize + "");
        // mPresenter comes from the base class; the request is silently skipped when it is null or
        // another presenter type.
        if (mPresenter!=null&&mPresenter instanceof TextMsgPresenter)
            ((TextMsgPresenter) mPresenter).loadMsg(busParams);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_text_msg;
    }

    @Override
    public void setAdapter(MsgList list) {
        // Compares the total with pageSize, not with the count shown: a total of 25 enables
        // load-more and moves pageNo from 1 to 2, while a total of 10 or less disables it.
        if (list.getTotal() > pageSize) {
            mXRefreshView.setPullLoadEnable(true);
            pageNo++;
        } else {
            mXRefreshView.setPullLoadEnable(false);
        }
        // A fresh adapter each time, so this page replaces the list rather than extending it.
        mAdapter = new BaseRecyclerAdapter<>(R.layout.item_text_msg, TextMsgHolder.class);
        mAdapter.setData(list.getQueryMsg());
        mRecyclerTextMsg.setAdapter(mAdapter);
        // Shows the list and hides the status frame, undoing an earlier showError or showNoNet.
        mRecyclerTextMsg.setVisibility(View.VISIBLE);
        mFrameStatus.setVisibility(View.GONE);
    }

    @Override
    public void loadMore(MsgList list) {
        // This assumes setAdapter already created mAdapter. The count is taken after this page is
        // added, so a total of 25 with 20 shown keeps loading on and advances pageNo.
        mAdapter.addAll(list.getQueryMsg());
        if (list.getTotal() > mAdapter.getItemCount()) {
            mXRefreshView.setPullLoadEnable(true);
            pageNo++;
        } else {
            mXRefreshView.setPullLoadEnable(false);
        }
    }

    @Override
    public void showNoMore() {
        // Tells XRefreshView that loading has finished with nothing more to fetch.
        mXRefreshView.setLoadComplete(true);
    }

    @Override
    public void showEmpty() {
        // stopRefresh is needed only when a pull-down started this load.
        if (isRefresh) {
            mXRefreshView.stopRefresh();
        }
        mFrameStatus.setVisibility(View.VISIBLE);
        mStatusGif.setImageResource(R.drawable.empty_content);
        // The empty state shows only the image with blank text; the recycler's visibility is left
        // as it was.
        mTextStatus.setText("");
        isRefresh=false;
        // Pull-to-refresh stays off after an empty result; in this class only bindView turns it
        // on.
        mXRefreshView.setPullRefreshEnable(false);
    }

    @Override
    public void showError(String msg) {
        // On failure the list is hidden behind the status frame, which shows the loading image and
        // a failure text, and msg is also toasted.
        mRecyclerTextMsg.setVisibility(View.GONE);
        mFrameStatus.setVisibility(View.VISIBLE);
        mStatusGif.setImageResource(R.drawable.empty_loading);
        mTextStatus.setText(R.string.list_load_failed);
        if (isRefresh) {
            mXRefreshView.stopRefresh();
        }
        isRefresh=false;
        ToastUtil.showShort(msg);
    }

    /**
     * Unlike showError, this neither stops a running refresh nor resets isRefresh.
     */
    @Override
    public void showNoNet() {
        mRecyclerTextMsg.setVisibility(View.GONE);
        mFrameStatus.setVisibility(View.VISIBLE);
        mStatusGif.setImageResource(R.drawable.empty_loading);
        mTextStatus.setText(R.string.list_load_failed);
    }

    /**
     * Left empty, so in this class the refresh animation is stopped only by showEmpty and
     * showError.
     */
    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void loadMoreComplete() {

    }
}
