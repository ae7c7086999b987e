/*
 * Shows the user's system messages (msgType "100") as a paged list with pull-to-refresh and
 * pull-to-load-more. bindView sets up the refresh view and list, and sends the first request.
 * loadMsg sends the current page through SysMsgPresenter. The presenter reports back through the
 * SysMsgView callbacks: setAdapter for a fresh list, loadMore to append, and showEmpty, showError
 * or showNoNet for status. pageNo and isRefresh are shared between the listener and these
 * callbacks.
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
import com.velsania.yuwan.holder.SysMsgHolder;
import com.velsania.yuwan.net.bean.MsgList;
import com.velsania.yuwan.presenter.SysMsgPresenter;
import com.velsania.yuwan.util.ToastUtil;
import com.velsania.yuwan.view.inter.SysMsgView;
import com.velsania.yuwan.view.refresh.XRefreshFooter;
import com.velsania.yuwan.view.refresh.XRefreshHeader;

import comhrsj.xrefreshview.XRefreshView;

import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

public class SystemMsgFragment extends com.velsania.yuwan.base.BaseFragment implements SysMsgView {
    @BindView(R.id.mXRefreshView)
    XRefreshView mXRefreshView;
    @BindView(R.id.mRecyclerTextMsg)
    RecyclerView mRecyclerTextMsg;
    /**
     * Next page to request, 1-based. It is reset to 1 on pull-down and increased only when a
     * response shows more messages remain.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private BaseRecyclerAdapter mAdapter;
    @BindView(R.id.mFrameStatus)
    FrameLayout mFrameStatus;
    @BindView(R.id.mTextStatus)
    TextView mTextStatus;
    @BindView(R.id.mStatusGif)
    GifImageView mStatusGif;
    /**
     * True from a pull-down until an empty or error result, so only those paths stop the header's
     * refresh animation.
     */
    private boolean isRefresh=false;

    @Override
    public BasePresenter getPresenter() {
        return new SysMsgPresenter();
    }

    @Override
    public void bindView(Bundle saveInstance) {
        // Nothing loads automatically on attach or on reaching the bottom; loading is by explicit
        // pull, with a 1000 ms pinned time.
        mXRefreshView.setAutoRefresh(false);
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setAutoLoadMore(false);
        mXRefreshView.setPullRefreshEnable(true);
        //设置header
        mXRefreshView .setCustomHeaderView(new XRefreshHeader(mContext));
        //设置footer
        mXRefreshView.setCustomFooterView(new XRefreshFooter(mContext));

        mRecyclerTextMsg.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerTextMsg.addItemDecoration(new DividerLinearItemDecoration(getContext(), 1, R.drawable.shape_divider_12));

        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Pull-down restarts from page 1.
                isRefresh=true;
                pageNo = 1;
                loadMsg();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more asks for pageNo as already advanced by the last page that reported
                // more remaining.
                loadMsg();
            }
        });

        loadMsg();
    }

    private void loadMsg() {
        Map<String, String> busParams = new HashMap<>();
        // Sends an empty userId when no user is logged in, rather than failing.
        busParams.put("userId", GlobalConfig.getUserBean() == null ? "" : "" + GlobalConfig.getUserBean().getId());
        busParams.put("msgType", "100");
        busParams.put("pageNo", "" + pageNo);
        busParams.put("pageSize", "" + pageSize);
        // When the presenter is not a SysMsgPresenter, no request is sent and no callback follows.
        if (mPresenter != null && mPresenter instanceof SysMsgPresenter) {
            ((SysMsgPresenter) mPresenter).loadMsg(busParams);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_text_msg;
    }

    @Override
    public void setAdapter(MsgList list) {
        // For the first page, more pages exist when the total is over one page. For example, a
        // total of 25 with pageSize 10 enables load-more and sets pageNo to 2, while a total of 8
        // disables it.
        if (list.getTotal() > pageSize) {
            mXRefreshView.setPullLoadEnable( true);
            pageNo++;
        } else {
            mXRefreshView.setPullLoadEnable( false);
        }
        // A new adapter replaces any earlier one, so a refresh drops the previously loaded pages.
        mAdapter = new BaseRecyclerAdapter<>(R.layout.item_sys_msg, SysMsgHolder.class);
        mAdapter.setData(list.getQueryMsg());
        mRecyclerTextMsg.setAdapter(mAdapter);
        mRecyclerTextMsg.setVisibility(View.VISIBLE);
        mFrameStatus.setVisibility(View.GONE);
    }

    @Override
    public void loadMore(MsgList list) {
        mAdapter.addAll(list.getQueryMsg());
        // Compares the total with the number of items now shown. With a total of 25, the count
        // reaches 20 after page 2, so pageNo becomes 3; after page 3 it reaches 25 and load-more
        // is turned off.
        if (list.getTotal() > mAdapter.getItemCount()) {
            mXRefreshView.setPullLoadEnable( true);
            pageNo++;
        } else {
            mXRefreshView.setPullLoadEnable( false);
        }
    }

    @Override
    public void loadMoreComplete() {

    }

    @Override
    public void showNoMore() {
        // Marks the footer as finished so no further load is offered.
        mXRefreshView.setLoadComplete(true);
    }

    @Override
    public void showEmpty() {
        // The header is stopped only for a pull-down; an initial load has no running header.
        if(isRefresh){
            mXRefreshView.stopRefresh();
        }
        mFrameStatus.setVisibility(View.VISIBLE);
        mStatusGif.setImageResource(R.drawable.empty_content);
        mTextStatus.setText("");
        isRefresh=false;
        // After an empty result, pull-to-refresh is turned off, so the user can no longer pull to
        // reload this screen.
        mXRefreshView.setPullRefreshEnable(false);


    }

    @Override
    public void showError(String msg) {

        // Hides the list and shows the failed status with a retry-style image, then toasts the
        // presenter's message.
        mRecyclerTextMsg.setVisibility(View.GONE);
        mFrameStatus.setVisibility(View.VISIBLE);
        mStatusGif.setImageResource(R.drawable.empty_loading);
        mTextStatus.setText(R.string.list_load_failed);

        if(isRefresh){
            mXRefreshView.stopRefresh();
        }
        isRefresh=false;
        ToastUtil.showShort(msg);

    }

    @Override
    public void showNoNet() {
        // Shows the same failed status as showError, but without a toast and without touching the
        // refresh state.
        mRecyclerTextMsg.setVisibility(View.GONE);
        mFrameStatus.setVisibility(View.VISIBLE);
        mStatusGif.setImageResource(R.drawable.empty_loading);
        mTextStatus.setText(R.string.list_load_failed);
    }

    @Override
    public void onRefreshComplete() {

    }
}
