/*
 * Builds the news home screen from six GET requests, all started together by startLoad: banners,
 * the calendar track, videos, movie works, TV works and goods. Each successful response rebuilds
 * its own container from scratch. Every response or error received while the fragment is attached
 * decrements the shared pendingLoads counter, and the pull-to-refresh header stops once it reaches
 * zero. The banner strip pairs a horizontal scroll view with a row of dots: scroll callbacks slide
 * a moving dot in proportion, and an idle scroll snaps to the nearest banner. onResume and an
 * EventBus subscription keep the unread badge current.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;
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
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.bean.ContentType;
import com.velsania.yuwan.bean.GroupEntityBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.event.UnreadCountEvent;
import com.velsania.yuwan.factory.PresenterFactory;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.util.CustomerServiceUtil;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.ViewUtil;
import com.velsania.yuwan.view.MyHorizontalScrollView;
import com.velsania.yuwan.view.OnScrollChangedListener;
import com.velsania.yuwan.view.ScrollType;
import com.velsania.yuwan.view.refresh.XRefreshHeader;

import comhrsj.xrefreshview.XRefreshView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资讯: banner strip, calendar track, videos, movie and TV works and periphery goods, each section
 * a short preview with a way to its full list. Pull down reloads every section.
 */
public class NewsMainFragment extends AsyncLoadFragment {
    /**
     * Set up in onCreateView; pulling it down calls startLoad, and onLoadComplete stops its
     * header.
     */
    @BindView(R.id.xrefresh_view)
    XRefreshView xRefreshView;
    /**
     * Unread badge, filled by showUnreadCount.
     */
    @BindView(R.id.reminder)
    TextView reminder;
    /**
     * Its scroll callbacks feed moveCurDot and moveFocusToNearest through scrollListener.
     */
    @BindView(R.id.focus_scroll)
    MyHorizontalScrollView focusScroll;
    /**
     * One child per banner. The offset math in moveCurDot and moveFocusToNearest treats every
     * child as having the same width.
     */
    @BindView(R.id.focus_container)
    LinearLayout focusContainer;
    /**
     * One dot per banner, added in the same loop iteration, so the two child counts match.
     */
    @BindView(R.id.dot_container)
    LinearLayout dotContainer;
    /**
     * Moved by changing its leftMargin, cast to FrameLayout.LayoutParams, so its parent must be a
     * FrameLayout.
     */
    @BindView(R.id.cur_dot)
    FrameLayout curDot;
    @BindView(R.id.track_container)
    LinearLayout trackContainer;
    /**
     * Gets the videos at even indices; videoContainerRight gets the odd ones.
     */
    @BindView(R.id.video_container_left)
    LinearLayout videoContainerLeft;
    @BindView(R.id.video_container_right)
    LinearLayout videoContainerRight;
    @BindView(R.id.movie_container)
    LinearLayout movieContainer;
    @BindView(R.id.tv_container)
    LinearLayout tvContainer;
    @BindView(R.id.periphery_container)
    LinearLayout peripheryContainer;
    @BindView(R.id.news_icon)
    ImageView newsIcon;
    @BindView(R.id.news_title)
    TextView newsTitle;
    @BindView(R.id.video_icon)
    ImageView videoIcon;
    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.work_icon)
    ImageView workIcon;
    @BindView(R.id.work_title)
    TextView workTitle;
    @BindView(R.id.periphery_icon)
    ImageView peripheryIcon;
    @BindView(R.id.periphery_title)
    TextView peripheryTitle;

    /**
     * Requests of the current load still running; the pull-to-refresh header stops at 0.
     */
    private int pendingLoads = 0;

    /**
     * The section panel and its "more" button share a handler where both are listed, so either one
     * opens the same full list.
     */
    @OnClick(R.id.news_panel)
    void gotoNews() {
        NavigateManager.navigateTo(getContext(), "yuwan://list/news");
    }

    @OnClick({R.id.more_video, R.id.video_panel})
    void moreVideo() {
        NavigateManager.navigateTo(getContext(), "yuwan://list/video");
    }

    @OnClick({R.id.work_panel, R.id.more_star_work})
    void moreWork() {
        NavigateManager.navigateTo(getContext(), "yuwan://list/star_work");
    }

    @OnClick({R.id.periphery_panel, R.id.more_periphery})
    void morePeriphery() {
        NavigateManager.navigateTo(getContext(), "yuwan://list/periphery");
    }

    @OnClick(R.id.track_more)
    void clickTrackMore() {
        NavigateManager.navigateTo(getContext(), "yuwan://list/calendar");
    }

    @OnClick(R.id.message)
    void gotoCustomer() {
        CustomerServiceUtil.openCustomerService(getContext());
    }

    /**
     * Attached to focusScroll in onCreateView; l is the new horizontal scroll offset in pixels.
     */
    private OnScrollChangedListener scrollListener = new OnScrollChangedListener() {
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            moveCurDot(l);
        }

        @Override
        public void onScrollStateChanged(ScrollType scrollType) {
            // Snaps only once scrolling has stopped.
            if (scrollType == ScrollType.IDLE) {
                moveFocusToNearest();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, not just its view's, so onMessageEvent can run
        // while the views are gone and has to check them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_news_main;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must come before the lines below, which use the bound fields.
        ButterKnife.bind(this, view);
        focusScroll.setOnScrollChangeListener(scrollListener);
        // Refresh only by pulling down: no automatic refresh and no pull-up or automatic
        // load-more.
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setCustomHeaderView(new XRefreshHeader(getContext()));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Every pull reloads all six sections, not just one.
                startLoad();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the count kept by the application so the badge is right on return, even if no
        // event arrives.
        showUnreadCount(YuwanApplication.get().getUnreadCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnreadCountEvent event) {
        // reminder is null when the view is not bound, and isAdded is false once detached; either
        // way the event is dropped.
        if (isAdded() && reminder != null) {
            showUnreadCount(event.getCount());
        }
    }

    /**
     * The badge beside the customer-service button counts its unread messages.
     */
    private void showUnreadCount(int count) {
        // Zero or a negative count hides the badge rather than showing a number.
        if (count > 0) {
            reminder.setVisibility(View.VISIBLE);
            reminder.setText(String.valueOf(count));
        } else {
            reminder.setVisibility(View.GONE);
        }
    }

    @Override
    protected void startLoad() {
        // Must equal the number of load calls below. Each of them calls onLoadComplete once, on
        // success or on error, while the fragment is attached.
        pendingLoads = 6;
        loadBanner();
        loadTrack();
        loadVideo();
        loadWorks(YuwanApi.STAR_WORK_MOVIE, movieContainer, TemplateType.STAR_MOVIE_WORK);
        loadWorks(YuwanApi.STAR_WORK_TV, tvContainer, TemplateType.STAR_TV_WORK);
        loadPeriphery();
    }

    /**
     * Uses <= rather than == so a count that has gone below zero still stops the header; the null
     * check covers a view that is gone.
     */
    private void onLoadComplete() {
        pendingLoads--;
        if (pendingLoads <= 0 && xRefreshView != null) {
            xRefreshView.stopRefresh();
        }
    }

    /**
     * Asks GROUP_RANDOMGROUP for type BANNER and builds one banner view plus one dot for each
     * entry that has a banner.
     */
    private void loadBanner() {
        new RequestBuilder<ListModel<GroupEntityBean>>()
                .method(Request.Method.GET)
                .url(YuwanApi.GROUP_RANDOMGROUP)
                .param("type", "BANNER")
                .type(new TypeToken<ListModel<GroupEntityBean>>() {
                }.getType())
                .listener(new Response.Listener<ListModel<GroupEntityBean>>() {
                    @Override
                    public void onResponse(ListModel<GroupEntityBean> response) {
                        // Once detached, neither the views nor the counter are touched.
                        if (!isAdded()) {
                            return;
                        }
                        // Code 0 with data is the only success case; otherwise the current banners
                        // stay as they were.
                        if (response != null && response.getCode() == 0 && response.getData() != null) {
                            // Banners and dots are rebuilt together so they stay one-to-one.
                            focusContainer.removeAllViews();
                            dotContainer.removeAllViews();
                            for (final GroupEntityBean bean : response.getData()) {
                                // Entries without a banner get neither a banner nor a dot, so the
                                // counts stay equal.
                                if (bean.banner == null) {
                                    continue;
                                }
                                View bannerView = ViewUtil.inflate(getContext(), R.layout.list_item_focus_image);
                                ImageView cover = (ImageView) bannerView.findViewById(R.id.cover);
                                // A missing cover just leaves the image unloaded; the banner is
                                // still added and clickable.
                                if (bean.banner.cover != null) {
                                    GlideUtil.loadCover(bean.banner.cover.url, cover);
                                }
                                bannerView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A web URL wins over article content, as on the old home page.
                                        if (!TextUtils.isEmpty(bean.banner.url)) {
                                            NavigateManager.navigateToWeb(getContext(), bean.banner.url);
                                        } else if (bean.banner.content != null && bean.banner.content.type == ContentType.ARTICLE) {
                                            // Only ARTICLE content opens a page. A banner with no
                                            // URL and non-article or missing content does nothing
                                            // on click.
                                            NavigateManager.navigateTo(getContext(), "yuwan://detail/article/" + bean.banner.content.id);
                                        }
                                    }
                                });
                                focusContainer.addView(bannerView);
                                dotContainer.addView(ViewUtil.inflate(getContext(), R.layout.list_item_dot));
                            }
                            // Posted so the new banners are laid out before their widths are read.
                            focusContainer.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The runnable may run after the fragment is detached or its
                                    // view unbound, so both are checked first.
                                    if (isAdded() && focusContainer != null) {
                                        initFocusArea();
                                    }
                                }
                            });
                        }
                        // Reached for bad responses too, so every reply counts toward stopping the
                        // refresh header.
                        onLoadComplete();
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (isAdded()) {
                            onLoadComplete();
                        }
                    }
                })
                .submit();
    }

    private void loadTrack() {
        // Up to 3 track items, each bound by the track presenter.
        loadContents(YuwanApi.HOME_TRACK, 3, new ContentsListener() {
            @Override
            public void onContents(List<ContentBean> contents) {
                // The section is replaced wholesale; an empty list leaves it blank.
                trackContainer.removeAllViews();
                for (int i = 0; i < contents.size(); i++) {
                    ViewGroup view = (ViewGroup) ViewUtil.inflate(trackContainer, R.layout.list_item_track);
                    Model model = buildModel(contents.get(i), TemplateType.MAIN_TRACK);
                    // extra 1 marks the first item and extra 2 the last, for the timeline lines.
                    model.putExtra(1, i == 0);
                    model.putExtra(2, i == contents.size() - 1);
                    // The presenter fills the inflated row from the model, including the first and
                    // last flags.
                    PresenterFactory.createTrackPresenter(view).bind(model);
                    trackContainer.addView(view);
                }
            }
        });
    }

    private void loadVideo() {
        // Up to 4 videos. With i from 0 to 3 they go left, right, left, right, so each column ends
        // with two cards and one separator between them.
        loadContents(YuwanApi.HOME_VIDEO, 4, new ContentsListener() {
            @Override
            public void onContents(List<ContentBean> contents) {
                videoContainerLeft.removeAllViews();
                videoContainerRight.removeAllViews();
                for (int i = 0; i < contents.size(); i++) {
                    // Videos alternate between the two columns, with a separator between cards.
                    LinearLayout column = i % 2 == 0 ? videoContainerLeft : videoContainerRight;
                    // The separator goes only before the second and later cards in a column, never
                    // above the first.
                    if (column.getChildCount() > 0) {
                        column.addView(ViewUtil.inflate(column, R.layout.list_item_video_seperator));
                    }
                    ViewGroup view = (ViewGroup) ViewUtil.inflate(column, R.layout.list_item_video);
                    PresenterFactory.createVideoPresenter(view).bind(buildModel(contents.get(i), TemplateType.MAIN_VIDEO));
                    column.addView(view);
                }
            }
        });
    }

    /**
     * Movies or TV series of all stars: the STAR_WORK_* URL is used with an empty star id.
     */
    private void loadWorks(String url, final LinearLayout container, final TemplateType templateType) {
        // Up to 3 works per call; this is used once for movies and once for TV.
        loadContents(url, 3, new ContentsListener() {
            @Override
            public void onContents(List<ContentBean> contents) {
                container.removeAllViews();
                for (ContentBean bean : contents) {
                    ViewGroup view;
                    // Only STAR_TV_WORK gets the TV layout and presenter. Any other template,
                    // including STAR_MOVIE_WORK, gets the movie ones.
                    if (templateType == TemplateType.STAR_TV_WORK) {
                        view = (ViewGroup) ViewUtil.inflate(container, R.layout.list_item_tv);
                        PresenterFactory.createStarTVWorkPresenter(view).bind(buildModel(bean, templateType));
                    } else {
                        view = (ViewGroup) ViewUtil.inflate(container, R.layout.list_item_movie);
                        PresenterFactory.createStarMovieWorkPresenter(view).bind(buildModel(bean, templateType));
                    }
                    container.addView(view);
                }
            }
        });
    }

    private void loadPeriphery() {
        // Up to 3 goods items.
        loadContents(YuwanApi.STAR_PERIPHERY, 3, new ContentsListener() {
            @Override
            public void onContents(List<ContentBean> contents) {
                peripheryContainer.removeAllViews();
                for (ContentBean bean : contents) {
                    ViewGroup view = (ViewGroup) ViewUtil.inflate(peripheryContainer, R.layout.list_item_goods);
                    PresenterFactory.createStarGoodsPresenter(view).bind(buildModel(bean, TemplateType.STAR_GOODS));
                    peripheryContainer.addView(view);
                }
            }
        });
    }

    /**
     * Wraps a content item with the template that its presenter expects; no extras are set here.
     */
    private Model buildModel(ContentBean bean, TemplateType templateType) {
        return new Model.ModelBuilder()
                .contentBean(bean)
                .templateType(templateType)
                .build();
    }

    /**
     * Called only with a non-null list from a response whose code is 0.
     */
    private interface ContentsListener {
        void onContents(List<ContentBean> contents);
    }

    /**
     * Fetches the first max items of a content list. A failed request leaves the section as it
     * was.
     */
    private void loadContents(String url, int max, final ContentsListener contentsListener) {
        // start 0 and max together ask for just the first page, which is used as the section
        // preview.
        new RequestBuilder<ListModel<ContentBean>>()
                .method(Request.Method.GET)
                .url(url)
                .param("start", "0")
                .param("max", String.valueOf(max))
                .type(new TypeToken<ListModel<ContentBean>>() {
                }.getType())
                .listener(new Response.Listener<ListModel<ContentBean>>() {
                    @Override
                    public void onResponse(ListModel<ContentBean> response) {
                        // When detached, neither the listener nor onLoadComplete runs.
                        if (!isAdded()) {
                            return;
                        }
                        if (response != null && response.getCode() == 0 && response.getData() != null) {
                            // An empty list still reaches the listener, which clears the section.
                            contentsListener.onContents(response.getData());
                        }
                        onLoadComplete();
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (isAdded()) {
                            onLoadComplete();
                        }
                    }
                })
                .submit();
    }

    /**
     * Pads the strip so the first and last banner can sit in the middle, and puts the moving dot
     * over the first dot.
     */
    private void initFocusArea() {
        // Assumes each banner view is focus_image_width wide. Padding is (strip width minus banner
        // width) / 2, so banner i is centred when scrollX equals i times the banner width. For
        // example, a 1080 px strip and 800 px banners give 140 px on each side.
        if (focusContainer.getChildCount() > 0) {
            int padding = (focusScroll.getWidth() - getResources().getDimensionPixelOffset(R.dimen.focus_image_width)) / 2;
            // Clamped to 0 when the strip is narrower than one banner.
            focusContainer.setPadding(Math.max(padding, 0), 0, Math.max(padding, 0), 0);
        }
        if (dotContainer.getChildCount() > 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) curDot.getLayoutParams();
            // getX is valid here because this runs posted, after the dots have been laid out.
            layoutParams.leftMargin = (int) dotContainer.getChildAt(0).getX();
            curDot.setLayoutParams(layoutParams);
            curDot.setVisibility(View.VISIBLE);
        } else {
            // With no dots there is nothing to track, so the moving dot is hidden.
            curDot.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the banner scroll offset onto the dot row, so the moving dot slides from the first dot
     * to the last as the strip scrolls from the first banner to the last.
     */
    private void moveCurDot(int scrollX) {
        // Needs at least two banners and two dots; with one there is no range to map.
        if (dotContainer.getChildCount() > 1 && focusContainer.getChildCount() > 1) {
            // For example, 5 banners 800 px wide give maxScroll 3200, and 5 dots 20 px wide give
            // maxDot 80. At scrollX 1600, dotPos is 1600 * 80 / 3200 = 40, which places the moving
            // dot over the third dot.
            int maxScroll = focusContainer.getChildAt(0).getWidth() * (focusContainer.getChildCount() - 1);
            int maxDot = dotContainer.getChildAt(0).getWidth() * (dotContainer.getChildCount() - 1);
            // maxScroll is 0 while banner widths are still 0, before layout; skipping then avoids
            // dividing by zero.
            if (maxScroll > 0) {
                // The Math.min clamp keeps the dot from running past the last dot when the strip
                // is scrolled beyond the last banner.
                int dotPos = Math.min(scrollX, maxScroll) * maxDot / maxScroll;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) curDot.getLayoutParams();
                layoutParams.leftMargin = (int) (dotContainer.getChildAt(0).getX() + dotPos);
                curDot.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Snaps the strip to the banner whose centred offset is nearest the current scroll.
     */
    private void moveFocusToNearest() {
        // Candidate offsets are i times the width of child i. With 800 px banners and scrollX
        // 1300, the candidates 0, 800 and 1600 are 1300, 500 and 300 away, so the strip snaps to
        // 1600.
        int scrollX = focusScroll.getScrollX();
        int minDistance = Integer.MAX_VALUE;
        int minScrollCenter = 0;
        for (int i = 0; i < focusContainer.getChildCount(); ++i) {
            int scrollCenter = focusContainer.getChildAt(i).getWidth() * i;
            int distance = Math.abs(scrollCenter - scrollX);
            // The strict < keeps the earlier banner when two are equally near.
            if (distance < minDistance) {
                minDistance = distance;
                minScrollCenter = scrollCenter;
            }
        }
        // minDistance stays at MAX_VALUE only when there are no banners, so the strip does not
        // move.
        if (minDistance != Integer.MAX_VALUE) {
            focusScroll.smoothScrollTo(minScrollCenter, 0);
        }
    }
}
