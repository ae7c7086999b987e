/*
 * Builds a home screen inside a pull-to-refresh scroll view: a banner pager with a sliding dot
 * indicator, a row of followed stars, a row of suggested stars, four product-navigation tiles and
 * a paged feed list. startLoad, which the pull-down refresh calls, fires five independent Volley
 * requests; each success or error handler calls onResponseComplete, and the refresh spinner stops
 * once five completions are counted. The banner, star and tile sections rebuild their child views
 * on each response. The feed pages by anchor id through requestTopic, guarded by isLoadingTopic,
 * and a footer shows either a loading state or a no-more state. UserBean and FollowChangeEvent
 * events on the default EventBus reload only the followed-star row.
 */
package com.velsania.yuwan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.YuwanApplication;
import com.velsania.yuwan.activity.DetailGoodActivity;
import com.velsania.yuwan.activity.TabHomeActivity;
import com.velsania.yuwan.adapter.GlobalListAdapter;
import com.velsania.yuwan.bean.GroupEntityBean;
import com.velsania.yuwan.bean.HomepageBean;
import com.velsania.yuwan.bean.ShopBannerBean;
import com.velsania.yuwan.bean.StarBean;
import com.velsania.yuwan.bean.UserBean;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.event.FollowChangeEvent;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.presenter.CardPresenter;
import com.velsania.yuwan.presenter.Presenter;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.util.BannerUtil;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.ViewUtil;
import com.velsania.yuwan.view.MyScrollView;
import com.velsania.yuwan.view.MyViewPager;
import com.velsania.yuwan.view.OnScrollChangedListener;
import com.velsania.yuwan.view.ScrollType;
import com.velsania.yuwan.view.recycler.HeaderFooterAdapter;
import com.velsania.yuwan.view.recycler.YuwanItemDecoration;
import com.velsania.yuwan.view.refresh.XRefreshHeader;

import comhrsj.xrefreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends AsyncLoadFragment {

    /**
     * Counts finished section requests since the last startLoad, which resets it to zero; the
     * refresh spinner stops when it reaches 5, one per loader that startLoad fires.
     */
    private int loadCompleteCount = 0;

    /**
     * Filled by ButterKnife.bind in onCreateView, so these views must not be used before that
     * call.
     */
    @BindView(R.id.view_pager)
    MyViewPager viewPager;
    @BindView(R.id.cur_dot)
    FrameLayout curDot;
    @BindView(R.id.xrefresh_view)
    XRefreshView xRefreshView;
    @BindView(R.id.xscroll_view)
    MyScrollView xScrollView;
    @BindView(R.id.recylcler_view)
    RecyclerView recyclerView;
    /**
     * Holds one dot view per banner page, in page order; curDot is a separate overlay moved by its
     * leftMargin to sit over the current dot.
     */
    @BindView(R.id.dot_container)
    LinearLayout dotContainer;
    @BindView(R.id.follow_container)
    LinearLayout followContainer;
    @BindView(R.id.star_container)
    LinearLayout starContainer;
    @BindView(R.id.topic_container_up)
    LinearLayout topicContainerUp;
    @BindView(R.id.topic_container_down)
    LinearLayout topicContainerDown;
    /**
     * The four tiles are filled by index from the PRODUCT_NAVIGATION response: entry 0 goes to
     * tile 1, entry 1 to tile 2, and so on.
     */
    @BindView(R.id.topic_container_1)
    FrameLayout topicContainer1;
    @BindView(R.id.topic_container_2)
    FrameLayout topicContainer2;
    @BindView(R.id.topic_container_3)
    FrameLayout topicContainer3;
    @BindView(R.id.topic_container_4)
    FrameLayout topicContainer4;

    private BannerPagerAdapter bannerPagerAdapter;

    /**
     * Only scroll progress is forwarded, so the indicator follows the finger between dots;
     * onPageScrolled also reports settled pages with an offset of 0, so selection and state
     * callbacks need no work.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            onBannerScrolled(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * Set to false once a feed page comes back empty; it gates scroll-triggered loading and picks
     * the footer's no-more panel. loadTopicFirstPage sets it back to true.
     */
    private boolean hasMoreTopic = true;
    private static final int PAGE_SIZE = 10;
    /**
     * Sent as the "max" request parameter on every feed page; nothing in this class changes it
     * from PAGE_SIZE.
     */
    private int max = PAGE_SIZE;
    /**
     * Prevents overlapping feed requests: set just before submit and cleared in both the success
     * and error handlers.
     */
    private boolean isLoadingTopic = false;

    /**
     * Opens the star list through the app's own URI scheme, whatever the login state.
     */
    @OnClick(R.id.more_star)
    void moreStar() {
        NavigateManager.navigateTo(getContext(), "yuwan://stars");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound and the banner adapter attached before any data arrives, so later banner
        // responses only have to swap the list and notify.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        bannerPagerAdapter = new BannerPagerAdapter();
        viewPager.setAdapter(bannerPagerAdapter);
        viewPager.addOnPageChangeListener(onPageChangeListener);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Refresh is manual pull-down only; pull-to-load is turned off because feed paging is
        // driven by the RecyclerView scroll listener instead.
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setCustomHeaderView(new XRefreshHeader(getContext()));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                startLoad();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Paging never goes through the refresh view, so any load-more it reports is ended
                // at once.
                xRefreshView.stopLoadMore();
            }
        });
        xScrollView.setOnScrollChangeListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onScrollStateChanged(ScrollType scrollType) {
                // When scrolling settles at or below half the scroll view's own height (for
                // example, height 1600 and scrollY 800 or more), passes true so the refresh view
                // leaves drags to the nested content; nearer the top it passes false so pull-down
                // refresh can take them again.
                if (xScrollView.getScrollY() >= (xScrollView.getHeight()/2)) {
                    xRefreshView.disallowInterceptTouchEvent(true);
                } else {
                    xRefreshView.disallowInterceptTouchEvent(false);
                }
            }
        });
        recyclerView.setItemViewCacheSize(2);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // The decoration is kept in a field and created only once, so a recreated view reuses the
        // same instance.
        if (mYuwanItemDecoration == null) {
            mYuwanItemDecoration = new YuwanItemDecoration();
        }
        recyclerView.addItemDecoration(mYuwanItemDecoration);
        // With no item animator, rebinding the footer or replacing feed data does not animate.
        recyclerView.setItemAnimator(null);
        adapter = new GlobalListAdapter();
        // The footer presenter shows either the loading panel or the no-more panel according to
        // hasMore. The whole footer stays INVISIBLE, keeping its space, unless showFooter is true.
        loadMoreFooter = new HeaderFooterAdapter.ViewData(true) {
            @Override
            public CardPresenter createPresenter(ViewGroup parent) {
                View view = ViewUtil.inflate(parent, R.layout.xrefresh_footer);
                return new CardPresenter(view)
                        .add(new Presenter() {
                            @Override
                            protected void bind(Object model) {
                                FooterStatus status = (FooterStatus) model;
                                view().findViewById(R.id.loading_more_panel).setVisibility(status.hasMore ? View.VISIBLE : View.INVISIBLE);
                                view().findViewById(R.id.no_more_panel).setVisibility(status.hasMore ? View.INVISIBLE : View.VISIBLE);
                                view().setVisibility(status.showFooter ? View.VISIBLE : View.INVISIBLE);
                            }
                        });
            }
        };
        // Starts hidden with hasMore true, so nothing shows until the first feed response calls
        // updateFooterStatus.
        loadMoreFooter.setData(new FooterStatus(false, true));
        adapter.addFooter(loadMoreFooter);
        recyclerView.setAdapter(adapter);
        // This listener is the only thing that triggers loading of later feed pages.
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The post runs after layout, so xScrollView.getHeight() is a real value when it is copied
        // to the list.
        xScrollView.post(new Runnable() {
            @Override
            public void run() {
                setRecyclerViewHeight();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sign view is hidden only when the host is TabHomeActivity; any other host is left
        // alone.
        if (getActivity() instanceof TabHomeActivity) {
            TabHomeActivity activity = (TabHomeActivity) getActivity();
            activity.setSignViewGone();
        }
    }

    /**
     * Makes the feed list exactly one scroll-view viewport tall, so the list scrolls its own items
     * inside the outer scroll view.
     */
    private void setRecyclerViewHeight() {
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.height = xScrollView.getHeight();
        recyclerView.setLayoutParams(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is tied to onCreate and onDestroy, the fragment's lifetime rather than its
        // view's, so subscriber methods can run whenever the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any UserBean posted on the default bus reloads the followed row; MAIN thread mode is needed
     * because the handler touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserBean userBean) {
        loadFollowStars();
    }

    /**
     * A follow change reloads only the followed row; the other sections keep their content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FollowChangeEvent changeEvent) {
        loadFollowStars();
    }

    /**
     * Each of the five loaders calls this once per startLoad, on success or error; for example,
     * the fifth call brings the count to 5 and stops the refresh. Reloads triggered by events also
     * add to the count, and any count above 5 calls stopRefresh again.
     */
    private void onResponseComplete() {
        loadCompleteCount++;
        if (loadCompleteCount >= 5) {
            xRefreshView.stopRefresh();
        }
    }

    @Override
    protected void startLoad() {
        // Reset before firing, so only completions from this round are counted toward the five.
        loadCompleteCount = 0;
        loadBanner();
        loadFollowStars();
        loadStar();
        loadProductNavigation();
        // The first feed page replaces the list rather than appending, and resets hasMoreTopic.
        loadTopicFirstPage();
    }

    /*****************************
     * 　　　　Banner 区域
     *****************************/
    private void loadBanner() {
        // Asks for a random SHOP_BANNER group; the entries become pager pages and indicator dots.
        new RequestBuilder<ListModel<GroupEntityBean>>()
                .method(Request.Method.GET)
                .url(YuwanApi.GROUP_RANDOMGROUP)
                .param("type", "SHOP_BANNER")
                .type(new TypeToken<ListModel<GroupEntityBean>>() {
                }.getType())
                .listener(new Response.Listener<ListModel<GroupEntityBean>>() {
                    @Override
                    public void onResponse(ListModel<GroupEntityBean> response) {
                        // The isAdded check skips view work once the fragment is detached;
                        // onResponseComplete sits inside it, so a detached response is not
                        // counted.
                        if (isAdded()) {
                            if (response != null && response.getCode() == 0 && response.getData() != null) {
                                // Dots are added in step with bannerBeans, so dot i always matches
                                // page i; entries without a shopBanner get neither a page nor a
                                // dot.
                                dotContainer.removeAllViews();
                                List<ShopBannerBean> bannerBeans = new ArrayList<>();
                                for (GroupEntityBean bean : response.getData()) {
                                    if (bean.shopBanner != null) {
                                        bannerBeans.add(bean.shopBanner);
                                        dotContainer.addView(ViewUtil.inflate(getContext(), R.layout.list_item_dot));
                                    }
                                }
                                bannerPagerAdapter.setBannerBeans(bannerBeans);
                                // The nested posts wait two turns of the main message queue so the
                                // newly added dots have positions, and getX of the first dot is
                                // real when initDotArea reads it.
                                dotContainer.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dotContainer.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                initDotArea();
                                            }
                                        });
                                    }
                                });
                            }
                            // Counted even when the response code is nonzero or data is missing;
                            // the old banners then stay in place.
                            onResponseComplete();
                        }
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onResponseComplete();
                    }
                })
                .submit();
    }

    /**
     * Places the indicator over the first dot; with no dots, curDot is left as it was.
     */
    private void initDotArea() {
        if (dotContainer.getChildCount() > 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) curDot.getLayoutParams();
            layoutParams.leftMargin = (int) dotContainer.getChildAt(0).getX();
            curDot.setLayoutParams(layoutParams);
            curDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Places the indicator between the current dot and the next. For example, with dots at x 0, 20
     * and 40, position 1 and offset 0.5 give dotPos 0.5*(40-20)=10, so leftMargin becomes
     * 20+10=30. On the last page there is no next dot, dotPos stays 0 and the indicator sits on
     * the last dot.
     */
    private void onBannerScrolled(int position, float positionOffset) {
        if (position >= 0 && position < dotContainer.getChildCount()) {
            float dotPos = 0;
            if (position < (dotContainer.getChildCount() - 1)) {
                dotPos = positionOffset * (dotContainer.getChildAt(position + 1).getX() - dotContainer.getChildAt(position).getX());
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) curDot.getLayoutParams();
            layoutParams.leftMargin = (int) (dotContainer.getChildAt(position).getX() + dotPos);
            curDot.setLayoutParams(layoutParams);
            curDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pages are plain inflated views; each page's object is its view, and the adapter is driven by
     * the banner list held in bannerBeans.
     */
    private class BannerPagerAdapter extends PagerAdapter {

        public List<ShopBannerBean> bannerBeans = new ArrayList<>();

        public void setBannerBeans(List<ShopBannerBean> beans) {
            // A null list is ignored and the current pages stay; otherwise the contents are
            // replaced in place.
            if (beans != null) {
                bannerBeans.clear();
                bannerBeans.addAll(beans);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return bannerBeans.size();
        }

        /**
         * POSITION_NONE makes ViewPager drop and re-create every page on notifyDataSetChanged, so
         * a replaced banner list shows even when the count is the same.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View bannerItem = ViewUtil.inflate(container.getContext(), R.layout.viewpager_item_banner);
            final ShopBannerBean shopBannerBean = bannerBeans.get(position);
            // Without a cover URL, the image view keeps whatever the layout gives it.
            if (shopBannerBean.cover != null && !TextUtils.isEmpty(shopBannerBean.cover.url)) {
                ImageView coverView = (ImageView) bannerItem.findViewById(R.id.cover);
                GlideUtil.loadCover(shopBannerBean.cover.url, coverView);
            }
            bannerItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is captured per page, so each page navigates with its own banner.
                    BannerUtil.navigateToShopBanner(shopBannerBean);
                }
            });
            container.addView(bannerItem);
            return bannerItem;
        }
    }

    /******************************
     * 　　　　Follow Stars 区域
     ******************************/
    private void loadFollowStars() {
        // Fetches subscriptions from start 0 with max 100 in a single request; this row has no
        // further paging.
        new RequestBuilder<ListModel<StarBean>>()
                .method(Request.Method.GET)
                .url(YuwanApi.SUBSCRIBE_MYSUBSCRIBES)
                .param("start", "0")
                .param("max", "100")
                .type(new TypeToken<ListModel<StarBean>>() {
                }.getType())
                .listener(new Response.Listener<ListModel<StarBean>>() {
                    @Override
                    public void onResponse(ListModel<StarBean> response) {
                        if (isAdded()) {
                            // Unlike the other sections, the row is cleared before the response is
                            // checked, so a failed code leaves only the add card.
                            followContainer.removeAllViews();
                            if (response != null && response.getCode() == 0 && response.getData() != null) {
                                // Each star card gets a right margin of margin_12 to space the
                                // cards in the row.
                                int margin = YuwanApplication.get().getResources().getDimensionPixelOffset(R.dimen.margin_12);
                                for (int i = 0; i < response.getData().size(); i++) {
                                    View starCard = buildFollowStarCard(response.getData().get(i));
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    layoutParams.rightMargin = margin;
                                    starCard.setLayoutParams(layoutParams);
                                    followContainer.addView(starCard);
                                }
                            }
                            // The add-follow card always ends the row, on both the success path
                            // and the error path.
                            followContainer.addView(buildAddFoolowCard());
                            onResponseComplete();
                        }
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        followContainer.removeAllViews();
                        followContainer.addView(buildAddFoolowCard());
                        onResponseComplete();
                    }
                })
                .submit();
    }

    /**
     * The auth token is checked at click time, so logging in later changes where the card leads
     * without rebuilding it.
     */
    private View buildAddFoolowCard() {
        ViewGroup view = (ViewGroup) ViewUtil.inflate(followContainer, R.layout.grid_item_add_follow);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(GlobalConfig.getAuth())) {
                    NavigateManager.navigateTo(getContext(), "yuwan://stars");
                } else {
                    NavigateManager.navigateTo(getContext(), "yuwan://user/login");
                }
            }
        });
        return view;
    }

    private View buildFollowStarCard(final StarBean starBean) {
        View avatarView = ViewUtil.inflate(followContainer, R.layout.grid_item_avatar);
        ImageView coverView = (ImageView) avatarView.findViewById(R.id.cover);
        // Uses starBean.star directly without a null check, unlike buildStarCard.
        GlideUtil.loadAvatar(getContext(), starBean.star.avatar, coverView);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigateManager.navigateTo(getContext(), "yuwan://star/" + starBean.star.id);
            }
        });
        return avatarView;
    }

    /*****************************************
     * 　　　　GUESS Stars / PRODUCT_NAVIGATION 区域
     ****************************************/
    private void loadStar() {
        // Fetches GUESS entities for the suggested-star row. The row is cleared only on a good
        // response, so after a failure the previous cards remain.
        new RequestBuilder<ListModel<GroupEntityBean>>()
                .method(Request.Method.GET)
                .url(YuwanApi.GROUP_ENTITIES)
                .param("type", "GUESS")
                .type(new TypeToken<ListModel<GroupEntityBean>>() {
                }.getType())
                .listener(new Response.Listener<ListModel<GroupEntityBean>>() {
                    @Override
                    public void onResponse(ListModel<GroupEntityBean> response) {
                        if (isAdded()) {
                            if (response != null && response.getCode() == 0 && response.getData() != null) {
                                starContainer.removeAllViews();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    View guessCard = buildStarCard(response.getData().get(i));
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    guessCard.setLayoutParams(layoutParams);
                                    starContainer.addView(guessCard);
                                }
                            }
                            onResponseComplete();
                        }
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onResponseComplete();
                    }
                })
                .submit();
    }

    /**
     * A card is inflated even when the nested star is missing; it is then added blank and has no
     * click handler.
     */
    private View buildStarCard(final GroupEntityBean entityBean) {
        View view = ViewUtil.inflate(getContext(), R.layout.list_item_home_star);
        if (entityBean.star != null && entityBean.star.star!= null) {
            ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
            TextView name = (TextView) view.findViewById(R.id.name);
            ImageView gender = (ImageView) view.findViewById(R.id.gender);
            GlideUtil.loadCover(entityBean.star.star.avatar, avatar);
            name.setText(entityBean.star.star.name);
            // Gender values other than MALE and FEMALE leave the gender icon as the layout gives
            // it.
            if (TextUtils.equals("MALE", entityBean.star.star.gender)) {
                gender.setImageResource(R.drawable.card_icon_boy);
            } else if (TextUtils.equals("FEMALE", entityBean.star.star.gender)) {
                gender.setImageResource(R.drawable.card_icon_girl);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateManager.navigateTo(getContext(), "yuwan://star/" + entityBean.star.star.id);
                }
            });
        }
        return view;
    }

    /**
     * Fills the four fixed tiles from a random PRODUCT_NAVIGATION group.
     */
    private void loadProductNavigation() {
        new RequestBuilder<ListModel<GroupEntityBean>>()
                .method(Request.Method.GET)
                .url(YuwanApi.GROUP_RANDOMGROUP)
                .param("type", "PRODUCT_NAVIGATION")
                .type(new TypeToken<ListModel<GroupEntityBean>>() {
                }.getType())
                .listener(new Response.Listener<ListModel<GroupEntityBean>>() {
                    @Override
                    public void onResponse(ListModel<GroupEntityBean> response) {
                        if (isAdded()) {
                            if (response != null && response.getCode() == 0 && response.getData() != null) {
                                FrameLayout[] containers = new FrameLayout[] {
                                        topicContainer1,
                                        topicContainer2,
                                        topicContainer3,
                                        topicContainer4,
                                };
                                // Every tile is cleared, but only as many as there are entries get
                                // filled. For example, with 2 entries, tiles 1 and 2 get cards and
                                // tiles 3 and 4 stay empty; entries past the fourth are ignored.
                                for (int i = 0; i < containers.length; i++) {
                                    containers[i].removeAllViews();
                                    if (i < response.getData().size()) {
                                        GroupEntityBean entityBean = response.getData().get(i);
                                        View itemView = buildProductNavigationCard(entityBean);
                                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                        itemView.setLayoutParams(layoutParams);
                                        containers[i].addView(itemView);
                                    }
                                }
                            }
                            onResponseComplete();
                        }
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onResponseComplete();
                    }
                })
                .submit();
    }

    /**
     * Reads entityBean.productNavigation without a null check; only its cover is optional.
     */
    private View buildProductNavigationCard(final GroupEntityBean entityBean) {
        View view = ViewUtil.inflate(getContext(), R.layout.card_shop_topic);

        if (entityBean.productNavigation.cover != null) {
            ImageView coverView = (ImageView) view.findViewById(R.id.cover);
            GlideUtil.loadCover(entityBean.productNavigation.cover.url, coverView);
        }
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(entityBean.productNavigation.title);
        TextView description = (TextView) view.findViewById(R.id.description);
        description.setText(entityBean.productNavigation.description);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For type OUT, a non-empty URL opens in the web view, except that URLs containing
                // the given host string send a user who is not logged in to the login screen
                // instead. An empty URL does nothing. Any other type opens the product detail
                // screen.
                if (TextUtils.equals(entityBean.productNavigation.type, "OUT")) {
                    if (!TextUtils.isEmpty(entityBean.productNavigation.url)) {
                        if (TextUtils.isEmpty(GlobalConfig.getAuth()) && entityBean.productNavigation.url.contains("http://lottery.app.example")) {
                            NavigateManager.navigateTo(getContext(), "yuwan://user/login");
                        } else {
                            NavigateManager.navigateToWeb(getContext(), entityBean.productNavigation.url);
                        }
                    }
                } else {
                    Intent intent = new Intent(getContext(), DetailGoodActivity.class);
                    // The product id is passed as a string under "extra_id".
                    intent.putExtra("extra_id", "" + entityBean.productNavigation.productBean.id);
                    getContext().startActivity(intent);
                }
            }
        });
        return view;
    }

    /***********************************
     * 　　　　Topic loadmore 区域
     **********************************/

    protected GlobalListAdapter adapter;
    /**
     * Stores the footer's status, which loadMoreFooter.setData replaces; created in onViewCreated,
     * so it stays null until then.
     */
    private HeaderFooterAdapter.ViewData loadMoreFooter;
    private YuwanItemDecoration mYuwanItemDecoration;

    /**
     * showFooter decides whether the footer is visible; hasMore picks the loading panel or the
     * no-more panel.
     */
    private static class FooterStatus {
        public boolean showFooter = false;
        public boolean hasMore = true;

        public FooterStatus(boolean showFooter, boolean hasMore) {
            this.showFooter = showFooter;
            this.hasMore = hasMore;
        }
    }

    private void loadTopicFirstPage() {
        // Resetting here lets a feed that was marked exhausted page again after a refresh.
        hasMoreTopic = true;
        requestTopic(false);
    }

    private void loadTopicMore() {
        requestTopic(true);
    }

    /**
     * When appending, the anchor is the id of the last loaded feed item; for example, a last item
     * with id 8731 gives "8731". The first page, or an empty list, uses "-1".
     */
    private String getAnchor(boolean append) {
        String s;
        if (append && adapter.getDataCount() > 0) {
            Model lastModel = adapter.getDataItem(adapter.getDataCount() -1);
            HomepageBean bean = lastModel.getHomepageBean();
            s = String.valueOf(bean.id);
        } else {
            s = "-1";
        }
        return s;
    }

    private void requestTopic(final boolean append) {
        // While a request is in flight, a further call does nothing: no request is sent and
        // nothing is counted toward the refresh.
        if (isLoadingTopic == false) {
            isLoadingTopic = true;
            new RequestBuilder<ListModel<HomepageBean>>()
                    .url(YuwanApi.HOMEPAGE_FEED_ANCHOR)
                    .method(Request.Method.GET)
                    .type(new TypeToken<ListModel<HomepageBean>>() {
                    }.getType())
                    .param("anchor", getAnchor(append))
                    .param("max", String.valueOf(max))
                    .listener(new Response.Listener<ListModel<HomepageBean>>() {
                        @Override
                        public void onResponse(ListModel<HomepageBean> response) {
                            if (response != null && response.getCode() == 0) {
                                // Only a null or empty page marks the end; a non-empty page
                                // shorter than max still counts as having more.
                                if (response.getData() == null || response.getData().size() == 0) {
                                    hasMoreTopic = false;
                                } else {
                                    hasMoreTopic = true;
                                }
                                // buildTopicModels turns null data into an empty list, so setData
                                // on a first page with no items clears the feed.
                                List<Model> models = buildTopicModels(response.getData());
                                if (append) {
                                    adapter.appendData(models);
                                } else {
                                    adapter.setData(models);
                                }
                            }
                            // Runs on both paths, so the refresh completes and the guard is
                            // released even when a page fails.
                            onResponseComplete();
                            isLoadingTopic = false;
                            updateFooterStatus();
                        }
                    })
                    .errorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            onResponseComplete();
                            isLoadingTopic = false;
                            updateFooterStatus();
                        }
                    })
                    .submit();
        }
    }

    /**
     * After any feed response the footer becomes visible; hasMoreTopic then picks the loading
     * panel or the no-more panel.
     */
    private void updateFooterStatus() {
        if (hasMoreTopic) {
            FooterStatus status = new FooterStatus(true, true);
            loadMoreFooter.setData(status);
        } else {
            FooterStatus status = new FooterStatus(true, false);
            loadMoreFooter.setData(status);
        }
    }

    /**
     * A cardType of exactly "BIG" picks the big template; any other value, null included, picks
     * the normal one.
     */
    private List<Model> buildTopicModels(List<HomepageBean> beans) {
        List<Model> models = new ArrayList<>();
        if (beans != null) {
            for (HomepageBean bean : beans) {
                Model.ModelBuilder builder = new Model.ModelBuilder();
                builder.homepageBean(bean);
                if (TextUtils.equals(bean.cardType, "BIG")) {
                    builder.templateType(TemplateType.HOMEPAGE_FEED_BIG);
                } else {
                    builder.templateType(TemplateType.HOMEPAGE_FEED_NORMAL);
                }
                models.add(builder.build());
            }
        }
        return models;
    }

    /**
     * onScrolled records the last visible position, and onScrollStateChanged uses it once
     * scrolling goes idle to decide whether to fetch the next page.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        // Kept across scroll events and starts at 0; it is updated only by onScrolled.
        private int lastVisibleItemPosition = 0;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if(newState == RecyclerView.SCROLL_STATE_IDLE){
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // Loads more only at rest with the last adapter position in view. For example,
                // with itemCount 11, a last visible position of 10 triggers a load and 9 does not.
                if(visibleItemCount > 0 && lastVisibleItemPosition >= totalItemCount - 1 && hasMoreTopic){
                    // Shows the loading footer at once, before the request returns.
                    if (loadMoreFooter != null) {
                        FooterStatus status = new FooterStatus(true, true);
                        loadMoreFooter.setData(status);
                    }
                    loadTopicMore();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The cast relies on the LinearLayoutManager set in onViewCreated.
            LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }
}
