/*
 * Shows the signed-in user's sign-in reward records as a paged list. bindView sets up the toolbar,
 * the pull-to-load-more view and the loading-state view, then starts the first query. queryReward
 * sends page number, page size and user id to SignRewardPresenter, which answers through the
 * SignRewardView callbacks here. querySuccess replaces the list and loadMore appends to it; both
 * advance pageNo and switch load-more on or off from the reported total. The empty, failure and
 * no-network callbacks swap the list for the loading view in the matching state.
 */
package com.velsania.yuwan.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.adapter.DividerLinearItemDecoration;
import com.velsania.yuwan.base.BasePresenter;
import com.velsania.yuwan.base.BaseRecyclerAdapter;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.holder.RewardItemHolder;
import com.velsania.yuwan.loading.LoadingStatus;
import com.velsania.yuwan.loading.LoadingView;
import com.velsania.yuwan.loading.OnRetryListener;
import com.velsania.yuwan.net.bean.MyRewardBean;
import com.velsania.yuwan.presenter.SignRewardPresenter;
import com.velsania.yuwan.view.inter.SignRewardView;
import com.velsania.yuwan.view.refresh.XRefreshFooter;
import com.velsania.yuwan.view.refresh.XRefreshHeader;

import comhrsj.xrefreshview.XRefreshView;

import java.util.HashMap;
import java.util.Map;

/**
 * 签到奖励
 */
public class SignRewardActivity extends com.velsania.yuwan.base.BaseActivity implements SignRewardView {
    @BindView(R.id.mToolBarTitle)
    TextView mToolBarTitle;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mRewardRecycler)
    RecyclerView mRewardRecycler;
    @BindView(R.id.mLoadingView)
    LoadingView mLoadingView;
    @BindView(R.id.mLinearReward)
    LinearLayout mLinearReward;
    @BindView(R.id.mXRefreshView)
    XRefreshView mXRefreshView;
    /**
     * Created in bindView after the first query has been sent, and attached to the RecyclerView
     * only in querySuccess.
     */
    private BaseRecyclerAdapter mAdapter;
    /**
     * 1-based page that is requested next. It advances after a page arrives while more remain, and
     * resets to 1 on retry.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    public BasePresenter getPresenter() {
        return new SignRewardPresenter();
    }

    @Override
    public void bindView(Bundle saveInstance) {
        mToolBarTitle.setText("签到奖励");
        mToolBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mToolBar.setNavigationIcon(R.drawable.nav_back);
        mToolBar.setTitle(" ");
        setSupportActionBar(mToolBar);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Only pull-up loading is on. Pull-down refresh and automatic loading are off, so further
        // pages come only from a user pull.
        mXRefreshView.setAutoRefresh(false);
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setAutoLoadMore(false);
        mXRefreshView.setPullRefreshEnable(false);
        mXRefreshView.setCustomHeaderView(new XRefreshHeader(this));
        mXRefreshView.setCustomFooterView(new XRefreshFooter(this));
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Requests page pageNo, which the last success has already advanced.
                queryReward();
            }
        });
        queryReward();
        mAdapter = new BaseRecyclerAdapter(R.layout.item_reward, RewardItemHolder.class);
        mRewardRecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mRewardRecycler.addItemDecoration(new DividerLinearItemDecoration(this,1,R.drawable.shape_divider_1));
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
                    @Override
                    public void onRetry() {
                        // Restarts from the first page after an empty, error or no-network state.
                        pageNo = 1;
                        queryReward();
                    }
                }).build();
    }

    private void queryReward() {
        Map<String, String> busParams = new HashMap<>();
        busParams.put("pageNo", "" + pageNo);
        busParams.put("pageSize", "" + pageSize);
        // With no stored user, the id is sent as an empty string.
        busParams.put("userId",GlobalConfig.getUserBean()==null?"":GlobalConfig.getUserBean().getId()+"");
        // The request is sent only when the presenter from getPresenter is present; otherwise the
        // call does nothing.
        if (mPresenter != null && mPresenter instanceof SignRewardPresenter) {
            ((SignRewardPresenter) mPresenter).queryMyReward(busParams);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_sign_reward;
    }

    @Override
    public void querySuccess(MyRewardBean bean) {
        // Hides the state view and shows the list, undoing any earlier empty or error state.
        mLoadingView.setVisibility(View.GONE);
        mXRefreshView.setVisibility(View.VISIBLE);
        // With total 25 and pageSize 10, 25 > 10 moves pageNo to 2 and enables load-more. With
        // total 8, load-more is turned off and pageNo stays 1.
        if (bean.getSignOrder().getTotal()>pageSize){
            pageNo++;
            mXRefreshView.setPullLoadEnable(true);
        }else{
            mXRefreshView.setPullLoadEnable(false);
        }
        // Replaces any current items with this page.
        mAdapter.setData(bean.getSignOrder().getList());
        mRewardRecycler.setAdapter(mAdapter);
    }

    @Override
    public void loadMore(MyRewardBean bean) {
        // Ends the footer's load-more state before the new items are added.
        mXRefreshView.stopLoadMore(true);
        mAdapter.addAll(bean.getSignOrder().getList());
        // More pages remain while the total exceeds the items loaded through pageNo.
        if (bean.getSignOrder().getTotal()>pageNo*pageSize){
            // Continuing total 25: after page 2, 25 > 2*10 moves pageNo to 3. After page 3, 25 >
            // 30 fails and load-more is disabled.
            pageNo++;
            mXRefreshView.setPullLoadEnable(true);
        }else{
            mXRefreshView.setPullLoadEnable(false);
        }
    }

    @Override
    public void showEmpty() {
        // Each state callback shows the loading view in its state and hides the refresh container,
        // and with it the list.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setState(LoadingStatus.STATE_EMPTY);
        mXRefreshView.setVisibility(View.GONE);
    }

    @Override
    public void queryFailure(String msg) {
        // The message is not displayed; the error state uses the text set in bindView, and its
        // retry button restarts at page 1.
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
}
