/*
 * Lists the user's exchange records in a RecyclerView with pull-to-refresh and pull-to-load-more,
 * fetching pages of pageSize records through ExchangeRecordPresenter. getExchangeRecord sends the
 * current pageNo and the user id. Results arrive through the ExchangeRecordView callbacks:
 * setAdapter installs a fresh adapter for a first or refreshed page, and loadMore appends to it.
 * pageNo advances only when more records remain, and the same check turns load-more on or off.
 * loadMore needs setAdapter to have run first, because it appends to mExchangeAdapter.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.YuwanApplication;
import com.velsania.yuwan.adapter.DividerLinearItemDecoration;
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

public class ExchangeRecordFragment extends com.velsania.yuwan.base.BaseFragment implements ExchangeRecordView {
    @BindView(R.id.mXRefreshView)
    XRefreshView mXRefreshView;
    @BindView(R.id.mRecyclerExchange)
    RecyclerView mRecyclerExchange;
    @BindView(R.id.nFrameEmpty)
    FrameLayout nFrameEmpty;
    private BaseRecyclerAdapter mExchangeAdapter;
    /**
     * Page size sent with every request and compared with the server total after the first page.
     */
    private int pageSize = 10;
    /**
     * One-based page to request next; it is reset to 1 on refresh and advanced after a page
     * arrives when more remain.
     */
    private int pageNo = 1;
    /**
     * Set when a pull-down refresh starts, so setAdapter knows to stop the refresh indicator.
     */
    private boolean isRefresh = false;


    @Override
    public BasePresenter getPresenter() {
        return new ExchangeRecordPresenter();
    }

    @Override
    public void bindView(Bundle saveInstance) {
        // Auto refresh and auto load-more are off, so fetching happens only on explicit pulls and
        // on the first call at the end of this method.
        mXRefreshView.setAutoRefresh(false);
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setAutoLoadMore(false);
        mXRefreshView.setPullRefreshEnable(true);
        mXRefreshView.setCustomHeaderView(new XRefreshHeader(getContext()));
        mXRefreshView.setCustomFooterView(new XRefreshFooter(getContext()));
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
            @Override
            public void onRefresh(boolean isPullDown) {
                // A refresh restarts from the first page.
                pageNo = 1;
                isRefresh = true;
                getExchangeRecord();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more requests the current pageNo, which setAdapter or loadMore has already
                // advanced.
                getExchangeRecord();
            }
        });
        mRecyclerExchange.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerExchange.addItemDecoration(new DividerLinearItemDecoration(YuwanApplication.get(),
                LinearLayoutManager.VERTICAL, R.drawable.shape_divider_12));
        getExchangeRecord();
    }

    private void getExchangeRecord() {
        Map<String, String> busParams = new HashMap<>();
        busParams.put("pageSize", "" + pageSize);
        busParams.put("pageNo", "" + pageNo);
        // GlobalConfig.getUserBean() must return a user here, because its id is read directly.
        busParams.put("userId", "" + GlobalConfig.getUserBean().getId());
        // The instanceof check is also false for null, so the request is skipped when the
        // presenter is missing or of another type.
        if(mPresenter != null && mPresenter instanceof ExchangeRecordPresenter){
            ((ExchangeRecordPresenter) mPresenter).getExchangeRecord(busParams);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_exchange_record;
    }

    @Override
    public void setAdapter(ProductOrderList apply) {
        if(isRefresh){
            mXRefreshView.stopRefresh();
        }
        // A new adapter replaces any previous one, so a refresh discards the items loaded earlier.
        mExchangeAdapter = new BaseRecyclerAdapter(R.layout.list_item_order_product, ExchangeRecordHolder.class);
        mExchangeAdapter.setData(apply.getList());
        mRecyclerExchange.setAdapter(mExchangeAdapter);
        // More pages exist only when the total exceeds one page: with a total of 25, pageNo
        // becomes 2 and load-more stays on; with a total of 8, load-more is switched off.
        if(apply.getTotal() > pageSize){
            pageNo++;
            mXRefreshView.setPullLoadEnable(true);
        }else{
            mXRefreshView.setPullLoadEnable(false);
        }
    }

    @Override
    public void loadFailure(String error) {
        // Both the refresh and the load-more indicators are stopped, since the failure may belong
        // to either request.
        mXRefreshView.stopRefresh();
        mXRefreshView.stopLoadMore(false);
        ToastUtil.showShort(error);
    }

    @Override
    public void loadMore(ProductOrderList apply) {
        mXRefreshView.stopLoadMore(true);
        mExchangeAdapter.addAll(apply.getList());
        // Compares the items now held with the total: with a total of 25, the second page brings
        // the count to 20 and pageNo moves to 3; the third brings it to 25 and load-more is
        // disabled.
        if(mExchangeAdapter.getItemCount() < apply.getTotal()){
            pageNo++;
            mXRefreshView.setPullLoadEnable(true);
        }else{
            mXRefreshView.setPullLoadEnable(false);
        }
    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void showEmpty() {
        // The list is hidden and the empty frame is shown; nothing in this class reverses that.
        nFrameEmpty.setVisibility(View.VISIBLE);
        mXRefreshView.setVisibility(View.GONE);
    }
}
