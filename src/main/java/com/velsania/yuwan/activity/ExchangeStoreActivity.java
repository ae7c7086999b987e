/*
 * Shows an exchange store screen with a row of product-type chips, an A–Z letter index bar and a
 * two-column staggered product grid that pages in more items on pull-up. On start it asks the
 * presenter for product types; when they arrive it adds one chip per type and requests page 1 for
 * the current type, and results come back through the ExchangeStoreView callbacks below. A chip
 * click or a CharIndexClickEvent received over EventBus changes the shared typeId, letter and
 * pageNo fields and reloads page 1, while pull-up loading requests the next page with the same
 * fields. Glide requests pause while the grid settles after a fling, and a toolbar menu opens a
 * popup whose entries first check for a login token.
 */
package com.velsania.yuwan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.velsania.yuwan.R;
import com.velsania.yuwan.YuwanApplication;
import com.velsania.yuwan.adapter.DividerLinearItemDecoration;
import com.velsania.yuwan.base.BasePresenter;
import com.velsania.yuwan.base.BaseRecyclerAdapter;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.event.CharIndexClickEvent;
import com.velsania.yuwan.holder.CharIndexHolder;
import com.velsania.yuwan.holder.StoreHolder;
import com.velsania.yuwan.loading.LoadingStatus;
import com.velsania.yuwan.loading.LoadingView;
import com.velsania.yuwan.loading.OnRetryListener;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.net.bean.CharIndex;
import com.velsania.yuwan.net.bean.PTDetail;
import com.velsania.yuwan.net.bean.ProductType;
import com.velsania.yuwan.net.bean.ProductTypeDetail;
import com.velsania.yuwan.presenter.ExchangeStorePresenter;
import com.velsania.yuwan.util.LogUtil;
import com.velsania.yuwan.util.ToastUtil;
import com.velsania.yuwan.util.ViewUtil;
import com.velsania.yuwan.view.inter.ExchangeStoreView;
import com.velsania.yuwan.view.recycler.YuwanPinterestItemDecoration;
import com.velsania.yuwan.view.refresh.XRefreshFooter;
import com.velsania.yuwan.view.refresh.XRefreshHeader;

import comhrsj.xrefreshview.XRefreshView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExchangeStoreActivity extends com.velsania.yuwan.base.BaseActivity implements ExchangeStoreView {
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mFlexboxLayout)
    FlexboxLayout mFlexboxLayout;
    @BindView(R.id.mRecyclerProduct)
    RecyclerView mRecyclerProduct;
    @BindView(R.id.mRecyclerCharIndex)
    RecyclerView mRecyclerCharIndex;
    @BindView(R.id.mXRefreshView)
    XRefreshView mXRefreshView;
    @BindView(R.id.mToolBarTitle)
    TextView mToolBarTitle;
    /**
     * The 26 uppercase letters shown in the index bar, in display order.
     */
    private String[] charIndex = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Fixed-size list view over charIndex, used only for indexOf lookups that turn a letter from
     * the server into its slot in arrayList.
     */
    private List<String> arrayIndex = Arrays.asList(charIndex);
    /**
     * One CharIndex per letter in the same order as arrayIndex, so a position in this list, in
     * arrayIndex and in a CharIndexClickEvent all refer to the same letter.
     */
    private ArrayList<CharIndex> arrayList = new ArrayList<>();
    private BaseRecyclerAdapter mIndexAdapter;
    private BaseRecyclerAdapter mStoreAdapter;
    /**
     * Tracks whether Glide requests are currently running, so startGlide pauses or resumes only on
     * a real change instead of on every scroll-state callback.
     */
    private boolean mAlreadyStart = true;
    /**
     * Type id sent with every product query; stays "1" until a chip is clicked, even though the
     * first chip is the one drawn as selected.
     */
    private String typeId = "1";
    private int pageSize = 10;
    /**
     * Next page to request: reset to 1 for each new query and advanced only after a response shows
     * more items remain.
     */
    private int pageNo = 1;
    /**
     * Letter filter for the product query; the empty string means no letter is selected.
     */
    private String letter = "";
    @BindView(R.id.mLoadingView)
    LoadingView mLoadingView;
    /**
     * Kept as a field so the popup click listener can dismiss the window it belongs to.
     */
    private PopupWindow popupWindow;

    @Override
    public BasePresenter getPresenter() {
        // Every cast in this class checks that mPresenter is an ExchangeStorePresenter, so a
        // different presenter here would silently skip all requests.
        return new ExchangeStorePresenter();
    }

    @Override
    public void bindView(Bundle saveInstance) {
        // Needed so onEventMainThread receives letter-index events; it is balanced by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        mToolBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mToolBar.setNavigationIcon(R.drawable.nav_back);
        // A blank but non-empty title keeps the toolbar's own title area empty, so mToolBarTitle
        // is the only visible title text.
        mToolBar.setTitle(" ");
        mToolBarTitle.setText("粉乐方");
        setSupportActionBar(mToolBar);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Pull-down refresh is off and pull-up loading is on but only triggered by the user; the
        // enable flag is later switched by the paging checks.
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
                // Builds the same parameters as getTypeProductDetail but leaves the loading view
                // alone, so the current list stays on screen while the next page, at the current
                // pageNo, is fetched.
                Map<String, String> busParams = new HashMap<>();
                busParams.put("typeId", typeId);
                busParams.put("pageNo", "" + pageNo);
                busParams.put("pageSize", "" + pageSize);
                busParams.put("letter", letter);
                if (mPresenter != null && mPresenter instanceof ExchangeStorePresenter) {
                    ((ExchangeStorePresenter) mPresenter).getProductDetail(busParams);
                }
            }
        });
        //根据商品类型展示指示器
        if (mPresenter != null && mPresenter instanceof ExchangeStorePresenter) {
            ((ExchangeStorePresenter) mPresenter).getProductType(new HashMap<String, String>());
        }
        // Fills arrayList before any response arrives, with every letter marked as having no data
        // until a product response marks the letters it lists.
        for (int i = 0; i < arrayIndex.size(); i++) {
            CharIndex charIndex = new CharIndex();
            charIndex.setIndex(arrayIndex.get(i));
            charIndex.setHasData(false);
            arrayList.add(charIndex);
        }
        mRecyclerCharIndex.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerCharIndex.addItemDecoration(new DividerLinearItemDecoration(YuwanApplication.get(), LinearLayoutManager.VERTICAL,
                R.drawable.shape_divider_3));
        mRecyclerProduct.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerProduct.addItemDecoration(new YuwanPinterestItemDecoration());
        // Image loading is tied to scroll state: settling after a fling pauses Glide, and idle or
        // dragging resumes it.
        mRecyclerProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        startGlide(true);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        startGlide(true);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        startGlide(false);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Configures the overlay used by showEmpty, getProductDetailFailure and showNoNet; the
        // empty state has no button, while error and no-network states offer a retry.
        mLoadingView
                .withLoadedEmptyText("")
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
                        // Retry restarts from page 1 with whatever type and letter were selected
                        // when the failure happened.
                        pageNo = 1;
                        getTypeProductDetail(typeId, letter);
                    }
                })
                .build();
    }

    /**
     * 滑动加载图片
     */
    private void startGlide(boolean start) {
        // Acts only on a state change: with mAlreadyStart true, only start == false pauses, and
        // with it false, only start == true resumes. For example, two SETTLING callbacks in a row
        // pause once, and a later IDLE resumes once.
        if (mAlreadyStart) {
            if (!start) {
                mAlreadyStart = false;
                Glide.with(GlobalConfig.getAppContext()).pauseRequests();
            }
        } else {
            if (start) {
                mAlreadyStart = true;
                Glide.with(GlobalConfig.getAppContext()).resumeRequests();
            }
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_exchange_store;
    }

    /**
     * Builds one type chip. position must equal the chip's index among mFlexboxLayout's children,
     * because the click handler selects a chip by comparing child indexes with it; id becomes the
     * typeId for the query.
     */
    private View createTextView(final int position, String text, final int id) {
        View view = ViewUtil.inflate(this, R.layout.item_product_type);
        view.setTag(id);
        CardView mCardView = view.findViewById(R.id.mCardView);

        RelativeLayout relativeLayout = view.findViewById(R.id.mRelateCard);

        TextView mTextType = view.findViewById(R.id.mTextType);
        mTextType.setText(text);
        // Only the first chip starts selected, and on its inner RelativeLayout, before any click
        // happens.
        if (position == 0) {
            relativeLayout.setSelected(true);
        }
        mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //只选中点击的类型
                for (int i = 0; i < mFlexboxLayout.getChildCount(); i++) {
                    View view = mFlexboxLayout.getChildAt(i);
                    if (i == position) {
                        view.setSelected(true);
                    } else {
                        view.setSelected(false);
                    }
                }
                // A new type clears any letter selection in the index bar, matching the letter =
                // "" reset below.
                if (arrayList != null && !arrayList.isEmpty()) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        arrayList.get(i).setSelect(false);
                    }
                    if (mIndexAdapter != null) {
                        mIndexAdapter.setData(arrayList);
                    }
                }
                // Switching type starts a fresh query: no letter filter and page 1.
                typeId = "" + id;
                letter = "";
                pageNo = 1;
                getTypeProductDetail(typeId, "");

            }
        });
        return view;

    }

    /**
     * 查询商品列表
     */
    private void getTypeProductDetail(String typeId, String letter) {
        // Hides the grid behind the loading view until a success, empty or failure callback
        // decides what to show. The parameters shadow the fields of the same names, and the
        // request uses whatever pageNo holds, which callers reset to 1 first.
        if (mLoadingView != null && mXRefreshView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            mRecyclerProduct.setVisibility(View.GONE);
        }
        Map<String, String> busParams = new HashMap<>();
        busParams.put("typeId", typeId);
        busParams.put("pageNo", "" + pageNo);
        busParams.put("pageSize", "" + pageSize);
        busParams.put("letter", letter);
        if (mPresenter != null && mPresenter instanceof ExchangeStorePresenter) {
            ((ExchangeStorePresenter) mPresenter).getProductDetail(busParams);
        }
    }

    @Override
    public void getProductTypeSuccess(ProductType productType) {
        // Appends a chip per returned type in list order, so chip positions match list indexes.
        // The product query below is only sent from here, so a type-list failure leaves the grid
        // unrequested.
        for (int i = 0; i < productType.getListProductType().size(); i++) {
            mFlexboxLayout.addView(createTextView(i, ((ProductTypeDetail) productType.getListProductType().get(i)).getTypeName(), ((ProductTypeDetail) productType.getListProductType().get(i)).getId()));
        }
        getTypeProductDetail(typeId, "");
    }

    @Override
    public void getProductTypeFailure(String msg) {
        ToastUtil.showLong(msg);

    }

    @Override
    public void getProductDetailSuccess(PTDetail ptDetail) {
        mLoadingView.setVisibility(View.GONE);
        mRecyclerProduct.setVisibility(View.VISIBLE);
        LogUtil.e(ptDetail.toString());
        // isShow decides whether the letter bar appears at all for this result; when hidden, the
        // previous adapter is left in place.
        if (ptDetail.isShow()) {
            mRecyclerCharIndex.setVisibility(View.VISIBLE);
            if (ptDetail.getListLetter().isEmpty()) {

                for (int i = 0; i < arrayList.size(); i++) {
                    arrayList.get(i).setHasData(false);
                }

            } else {
                // Clears every letter first so letters from an earlier query do not stay marked.
                for (int i = 0; i < arrayList.size(); i++) {
                    arrayList.get(i).setHasData(false);
                }

                for (int i = 0; i < ptDetail.getListLetter().size(); i++) {
                    // Each returned letter must match one of the 26 uppercase entries exactly,
                    // since its slot is found with indexOf on arrayIndex.
                    arrayList.get(arrayIndex.indexOf(ptDetail.getListLetter().get(i))).setHasData(true);
                }

            }

            // A fresh index adapter is built for each successful query, replacing the one that
            // CharIndexClickEvent handling updates.
            mIndexAdapter = new BaseRecyclerAdapter(R.layout.item_char_index, CharIndexHolder.class);
            mIndexAdapter.setData(arrayList);
            mRecyclerCharIndex.setAdapter(mIndexAdapter);
        } else {
            mRecyclerCharIndex.setVisibility(View.GONE);
        }
        // A first-page result replaces the whole product list rather than appending to it; later
        // pages are appended in loadMore.
        mStoreAdapter = new BaseRecyclerAdapter(R.layout.list_item_home_store_goods, StoreHolder.class);
        mStoreAdapter.setData(ptDetail.getProductList().getList());
        // A staggered grid keeps the old adapter's views in its spans and lays out nothing for a
        // new adapter, so each fresh query gets a new layout manager too.
        mRecyclerProduct.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerProduct.setAdapter(mStoreAdapter);

        //判断是否有更多数据
        if (ptDetail.getProductList().getTotal() > pageSize) {
            // Example with pageSize 10 and total 25: pageNo goes from 1 to 2 and pull-up loading
            // stays on; a total of 10 or less turns loading off and keeps pageNo at 1.
            pageNo++;
            mXRefreshView.setPullLoadEnable(true);
        } else {
            mXRefreshView.setPullLoadEnable(false);
        }
    }

    @Override
    public void loadMore(PTDetail ptDetail) {
        // Ends the footer's loading state before the new items are appended.
        mXRefreshView.stopLoadMore(true);
        mStoreAdapter.addAll(ptDetail.getProductList().getList());
        // Compares items held so far with the server total. Continuing the example with total 25:
        // after page 2 the adapter holds 20, so pageNo becomes 3; after page 3 it holds 25, so
        // loading turns off.
        if (mStoreAdapter.getItemCount() < ptDetail.getProductList().getTotal()) {
            pageNo++;
            mXRefreshView.setPullLoadEnable(true);
        } else {
            mXRefreshView.setPullLoadEnable(false);
        }
    }

    @Override
    public void showEmpty() {
        // Empty, error and no-network results all hide both lists and show the overlay, changing
        // only its state.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setState(LoadingStatus.STATE_EMPTY);
        mRecyclerProduct.setVisibility(View.GONE);
        mRecyclerCharIndex.setVisibility(View.GONE);
    }

    @Override
    public void getProductDetailFailure(String msg) {
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setState(LoadingStatus.STATE_ERROR);
        mRecyclerProduct.setVisibility(View.GONE);
        mRecyclerCharIndex.setVisibility(View.GONE);
    }

    @Override
    public void showNoNet() {
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setState(LoadingStatus.STATE_NO_NET);
        mRecyclerProduct.setVisibility(View.GONE);
        mRecyclerCharIndex.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEventMainThread(CharIndexClickEvent event) {
        // Marks only the letter at the event's position as selected; the position indexes
        // arrayList directly.
        for (int i = 0; i < arrayList.size(); i++) {
            if (i == event.getPosition()) {
                arrayList.get(i).setSelect(true);
            } else {
                arrayList.get(i).setSelect(false);
            }
        }
        // Keeps the type and changes only the letter, then reloads from page 1.
        letter = arrayList.get(event.getPosition()).getIndex();
        mIndexAdapter.setData(arrayList);
        pageNo = 1;
        getTypeProductDetail(typeId, arrayList.get(event.getPosition()).getIndex());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown, pairing with the register call in bindView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.order_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the order item opens the popup; every other item falls through to the default
        // handling.
        if (item.getItemId() == R.id.order) {
            showPopupMenu();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void showPopupMenu() {
        final View popupView = ViewUtil.inflate(this, R.layout.popup_menu_order);
        int mPopupWidth = this.getResources().getDimensionPixelOffset(R.dimen.popup_more_width);
        int mPopupHeight = this.getResources().getDimensionPixelOffset(R.dimen.popup_more_height_100);
        int mPopupMargin = this.getResources().getDimensionPixelOffset(R.dimen.popup_more_margin);
        // Right-aligns the popup: the horizontal offset is screen width minus popup width minus
        // margin, measured from the toolbar's left edge. For example, a 1080 px screen, 300 px
        // popup and 20 px margin give xOff 760.
        int xOff = this.getResources().getDisplayMetrics().widthPixels - mPopupWidth - mPopupMargin;
        popupView.findViewById(R.id.mLinearOrder).setOnClickListener(popupMenuClickListener);
        popupView.findViewById(R.id.mLinearCollect).setOnClickListener(popupMenuClickListener);
        popupWindow = new PopupWindow(popupView, mPopupWidth, mPopupHeight);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // The popup gets a fully transparent background, so only popupView's own layout is
        // visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        popupWindow.showAsDropDown(mToolBar, xOff, 0);
    }

    private View.OnClickListener popupMenuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Without an auth token, both entries go to the login route and the popup is left
            // open; it is dismissed only after one of the logged-in navigations.
            if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
                NavigateManager.navigateTo(ExchangeStoreActivity.this, "yuwan://user/login");
            } else {
                if (v.getId() == R.id.mLinearOrder) {
                    ExchangeStoreActivity.this.startActivity(new Intent(ExchangeStoreActivity.this, ExchangeRecordActivity.class));
                } else if (v.getId() == R.id.mLinearCollect) {
                    NavigateManager.navigateTo(ExchangeStoreActivity.this, "yuwan://list/mycollect");
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }
    };
}
