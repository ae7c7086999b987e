/*
 * Builds a home tab with six sections, each filled by its own GET request that startLoad fires
 * together: a banner carousel, three star cards, a two-column video list, town articles, four live
 * rooms and a calendar track list. Each response handler returns early unless the fragment is
 * still added, the code is 0 and data is present. It then clears its containers and rebuilds them,
 * so a reload replaces content instead of appending. The guess and recommend requests send the
 * group id of the previous first item, so a change click asks for another group. Live rooms are
 * fetched as a list and shown four at a time from a buffer. Banner scroll callbacks scale the
 * pages, slide the indicator dot and snap to the nearest page once scrolling stops.
 */
package com.velsania.yuwan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.CardView;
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

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.activity.HomeActivity;
import com.velsania.yuwan.bean.ContentType;
import com.velsania.yuwan.bean.GroupEntityBean;
import com.velsania.yuwan.bean.content.Image;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.live.bean.InkeResponse;
import com.velsania.yuwan.live.bean.RoomBean;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.third.ThirdUtil;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.TimeUtil;
import com.velsania.yuwan.util.ViewUtil;
import com.velsania.yuwan.view.MyHorizontalScrollView;
import com.velsania.yuwan.view.OnScrollChangedListener;
import com.velsania.yuwan.view.ScrollType;
import com.meelive.ingkee.sdk.plugin.InKeSdkPluginAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-首页-推荐
 */
public class HomeMainFragment extends AsyncLoadFragment {

    /**
     * Scroller holding the banner pages; scrollListener is attached to it in onCreateView.
     */
    @BindView(R.id.focus_scroll) MyHorizontalScrollView focusScroll;

    /**
     * Holds one page per banner item; pages are laid side by side, and the scroll maths assumes
     * they all have the width of the first.
     */
    @BindView(R.id.focus_container) LinearLayout focusContainer;
    /**
     * Holds one dot per banner page, added in the same loop as the pages, so both containers have
     * the same child count after a load.
     */
    @BindView(R.id.dot_container) LinearLayout dotContainer;
    /**
     * Highlight dot drawn over dotContainer and positioned only through its leftMargin.
     */
    @BindView(R.id.cur_dot) FrameLayout curDot;

    @BindView(R.id.guess_container) LinearLayout guessContainer;
    /**
     * Three columns, each holding at most one star card, filled from response items 0, 1 and 2.
     */
    @BindView(R.id.guess_container_left) LinearLayout guessContainerLeft;
    @BindView(R.id.guess_container_middle) LinearLayout guessContainerMiddle;
    @BindView(R.id.guess_container_right) LinearLayout guessContainerRight;
    /**
     * Group id of the first item in the last guess response, sent as prevGroupId; it is -1 until a
     * load returns at least one item.
     */
    private int prevGuessGroup = -1;
    /**
     * Runs a new guess request carrying the current prevGuessGroup, so the server can leave out
     * the group just shown.
     */
    @OnClick(R.id.change_guess)
    void changeGuess() {
        loadGuess();
    }

    /**
     * Video columns: items with an even response index go left and items with an odd index go
     * right.
     */
    @BindView(R.id.recommend_container_left) LinearLayout recommendContainerLeft;
    @BindView(R.id.recommend_container_right) LinearLayout recommendContainerRight;
    /**
     * Group id of the first item in the last recommend response, even when that item is skipped
     * for not being a video; it is -1 before the first load.
     */
    private int prevVideoGroup = -1;
    @OnClick(R.id.change_recommend)
    void changeRecommend() {
        loadRecommendVideo();
    }

    @BindView(R.id.town_container) LinearLayout townContainer;

    /**
     * Live room columns, filled alternately by refreshLiveArea.
     */
    @BindView(R.id.live_container_left) LinearLayout liveContainerLeft;
    @BindView(R.id.live_container_right) LinearLayout liveContainerRight;
    /**
     * Rooms from the last live list fetch that have not yet been shown; loadLive takes four from
     * the front each time.
     */
    private List<RoomBean> liveRooms = new ArrayList<>();
    /**
     * Shows the next four buffered rooms, or fetches a new list when fewer than four remain.
     */
    @OnClick(R.id.change_live)
    void changeLive() {
        loadLive();
    }

    @BindView(R.id.track_container) LinearLayout trackContainer;
    @OnClick(R.id.track_more)
    void clickTrackMore() {
        // Does nothing when the fragment is detached or its host is not a HomeActivity; otherwise
        // it opens the track drawer item.
        Activity activity = getActivity();
        if (getActivity() == null || !(activity instanceof HomeActivity)) {
            return;
        }
        HomeActivity homeActivity = (HomeActivity) activity;
        homeActivity.switchDrawer(HomeActivity.DrawerNavItem.TRACK);
    }

    /**
     * Every scroll step recomputes card sizes and the dot position; once scrolling stops, the
     * carousel snaps to the closest page.
     */
    private OnScrollChangedListener scrollListener = new OnScrollChangedListener() {
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            onFocusScrollX(l);
        }

        @Override
        public void onScrollStateChanged(ScrollType scrollType) {
            if (scrollType == ScrollType.IDLE) {
                moveFocusToNearest();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // focusScroll is null until ButterKnife.bind has run on the view returned by the
        // superclass, so the listener can only be attached after binding.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        focusScroll.setOnScrollChangeListener(scrollListener);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        // Casts the host to HomeActivity with no type check, so this fragment must only be hosted
        // by that activity.
        HomeActivity homeActivity = (HomeActivity) getActivity();
        homeActivity.clearCover();
        homeActivity.resetToolbarColor();
    }

    @Override
    protected void startLoad() {
        // All six requests are submitted at once and their responses may arrive in any order. Each
        // section fills independently, and a failed request leaves its section as it was.
        loadBanner();
        loadGuess();
        loadRecommendVideo();
        loadTown();
        loadLive();
        loadTrack();
    }

    /**
     * Fetches banner groups and builds one clickable page plus one dot per item; the carousel is
     * set up only after the new views have been laid out.
     */
    private void loadBanner() {
        new RequestBuilder<ListModel<GroupEntityBean>>()
                .method(Method.GET)
                .url(YuwanApi.server("http://api.app.example/", "") + "group/randomGroup")
                .param("type", "BANNER")
                .type(new TypeToken<ListModel<GroupEntityBean>>() {}.getType())
                .listener(new Response.Listener<ListModel<GroupEntityBean>>() {
                    @Override
                    public void onResponse(ListModel<GroupEntityBean> response) {
                        // The isAdded check keeps a late response from touching views or
                        // getContext after the fragment is detached.
                        if (!isAdded() || response == null || response.getCode() != 0 || response.getData() == null) {
                            return;
                        }
                        // Both containers are cleared together so the page and dot counts stay
                        // equal.
                        focusContainer.removeAllViews();
                        dotContainer.removeAllViews();
                        for (final GroupEntityBean bean : response.getData()) {
                            View bannerView = ViewUtil.inflate(getContext(), R.layout.list_item_focus_image);
                            ImageView cover = bannerView.findViewById(R.id.cover);
                            // Reads bean.banner.cover.url directly, so each banner item must carry
                            // a banner with a cover.
                            GlideUtil.loadCover(getContext(), bean.banner.cover.url, cover);
                            bannerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A non-empty web url takes priority. Without one, only
                                    // ARTICLE content opens a detail page; any other content type
                                    // makes the click do nothing.
                                    if (!TextUtils.isEmpty(bean.banner.url)) {
                                        NavigateManager.navigateToWeb(getContext(), bean.banner.url);
                                    } else if (bean.banner.content != null && bean.banner.content.type == ContentType.ARTICLE) {
                                        NavigateManager.navigateTo(getContext(), "yuwan://detail/article/" + bean.banner.content.id);
                                    }
                                }
                            });

                            focusContainer.addView(bannerView);
                            dotContainer.addView(ViewUtil.inflate(getContext(), R.layout.list_item_dot));
                        }

                        // 两次post，等新加入的控件布局完成后再初始化焦点区域
                        focusContainer.post(new Runnable() {
                            @Override
                            public void run() {
                                focusContainer.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // initFocusArea reads the scroller and child widths, which
                                        // are still 0 before layout; with 0 the padding and the
                                        // 90% sizes would be computed from nothing.
                                        initFocusArea();
                                    }
                                });
                            }
                        });
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                })
                .submit();
    }

    /**
     * Fetches a guess group, excluding the previous one through prevGroupId, and places up to
     * three star cards, one per column.
     */
    private void loadGuess() {
        new RequestBuilder<ListModel<GroupEntityBean>>()
                .method(Method.GET)
                .url(YuwanApi.server("http://api.app.example/", "") + "group/randomGroup")
                .param("type", "GUESS")
                .param("prevGroupId", String.valueOf(prevGuessGroup))
                .type(new TypeToken<ListModel<GroupEntityBean>>() {}.getType())
                .listener(new Response.Listener<ListModel<GroupEntityBean>>() {
                    @Override
                    public void onResponse(ListModel<GroupEntityBean> response) {
                        if (!isAdded() || response == null || response.getCode() != 0 || response.getData() == null) {
                            return;
                        }
                        guessContainerLeft.removeAllViews();
                        guessContainerMiddle.removeAllViews();
                        guessContainerRight.removeAllViews();
                        // Each column is guarded by the list size: with two items the right column
                        // stays empty, and with none all three are cleared. prevGuessGroup changes
                        // only when at least one item arrives.
                        if (response.getData().size() > 0) {
                            prevGuessGroup = response.getData().get(0).groupId;
                            View viewLeft = buildGuessCard(response.getData().get(0));
                            // MATCH_PARENT width makes each card fill its column's width.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            viewLeft.setLayoutParams(layoutParams);
                            guessContainerLeft.addView(viewLeft);
                        }
                        if (response.getData().size() > 1) {
                            View viewCenter = buildGuessCard(response.getData().get(1));
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            viewCenter.setLayoutParams(layoutParams);
                            guessContainerMiddle.addView(viewCenter);
                        }
                        if (response.getData().size() > 2) {
                            View viewRight = buildGuessCard(response.getData().get(2));
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            viewRight.setLayoutParams(layoutParams);
                            guessContainerRight.addView(viewRight);
                        }
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                })
                .submit();
    }

    /**
     * Inflates a star card and fills it from entityBean.star.star. When that is missing, the
     * inflated card is returned blank and without a click listener, so its column still gets a
     * placeholder.
     */
    private View buildGuessCard(final GroupEntityBean entityBean) {
        View view = ViewUtil.inflate(getContext(), R.layout.list_item_home_star);
        if (entityBean.star == null || entityBean.star.star == null) {
            return view;
        }
        ImageView avatar = view.findViewById(R.id.avatar);
        TextView name = view.findViewById(R.id.name);
        ImageView gender = view.findViewById(R.id.gender);
        GlideUtil.loadCover(getContext(), entityBean.star.star.avatar, avatar);
        name.setText(entityBean.star.star.name);
        // Gender is matched exactly against MALE and FEMALE; any other value, null included,
        // leaves the layout's default image.
        if (TextUtils.equals("MALE", entityBean.star.star.gender)) {
            gender.setImageResource(R.drawable.card_icon_boy);
        } else if (TextUtils.equals("FEMALE", entityBean.star.star.gender)) {
            gender.setImageResource(R.drawable.card_icon_girl);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reached only for cards that passed the null check above, so star.star is set
                // when this runs.
                NavigateManager.navigateTo(getContext(), "yuwan://star/" + entityBean.star.star.id);
            }
        });
        return view;
    }

    /**
     * Fetches a recommend group, excluding the previous one, and lays its video items out in two
     * columns with sized covers.
     */
    private void loadRecommendVideo() {
        new RequestBuilder<ListModel<GroupEntityBean>>()
                .method(Method.GET)
                .url(YuwanApi.server("http://api.app.example/", "") + "group/randomGroup")
                .param("type", "RECOMMEND")
                .param("prevGroupId", String.valueOf(prevVideoGroup))
                .type(new TypeToken<ListModel<GroupEntityBean>>() {}.getType())
                .listener(new Response.Listener<ListModel<GroupEntityBean>>() {
                    @Override
                    public void onResponse(ListModel<GroupEntityBean> response) {
                        if (!isAdded() || response == null || response.getCode() != 0 || response.getData() == null) {
                            return;
                        }
                        recommendContainerLeft.removeAllViews();
                        recommendContainerRight.removeAllViews();
                        // Column choice uses the raw response index, counting skipped items too.
                        // If item 1 is not a video, items 0 and 2 both land in the left column.
                        for (int i = 0; i < response.getData().size(); ++i) {
                            final GroupEntityBean entityBean = response.getData().get(i);
                            if (i == 0) {
                                prevVideoGroup = entityBean.groupId;
                            }
                            // Non-video items are skipped, but they still count toward the index
                            // parity above.
                            if (entityBean.content == null || entityBean.content.type != ContentType.VIDEO) {
                                continue;
                            }
                            View view = ViewUtil.inflate(getContext(), R.layout.list_item_video);
                            FrameLayout coverArea = view.findViewById(R.id.cover_area);
                            final ImageView cover = view.findViewById(R.id.cover);
                            TextView title = view.findViewById(R.id.title);
                            TextView date = view.findViewById(R.id.date);
                            TextView source = view.findViewById(R.id.source);
                            coverArea.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NavigateManager.navigateToWeb(getContext(), entityBean.content.detail.video.url);
                                }
                            });
                            title.setText(entityBean.content.detail.video.title);
                            // Falls back to the content creation time only when the video's own
                            // time is 0 and createTime is not. For example, time 0 with createTime
                            // 1500 gives 1500, and both 0 gives 0.
                            long time = entityBean.content.detail.video.time == 0 && entityBean.content.createTime != 0 ? entityBean.content.createTime : entityBean.content.detail.video.time;
                            date.setText(TimeUtil.formatDate(time));
                            source.setText(entityBean.content.detail.video.from);
                            if (i % 2 == 0) {
                                // A separator goes in only before the second and later cards of a
                                // column, never above the first.
                                if (recommendContainerLeft.getChildCount() > 0) {
                                    recommendContainerLeft.addView(ViewUtil.inflate(getContext(), R.layout.list_item_video_seperator));
                                }
                                recommendContainerLeft.addView(view);
                            } else {
                                if (recommendContainerRight.getChildCount() > 0) {
                                    recommendContainerRight.addView(ViewUtil.inflate(getContext(), R.layout.list_item_video_seperator));
                                }
                                recommendContainerRight.addView(view);
                            }
                            final Image image = entityBean.content.detail.video.cover;
                            // With known image dimensions, the cover height is set to keep the
                            // aspect ratio before loading. For example, a width of 540 with a
                            // 1280x720 image gives 540*720/1280 = 303 after integer division.
                            if (image.width > 0 && image.height > 0) {
                                cover.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int width = cover.getWidth();
                                        // The cover has no width until laid out, so this runnable
                                        // re-posts itself each time until a non-zero width is
                                        // measured.
                                        if (width == 0) {
                                            cover.post(this);
                                            return;
                                        }
                                        ViewGroup.LayoutParams layoutParams = cover.getLayoutParams();
                                        layoutParams.height = width * image.height / image.width;
                                        cover.setLayoutParams(layoutParams);
                                        // The image load is posted once more, so it runs after the
                                        // new height has been applied.
                                        cover.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                GlideUtil.loadCover(cover.getContext(), image.url, cover);
                                            }
                                        });
                                    }
                                });
                            } else {
                                // With no usable dimensions, the image loads into the cover at its
                                // layout-defined size.
                                GlideUtil.loadCover(cover.getContext(), image.url, cover);
                            }
                        }
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                })
                .submit();
    }

    /**
     * Fetches town items and shows the article cover of each valid one; only the cover image is
     * clickable.
     */
    private void loadTown() {
        new RequestBuilder<ListModel<GroupEntityBean>>()
                .method(Method.GET)
                .url(YuwanApi.server("http://api.app.example/", "") + "group/randomGroup")
                .param("type", "TOWN")
                .type(new TypeToken<ListModel<GroupEntityBean>>() {}.getType())
                .listener(new Response.Listener<ListModel<GroupEntityBean>>() {
                    @Override
                    public void onResponse(ListModel<GroupEntityBean> response) {
                        if (!isAdded() || response == null || response.getCode() != 0 || response.getData() == null) {
                            return;
                        }
                        townContainer.removeAllViews();
                        for (final GroupEntityBean bean : response.getData()) {
                            // Items that are not TOWN content or lack an article detail are
                            // skipped, so the container may end up empty.
                            if (bean.content == null || bean.content.detail == null || bean.content.type != ContentType.TOWN || bean.content.detail.article == null) {
                                continue;
                            }
                            View itemView = ViewUtil.inflate(getContext(), R.layout.list_item_home_topic);
                            ImageView cover = itemView.findViewById(R.id.cover);
                            // Uses article.cover.url directly, so every article that passes the
                            // check must carry a cover.
                            GlideUtil.loadCover(getContext(), bean.content.detail.article.cover.url, cover);
                            cover.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NavigateManager.navigateTo(getContext(), "yuwan://detail/article/" + bean.content.id);
                                }
                            });

                            townContainer.addView(itemView);
                        }
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                })
                .submit();
    }

    /**
     * Shows at most the first four rooms, alternating columns, with the same separator rule as the
     * video list.
     */
    private void refreshLiveArea(List<RoomBean> rooms) {
        liveContainerLeft.removeAllViews();
        liveContainerRight.removeAllViews();
        int maxSize = Math.min(rooms.size(), 4);
        for (int i = 0; i < maxSize; ++i) {
            final RoomBean romBean = rooms.get(i);
            View view = ViewUtil.inflate(getContext(), R.layout.list_item_home_live);
            ImageView cover = view.findViewById(R.id.cover);
            ImageView avatar = view.findViewById(R.id.avatar);
            TextView name = view.findViewById(R.id.name);
            TextView location = view.findViewById(R.id.location);
            TextView count = view.findViewById(R.id.count);
            // The room portrait serves as both the large cover and the avatar.
            GlideUtil.loadCover(getContext(), romBean.portrait, cover);
            GlideUtil.loadAvatar(getContext(), romBean.portrait, avatar);
            name.setText(romBean.nick);
            location.setText(romBean.city);
            count.setText(String.valueOf(romBean.online_users));

            // With four rooms, indices 0 and 2 go left and 1 and 3 go right.
            if (i % 2 == 0) {
                if (liveContainerLeft.getChildCount() > 0) {
                    liveContainerLeft.addView(ViewUtil.inflate(getContext(), R.layout.list_item_video_seperator));
                }
                liveContainerLeft.addView(view);
            } else {
                if (liveContainerRight.getChildCount() > 0) {
                    liveContainerRight.addView(ViewUtil.inflate(getContext(), R.layout.list_item_video_seperator));
                }
                liveContainerRight.addView(view);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the live SDK plugin for this room's live_id, using user info built by
                    // ThirdUtil.
                    InKeSdkPluginAPI.start(getContext(), ThirdUtil.buildInkeUserInfo(), romBean.live_id);
                }
            });
        }
    }

    /**
     * With ten rooms buffered, the first call shows rooms 0-3 and leaves six, the second shows the
     * next four and leaves two, and the third fetches a new list.
     */
    private void loadLive() {
        if (liveRooms.size() >= 4) {
            List<RoomBean> nextRooms = new ArrayList<>();
            for (int i = 0; i < 4; ++i) {
                // Each remove(0) shifts the list left, so index 0 is always the next unshown room.
                nextRooms.add(liveRooms.get(0));
                liveRooms.remove(0);
            }
            refreshLiveArea(nextRooms);
        } else {
            new RequestBuilder<InkeResponse>()
                    .method(Method.GET)
                    .url(ThirdUtil.getInkPageUrl())
                    .type(new TypeToken<InkeResponse>() {}.getType())
                    .listener(new Response.Listener<InkeResponse>() {
                        @Override
                        public void onResponse(InkeResponse response) {
                            if (!isAdded() || response == null || response.getCode() != 0 || response.radio_list == null) {
                                return;
                            }
                            // The buffer is replaced, not extended. If fewer than four rooms come
                            // back, nothing is shown and the live area keeps its previous rooms.
                            liveRooms.clear();
                            liveRooms.addAll(response.radio_list);
                            if (liveRooms.size() >= 4) {
                                // With four or more buffered rooms, this call takes the buffer
                                // branch, so it shows rooms without sending another request.
                                loadLive();
                            }
                        }
                    })
                    .errorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    })
                    .submit();
        }
    }

    /**
     * Fetches calendar items and builds a vertical timeline card for each valid one.
     */
    private void loadTrack() {
        new RequestBuilder<ListModel<GroupEntityBean>>()
                .method(Method.GET)
                .url(YuwanApi.server("http://api.app.example/", "") + "group/randomGroup")
                .param("type", "CALENDAR")
                .type(new TypeToken<ListModel<GroupEntityBean>>() {}.getType())
                .listener(new Response.Listener<ListModel<GroupEntityBean>>() {
                    @Override
                    public void onResponse(ListModel<GroupEntityBean> response) {
                        if (!isAdded() || response == null || response.getCode() != 0 || response.getData() == null) {
                            return;
                        }
                        trackContainer.removeAllViews();
                        for (int i = 0; i < response.getData().size(); ++i) {
                            final GroupEntityBean bean = response.getData().get(i);
                            // Items without CALENDAR content and calendar details are skipped.
                            if (bean.content == null || bean.content.detail == null || bean.content.type != ContentType.CALENDAR || bean.content.detail.calendar == null) {
                                continue;
                            }
                            View itemView = ViewUtil.inflate(getContext(), R.layout.list_item_track);
                            CardView card = itemView.findViewById(R.id.card);
                            ImageView cover = itemView.findViewById(R.id.cover);
                            TextView title = itemView.findViewById(R.id.title);
                            TextView location = itemView.findViewById(R.id.location);
                            TextView date = itemView.findViewById(R.id.date);
                            TextView time = itemView.findViewById(R.id.time);
                            card.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NavigateManager.navigateTo(getContext(), "yuwan://detail/calendar/" + bean.content.id);
                                }
                            });
                            // Uses calendar.thumbnail.url directly, so every calendar entry that
                            // passes the check must carry a thumbnail.
                            GlideUtil.loadCover(getContext(), bean.content.detail.calendar.thumbnail.url, cover);
                            title.setText(bean.content.detail.calendar.title);
                            location.setText(bean.content.detail.calendar.address);
                            // The same timestamp feeds both fields: one formatted as a date and
                            // one as a time of day.
                            date.setText(TimeUtil.formatDate(bean.content.detail.calendar.time));
                            time.setText(TimeUtil.formatTime(bean.content.detail.calendar.time));
                            // Connector lines are hidden by raw index. If item 0 is skipped, the
                            // first shown card keeps its upper line, and if the last item is
                            // skipped, the last shown card keeps its lower line.
                            if (i == 0) {
                                itemView.findViewById(R.id.up_line).setVisibility(View.GONE);
                            }
                            if (i == response.getData().size() - 1) {
                                itemView.findViewById(R.id.down_line).setVisibility(View.GONE);
                            }
                            trackContainer.addView(itemView);
                        }
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                })
                .submit();
    }

    @Override
    protected int getLayoutResId() {
        // Layout of the whole tab; every bound view above must exist in it.
        return R.layout.fragment_homepage;
    }

    /**
     * Prepares the carousel after layout: pads the row so pages can be centred, shrinks all but
     * the first page, and places the highlight dot.
     */
    private void initFocusArea() {
        if (focusContainer.getChildCount() > 0) {
            // Equal side padding of half the leftover width lets the first and last pages sit
            // centred. For example, a 1080 scroller and a 900 page give 90 on each side.
            int padding = (focusScroll.getWidth() - getResources().getDimensionPixelOffset(R.dimen.focus_image_width)) / 2;
            focusContainer.setPadding(padding, 0, padding, 0);

            // Starts at index 1 because scrollX is 0 at this point, so page 0 is centred and stays
            // at full size while the others start at 90%.
            for (int i = 1; i < focusContainer.getChildCount(); ++i) {
                View child = focusContainer.getChildAt(i);
                View cardView = child.findViewById(R.id.cover_card);
                ViewGroup.LayoutParams params = cardView.getLayoutParams();
                params.width = (int) (child.getWidth() * 0.9);
                params.height = (int) (child.getHeight() * 0.9);
                cardView.setLayoutParams(params);
            }
        }

        if (dotContainer.getChildCount() > 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) curDot.getLayoutParams();
            // The highlight starts over the first dot, matching a scroll position of 0.
            layoutParams.leftMargin = (int) dotContainer.getChildAt(0).getX();
            curDot.setLayoutParams(layoutParams);
            curDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With the side padding, page i is centred when scrollX equals i times the page width, so the
     * distance from that point decides the page's scale. It also moves the dot in proportion to
     * the scroll.
     */
    private void onFocusScrollX(int scrollX) {
        for (int i = 0; i < focusContainer.getChildCount(); ++i) {
            View child = focusContainer.getChildAt(i);
            View cardView = child.findViewById(R.id.cover_card);
            int scrollCenter = child.getWidth() * i;
            int distance = Math.abs(scrollCenter - scrollX);
            // A page a full width or more away is held at 90%.
            if (distance >= child.getWidth()) {
                ViewGroup.LayoutParams params = cardView.getLayoutParams();
                params.width = (int) (child.getWidth() * 0.9);
                params.height = (int) (child.getHeight() * 0.9);
                cardView.setLayoutParams(params);
            } else {
                // Scale grows linearly from 0.9 to 1.0 as the page nears the centre. For width
                // 900, i = 1 and scrollX 450, the distance is 450, so the ratio is 0.9 +
                // 0.1*450/900 = 0.95.
                double ratio = 0.9 + 0.1 * (((double) (child.getWidth() - distance)) / child.getWidth());
                ViewGroup.LayoutParams params = cardView.getLayoutParams();
                params.width = (int) (child.getWidth() * ratio);
                params.height = (int) (child.getHeight() * ratio);
                cardView.setLayoutParams(params);
            }
        }
        if (dotContainer.getChildCount() > 0 && focusContainer.getChildCount() > 0) {
            // Maps the scroll range onto the dot range. With five 900-wide pages and 30-wide dots,
            // maxScroll is 3600 and maxDot is 120, so scrollX 1800 gives 1800*120/3600 = 60.
            // Multiplying before dividing keeps integer precision.
            int maxScroll = focusContainer.getChildAt(0).getWidth() * (focusContainer.getChildCount() - 1);
            int maxDot = dotContainer.getChildAt(0).getWidth() * (dotContainer.getChildCount() - 1);
            // With a single page, maxScroll is 0, so the dot stays on the first dot instead of
            // dividing by zero.
            int dotPos = maxScroll > 0 ? scrollX * maxDot / maxScroll : 0;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) curDot.getLayoutParams();
            layoutParams.leftMargin = (int) (dotContainer.getChildAt(0).getX()+ dotPos);
            curDot.setLayoutParams(layoutParams);
        }
    }

    /**
     * Snaps to the page whose centred scroll position is closest. For width 900 and scrollX 1300,
     * the distances are 1300, 400 and 500, so it scrolls to 900. Ties go to the lower index
     * because of the strict less-than.
     */
    private void moveFocusToNearest() {
        int scrollX = focusScroll.getScrollX();
        int minDistance = Integer.MAX_VALUE;
        int minScrollCenter = 0;
        for (int i = 0; i < focusContainer.getChildCount(); ++i) {
            View child = focusContainer.getChildAt(i);
            int scrollCenter = child.getWidth() * i;
            int distance = Math.abs(scrollCenter - scrollX);
            if (distance < minDistance) {
                minDistance = distance;
                minScrollCenter = scrollCenter;
            }
        }
        // An empty container leaves minDistance at MAX_VALUE, so no scroll happens.
        if (minDistance != Integer.MAX_VALUE) {
            focusScroll.smoothScrollTo(minScrollCenter, 0);
        }
    }
}
