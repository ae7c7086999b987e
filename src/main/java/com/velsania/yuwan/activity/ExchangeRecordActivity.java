/*
 * Shows the signed-in user's exchange records as a paged list that grows as the user pulls up for
 * more. bindView sets up the toolbar, the pull view and the RecyclerView, then asks the presenter
 * for page 1. The presenter answers through the view callbacks: setAdapter fills the list from
 * scratch, loadMore appends a page, and loadFailure and showEmpty handle errors and empty results.
 * pageNo and isRefresh are shared between the request code and these callbacks, and pageNo moves
 * forward only after a page arrives.
 */
package com.velsania.yuwan.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.YuwanApplication;
import com.velsania.yuwan.adapter.DividerLinearItemDecoration;
import com.velsania.yuwan.base.BaseActivity;
import com.velsania.yuwan.base.BasePresenter;
import com.velsania.yuwan.base.BaseRecyclerAdapter;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.holder.ExchangeRecordHolder;
import com.velsania.yuwan.net.bean.ProductOrderList;
import com.velsania.yuwan.presenter.ExchangeRecordPresenter;
import com.velsania.yuwan.util.ToastUtil;
import com.velsania.yuwan.view.inter.ExchangeRecordView;
import com.velsania.yuwan.view.refresh.XRefreshFooter;
import com.velsania.yuwan.view.refresh.XRefreshHeader;

import comhrsj.xrefreshview.XRefreshView;

import java.util.HashMap;
import java.util.Map;

public class ExchangeRecordActivity extends BaseActivity implements ExchangeRecordView {
    @BindView(R.id.mToolBar)
    Toolbar         mSimpleToolBar;//标题栏
    @BindView(R.id.mToolBarTitle)
    TextView        mToolBarTitle;//标题名称

    @BindView(R.id.mXRefreshView)
    XRefreshView    mXRefreshView;
    @BindView(R.id.mRecyclerExchange)
    RecyclerView    mRecyclerExchange;
    @BindView(R.id.nFrameEmpty)
    FrameLayout     nFrameEmpty;

    private BaseRecyclerAdapter mExchangeAdapter;

    /**
     * Page size sent with every request; setAdapter also compares it to the server total to decide
     * whether more pages exist.
     */
    private int pageSize = 10;
    /**
     * Next page to request, starting at 1. It goes up only after a page is delivered, so a failed
     * load asks for the same page again.
     */
    private int pageNo = 1;
    private boolean isRefresh = false;//标记是否为下拉刷新动作，默认为false，代表为上拉加载更多，其中逻辑处理有区别

    @Override
    public BasePresenter getPresenter() {
        return new ExchangeRecordPresenter();
    }

    @Override
    public void bindView(Bundle saveInstance) {
        mToolBarTitle.setText("兑换记录");
        mSimpleToolBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mSimpleToolBar.setNavigationIcon(R.drawable.nav_back);
        // A single space keeps the action bar's own title blank, so only mToolBarTitle shows text.
        mSimpleToolBar.setTitle(" ");

        setSupportActionBar(mSimpleToolBar);
        mSimpleToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //支持停留
        mXRefreshView.setAutoRefresh(false);
        // Pulling up loads more, and the footer stays pinned for 1000 ms. Auto-load and pull-down
        // refresh are off, so more pages arrive only on an explicit pull-up.
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setAutoLoadMore(false);
        mXRefreshView.setPullRefreshEnable(false);
        mXRefreshView.setCustomHeaderView(new XRefreshHeader(this));
        mXRefreshView.setCustomFooterView(new XRefreshFooter(this));
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A refresh starts again at page 1. isRefresh tells setAdapter and loadFailure to
                // stop the header animation.
                pageNo = 1;
                isRefresh = true;
                getExchangeRecord();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Requests whatever pageNo the last successful page left behind.
                getExchangeRecord();
            }
        });

        //初始化RecyclerView
        mRecyclerExchange.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerExchange.addItemDecoration(new DividerLinearItemDecoration(YuwanApplication.get(), 1, R.drawable.shape_divider_12));

        getExchangeRecord();
    }

    /**
     * Builds string parameters from the current pageSize, pageNo and the global user's id. The
     * request is sent only when the presenter exists and is an ExchangeRecordPresenter; otherwise
     * nothing happens.
     */
    private void getExchangeRecord() {
        Map<String, String> busParams = new HashMap<>();
        busParams.put("pageSize", pageSize + "");
        busParams.put("pageNo", pageNo + "");
        busParams.put("userId", GlobalConfig.getUserBean().getId() + "");
        if (mPresenter != null && mPresenter instanceof ExchangeRecordPresenter) {
            ((ExchangeRecordPresenter) mPresenter).getExchangeRecord(busParams);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_exchange_record;
    }


    /**
     * Installs a new adapter holding only this page, replacing any earlier list. loadMore needs
     * this to have run first, because it appends to mExchangeAdapter.
     */
    @Override
    public void setAdapter(ProductOrderList list) {
        if (isRefresh) {
            mXRefreshView.stopRefresh();
        }
        /**初始化RecyclerView*/
        mExchangeAdapter = new BaseRecyclerAdapter<>(R.layout.list_item_order_product, ExchangeRecordHolder.class);
        mExchangeAdapter.setData(list.getList());

        mRecyclerExchange.setAdapter(mExchangeAdapter);
        // For example, with total 25 and pageSize 10, pageNo becomes 2 and pull-up stays on. With
        // total 8, pull-up is turned off.
        if (list.getTotal() > pageSize) {
            pageNo++;
            mXRefreshView.setPullLoadEnable(true);
        } else {
            mXRefreshView.setPullLoadEnable(false);
        }
    }

    @Override
    public void loadFailure(String msg) {
        // Stops whichever animation the failed request started, header for a refresh and footer
        // otherwise. pageNo is left unchanged.
        if (isRefresh) {
            mXRefreshView.stopRefresh();
        } else {
            mXRefreshView.stopLoadMore(true);
        }
        ToastUtil.showShort(msg);
    }

    @Override
    public void loadMore(ProductOrderList list) {
        // The footer is released before the new items are added.
        mXRefreshView.stopLoadMore(true);
        /**用户数据重新赋予到Adapter*/
        mExchangeAdapter.addAll(list.getList());
        //判断是否是最后一页
        if (mExchangeAdapter.getItemCount() < list.getTotal()) {
            // For example, with total 25: after page 2 the count is 20, so pageNo becomes 3. After
            // page 3 the count is 25, which is not less than 25, so pull-up is turned off.
            pageNo++;
            mXRefreshView.setPullLoadEnable(true);
        } else {
            mXRefreshView.setPullLoadEnable(false);
        }
    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void showEmpty() {
        // Swaps the list area for the empty placeholder.
        nFrameEmpty.setVisibility(View.VISIBLE);
        mXRefreshView.setVisibility(View.GONE);
    }
}
