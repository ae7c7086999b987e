/*
 * Base for paged list screens. onCreateView binds the views, builds a GlobalListAdapter with an
 * optional load-more footer, wires up pull-to-refresh and scroll listeners, and creates a
 * PageListData from the subclass URL and Gson type. PageListData reports back through
 * dataListener. The listener converts each raw item with convert(), replaces or appends the
 * adapter data, re-marks the first and last rows, and switches between the list and a status
 * panel. Subclasses supply getPageUrl, getServerModelType and convert. startLoad and updatePageUrl
 * need onCreateView to have run first, because that is where pageListData is created.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velsania.yuwan.R;
import com.velsania.yuwan.adapter.GlobalListAdapter;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.presenter.CardPresenter;
import com.velsania.yuwan.presenter.Presenter;
import com.velsania.yuwan.request.PageListData;
import com.velsania.yuwan.util.LogUtil;
import com.velsania.yuwan.util.ViewUtil;
import com.velsania.yuwan.view.recycler.HeaderFooterAdapter;
import com.velsania.yuwan.view.recycler.YuwanItemDecoration;
import com.velsania.yuwan.view.refresh.XRefreshHeader;

import comhrsj.xrefreshview.XRefreshView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public abstract class BaseListFragment<T> extends AsyncLoadFragment {
    public PageListData<T> pageListData;
    protected GlobalListAdapter adapter;
    /**
     * The field keeps the decoration that was added, so onCreateView can remove it before adding a
     * replacement.
     */
    protected RecyclerView.ItemDecoration decoration;
    @BindView(R.id.recylcler_view)
    RecyclerView recyclerView;
    @BindView(R.id.list_status_text)
    TextView listStatusText;
    @BindView(R.id.xrefresh_view)
    XRefreshView xRefreshView;
    @BindView(R.id.list_status_panel)
    FrameLayout listStatusPanel;
    @BindView(R.id.list_status)
    GifImageView listStatus;
    private Unbinder unbinder;
    /**
     * Stays null when needLoadMore() returns false, which is why every footer update checks it
     * first.
     */
    private HeaderFooterAdapter.ViewData loadMoreFooter;

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        // Set in onScrolled and read only when scrolling stops, so it reflects the last row seen
        // before the list settled.
        private int lastVisibleItemPosition = 0;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 已滚动到最后一项
            if (newState == 0) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // totalItemCount comes from the layout manager, so it counts every adapter row,
                // including any footer. For example, with 21 rows a last visible position of 20
                // passes 20 >= 20. Paging also requires a non-empty view, more pages on the
                // server, and a subclass that allows load-more.
                if (visibleItemCount > 0 && lastVisibleItemPosition >= totalItemCount - 1 && pageListData.hasMore() && needLoadMore()) {
                    if (loadMoreFooter != null) {
                        // Shows the footer in its loading state while the next page is fetched.
                        FooterStatus footerStatus = new FooterStatus(true, true);
                        loadMoreFooter.setData(footerStatus);
                    }
                    pageListData.loadMore();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            } else if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // A staggered grid reports one last position per span, so the largest one stands
                // for the bottom of the list.
                int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);

                lastVisibleItemPosition = findMax(lastPositions);
            }
        }

        private int findMax(int[] lastPositions) {
            // The span count is at least 1, so index 0 always exists. For example, spans reporting
            // {7, 8} give 8.
            int max = lastPositions[0];
            for (int value : lastPositions) {
                if (value > max) {
                    max = value;
                }
            }
            return max;
        }
    };

    private PageListData.PageListDataListener dataListener = new PageListData.PageListDataListener() {
        @Override
        public void onDataReady(ListModel listModel, final boolean needAppend) {
            // Results can arrive after the fragment has been removed, and then the bound views and
            // adapter must not be touched.
            if (!isAdded()) {
                return;
            }
            List<Model> models = new ArrayList<>();
            if (listModel != null && listModel.getData() != null) {
                for (Object data : listModel.getData()) {
                    models.add(convert((T) data));
                }
            }
            // needAppend is set by PageListData. Appending adds a later page after the current
            // rows, while a refresh replaces the whole list.
            if (needAppend) {
                adapter.appendData(models);
            } else {
                adapter.setData(models);
            }
            // extra 1 marks the first item, extra 2 the last one
            for (int i = 0; i < adapter.getDataCount(); i++) {
                Model model = adapter.getDataItem(i);
                if (i == 0) {
                    model.putExtra(1, true);
                } else {
                    model.putExtra(1, false);
                }

                // The whole list is marked again, not just the new rows. If 10 rows are appended
                // to 10, row 9 loses its last-item flag and row 19 gains it.
                if (i == adapter.getDataCount() - 1) {
                    model.putExtra(2, true);
                } else {
                    model.putExtra(2, false);
                }
            }
            // The subclass hook runs after the adapter holds the new data but before the empty or
            // success status is shown.
            onDataLoaded();
            if (adapter.getDataCount() == 0) {
                showLoadStatus(LoadStatus.LOAD_EMPTY);
                recyclerView.setVisibility(View.INVISIBLE);
            } else {
                showLoadStatus(LoadStatus.LOAD_SUCCESS);
                recyclerView.setVisibility(View.VISIBLE);
            }

            // stopRefresh is delayed by 500 ms and applies only to a refresh. The null check
            // covers a view that was unbound during the delay, because ButterKnife's unbind clears
            // the bound fields.
            xRefreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (xRefreshView != null) {
                        if (!needAppend) {
                            xRefreshView.stopRefresh();
                        }
                    }
                }
            }, 500);

            // Once the server reports no more pages, the footer switches to its no-more panel and
            // further scroll paging stops.
            if (!pageListData.hasMore()) {
                if (loadMoreFooter != null) {
                    FooterStatus footerStatus = new FooterStatus(true, false);
                    loadMoreFooter.setData(footerStatus);
                }
            }
        }

        @Override
        public void onError(int errorCode) {
            LogUtil.e("errorCode" + errorCode);
            if (!isAdded()) {
                return;
            }
            xRefreshView.stopRefresh();
            // The failure panel appears only when there is nothing to show, so rows that were
            // already loaded stay visible after a failed refresh or page.
            if (adapter.getDataCount() == 0) {
                showLoadStatus(LoadStatus.LOAD_FAILED);
                recyclerView.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setItemViewCacheSize(2);
        recyclerView.setLayoutManager(getLayoutManager());

        RecyclerView.ItemDecoration newDecoration = getItemDecoration();
        // The old decoration is removed first, so the list never ends up with two spacing
        // decorations.
        if (decoration != null) {
            recyclerView.removeItemDecoration(decoration);
        }
        if (newDecoration != null) {
            decoration = newDecoration;
            recyclerView.addItemDecoration(decoration);
        }
        // A null item animator turns off change animations when rows are rebound after the first
        // and last flags are updated.
        recyclerView.setItemAnimator(null);
        adapter = new GlobalListAdapter();
        if (needLoadMore()) {
            loadMoreFooter = new HeaderFooterAdapter.ViewData(true) {
                @Override
                public CardPresenter createPresenter(ViewGroup root) {
                    View view = ViewUtil.inflate(root, R.layout.xrefresh_footer);
                    return new CardPresenter(view).add(new Presenter() {
                        @Override
                        protected void bind(Object data) {
                            FooterStatus footerStatus = (FooterStatus) data;
                            // hasMore switches between the loading panel and the no-more panel,
                            // and showFooter hides or shows the whole footer row.
                            view().findViewById(R.id.loading_more_panel).setVisibility(footerStatus.hasMore ? View.VISIBLE : View.INVISIBLE);
                            view().findViewById(R.id.no_more_panel).setVisibility(footerStatus.hasMore ? View.INVISIBLE : View.VISIBLE);
                            view().setVisibility(footerStatus.showFooter ? View.VISIBLE : View.INVISIBLE);
                        }
                    });
                }
            };
            // The footer starts hidden but set to "has more" until the first scroll-triggered load
            // shows it.
            FooterStatus footerStatus = new FooterStatus(false, true);
            loadMoreFooter.setData(footerStatus);
            adapter.addFooter(loadMoreFooter);
        }
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(onScrollListener);

        // XRefreshView's own pull-up loading is turned off, and onLoadMore below just stops it.
        // Paging is done by the scroll listener and the footer instead.
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setPullRefreshEnable(needRefresh());
        xRefreshView.setCustomHeaderView(new XRefreshHeader(getContext()));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean pullDown) {
                pageListData.refresh();
                showLoadStatus(LoadStatus.LOADING);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                xRefreshView.stopLoadMore();
            }
        });

        // A new PageListData is created each time the view is created, so a recreated view starts
        // paging from scratch with the URL from getPageUrl.
        pageListData = new PageListData<>(getPageUrl(), getServerModelType(), dataListener);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // pageListData, built in onCreateView, is kept, so paging state and a URL set through
        // updatePageUrl hold across resumes.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound views are null. The isAdded and null checks in the callbacks
        // guard against late results.
        unbinder.unbind();
    }

    @Override
    protected void startLoad() {
        pageListData.refresh();
        showLoadStatus(LoadStatus.LOADING);
    }

    protected boolean needLoadMore() {
        return true;
    }

    protected boolean needRefresh() {
        return true;
    }

    public void clearData() {
        adapter.setData(new ArrayList<Model>());
    }

    /**
     * Unlike startLoad, this reload does not show the loading status first.
     */
    protected void updatePageUrl(String url) {
        pageListData.setPageUrl(url);
        pageListData.refresh();
    }

    public void showLoadStatus(LoadStatus loadStatus) {
        // A null panel means the views are not bound, so status changes are ignored rather than
        // causing a crash.
        if (listStatusPanel == null) {
            return;
        }
        if (loadStatus == LoadStatus.LOADING) {
            // With rows already on screen, LOADING hides the overlay and keeps the list visible
            // instead of blanking it.
            if (adapter.getDataCount() == 0) {
                listStatusPanel.setVisibility(View.VISIBLE);
                listStatus.setImageResource(R.drawable.list_load_more);
                listStatusText.setText(R.string.list_start_load);
                recyclerView.setVisibility(View.INVISIBLE);
            } else {
                listStatusPanel.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }

        } else if (loadStatus == LoadStatus.LOAD_EMPTY) {
            recyclerView.setVisibility(View.INVISIBLE);
            listStatusPanel.setVisibility(View.VISIBLE);
            listStatus.setImageResource(R.drawable.empty_content);
            listStatusText.setText("");
        } else if (loadStatus == LoadStatus.LOAD_FAILED) {
            // LOAD_FAILED does not hide the list itself. onError hides it only when the adapter is
            // empty.
            listStatusPanel.setVisibility(View.VISIBLE);
            listStatus.setImageResource(R.drawable.empty_loading);
            listStatusText.setText(R.string.list_load_failed);
        } else if (loadStatus == LoadStatus.LOAD_SUCCESS) {
            listStatusPanel.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    protected void onDataLoaded() {

    }

    /**
     * The defaults return an empty URL, a null type and null models, so a working list needs a
     * subclass to override all three.
     */
    protected String getPageUrl() {
        return "";
    }

    protected Type getServerModelType() {
        return null;
    }

    protected Model convert(T data) {
        return null;
    }

    /**
     * Called in onCreateView after binding, so recyclerView is available here.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(recyclerView.getContext());
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new YuwanItemDecoration();
    }

    enum LoadStatus {
        LOADING, LOAD_FAILED, LOAD_EMPTY, LOAD_SUCCESS
    }

    /**
     * Holds the footer's state: whether the row is shown at all, and whether it shows the loading
     * panel or the no-more panel.
     */
    private static class FooterStatus {
        public boolean showFooter = false;
        public boolean hasMore = true;

        public FooterStatus(boolean showFooter, boolean hasMore) {
            this.showFooter = showFooter;
            this.hasMore = hasMore;
        }
    }
}
