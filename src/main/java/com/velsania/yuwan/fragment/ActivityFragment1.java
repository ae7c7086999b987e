/*
 * Presenter-driven activity page that shows a lottery entry followed by an exchange entry in one
 * RecyclerView. Loading is chained: loadLottery asks the ActivityPresenter for lottery data,
 * getLotterySuccess builds a fresh adapter and item list with that bean, then calls loadExchange,
 * and getExchangeSuccess appends the exchange bean and reveals the list. Any failure or missing
 * network swaps the refresh view for the loading view in an error state, whose retry restarts the
 * chain at the lottery step. Pull-to-refresh clears the current items before reloading.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quaravex.multitype.Items;
import com.quaravex.multitype.MultiTypeAdapter;
import com.velsania.yuwan.R;
import com.velsania.yuwan.activity.TabHomeActivity;
import com.velsania.yuwan.base.BasePresenter;
import com.velsania.yuwan.binder.ExchangeItemBinder;
import com.velsania.yuwan.binder.LotteryItemBinder;
import com.velsania.yuwan.loading.LoadingStatus;
import com.velsania.yuwan.loading.LoadingView;
import com.velsania.yuwan.loading.OnRetryListener;
import com.velsania.yuwan.net.bean.ActivityBean;
import com.velsania.yuwan.net.bean.ExchangeBean;
import com.velsania.yuwan.net.bean.LotteryBean;
import com.velsania.yuwan.presenter.ActivityPresenter;
import com.velsania.yuwan.view.inter.ActivityView;
import com.velsania.yuwan.view.refresh.XRefreshHeader;

import comhrsj.xrefreshview.XRefreshView;

import java.util.HashMap;
import java.util.Map;

public class ActivityFragment1 extends com.velsania.yuwan.base.BaseFragment implements ActivityView {
    @BindView(R.id.mLoadingView)
    LoadingView mLoadingView;
    @BindView(R.id.mXRefreshView)
    XRefreshView mXRefreshView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Assigned together with items in getLotterySuccess, so a non-null items implies a non-null
     * adapter.
     */
    private MultiTypeAdapter mAdapter;
    private Items items;


    @Override
    public BasePresenter getPresenter() {
        // Each call returns a new ActivityPresenter instance.
        return new ActivityPresenter();
    }

    @Override
    public void bindView(Bundle bundle) {
        // Only pull-down refresh is active; every pull-up and load-more path is switched off.
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setMoveForHorizontal(true);
        mXRefreshView.setPullLoadEnable(false);
        mXRefreshView.setAutoLoadMore(false);
        mXRefreshView.enableReleaseToLoadMore(false);
        mXRefreshView.enableRecyclerViewPullUp(false);
        mXRefreshView.enablePullUpWhenLoadCompleted(false);
        mXRefreshView.setCustomHeaderView(new XRefreshHeader(getContext()));
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // The items null check also guards mAdapter, because both are first set in
                // getLotterySuccess.
                if (items != null && !items.isEmpty()) {
                    items.clear();
                    mAdapter.notifyDataSetChanged();
                }
                loadLottery();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
            }
        });
        // The first request starts before the loading view is configured, so configuration must
        // not depend on the request having finished.
        loadLottery();
        mLoadingView.withLoadedEmptyText("")
                .withEmptyIco(R.drawable.empty_content)
                .withBtnEmptyEnnable(false)
                .withErrorIco(R.drawable.empty_loading)
                .withLoadedErrorText(R.string.list_load_failed)
                .withbtnErrorText("重试")
                .withLoadedNoNetText(R.string.list_load_failed)
                .withNoNetIco(R.drawable.empty_loading)
                .withbtnNoNetText("重试")
                .withLoadingIco(R.drawable.list_load_more)
                .withLoadingText(R.string.list_start_load)
                .withOnRetryListener(new OnRetryListener() {
                    // Retry always restarts from the lottery step, since the exchange request only
                    // follows a lottery success.
                    @Override
                    public void onRetry() {
                        loadLottery();
                    }
                })
                .build();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_activity1;
    }

    @Override
    public void getActivitySuccess(ActivityBean activityBean) {

    }

    @Override
    public void getActivityFailure(String msg) {
        // Hides the list and shows the error state; the user recovers through the retry button or
        // nothing.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setState(LoadingStatus.STATE_ERROR);
        mXRefreshView.setVisibility(View.GONE);
    }

    @Override
    public void getLotterySuccess(LotteryBean lotteryBean) {
        // Each success replaces the adapter and item list, so the lottery bean is always the first
        // item and earlier exchange entries are dropped.
        mXRefreshView.stopRefresh();
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(LotteryBean.class, new LotteryItemBinder());
        mAdapter.register(ExchangeBean.class, new ExchangeItemBinder());
        mRecyclerView.setAdapter(mAdapter);
        items = new Items();
        items.add(lotteryBean);
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
        // Starts the second step only now, which guarantees items exists when getExchangeSuccess
        // appends to it.
        loadExchange();
    }

    @Override
    public void getLotteryFailure(String msg) {
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setState(LoadingStatus.STATE_ERROR);
        mXRefreshView.setVisibility(View.GONE);
    }

    @Override
    public void getExchangeSuccess(ExchangeBean exchangeBean) {
        // The only place the list is made visible, so the page stays behind the loading view until
        // both steps succeed.
        mLoadingView.setVisibility(View.GONE);
        mXRefreshView.setVisibility(View.VISIBLE);
        items.add(exchangeBean);
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getExchangeFailure(String msg) {
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setState(LoadingStatus.STATE_ERROR);
        mXRefreshView.setVisibility(View.GONE);
    }

    @Override
    public void showNoNet() {
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setState(LoadingStatus.STATE_NO_NET);
        mXRefreshView.setVisibility(View.GONE);
    }


    private void loadLottery() {
        Map<String, String> busParams = new HashMap<>();
        // Requests are made only when the presenter is an ActivityPresenter; otherwise the call
        // does nothing and no view state changes.
        if (mPresenter != null && mPresenter instanceof ActivityPresenter) {
            ((ActivityPresenter) mPresenter).getLottery(busParams);
        }
    }

    private void loadExchange() {
        Map<String, String> busParams = new HashMap<>();
        if (mPresenter != null && mPresenter instanceof ActivityPresenter) {
            ((ActivityPresenter) mPresenter).getExchange(busParams);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When hosted in TabHomeActivity, its sign view is hidden each time this fragment resumes.
        if (getActivity() instanceof TabHomeActivity) {
            TabHomeActivity activity = (TabHomeActivity) getActivity();
            activity.setSignViewGone();
        }
    }
}
