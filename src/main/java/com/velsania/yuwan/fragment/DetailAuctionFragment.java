/*
 * Shows one auction's detail page. bindData takes an AuctionBean and fills the views according to
 * its status: BEFORE_START, ONLINE, FINISH_SUCCESS or FINISH_FAILED. Separate requests then fetch
 * the follow state, the reminder state, whether the bail is paid and the latest bids; each one
 * sets a flag field and redraws only its own views. A runnable reposted every second redraws the
 * countdown and calls startLoad once the start or end time has passed. The buy button leads to
 * login, to bail payment (followed by a reload through onActivityResult) or to the inner bid
 * dialog, which confirms through submitBid.
 */
package com.velsania.yuwan.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.AuctionBean;
import com.velsania.yuwan.bean.AuctionOrderBean;
import com.velsania.yuwan.bean.content.article.ArticleItem;
import com.velsania.yuwan.bean.content.article.ArticleItemType;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.event.RefreshListEvent;
import com.velsania.yuwan.model.ContentModel;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.share.ShareManager;
import com.velsania.yuwan.util.AuctionUtil;
import com.velsania.yuwan.util.BitmapUtil;
import com.velsania.yuwan.util.CustomerServiceUtil;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.TimeUtil;
import com.velsania.yuwan.util.ViewUtil;
import com.velsania.yuwan.view.AutoFitImageView;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public class DetailAuctionFragment extends DetailBaseFragment<AuctionBean> {

    /**
     * Sent with the bail payment navigation and matched in onActivityResult, so only a result from
     * that screen triggers a bail status reload.
     */
    private final static int REQUEST_CODE_PAY_GURANTEE = 1;

    @BindView(R.id.price_title)
    TextView       priceTitle;     // 当前价底部文字

    @BindView(R.id.price)
    TextView       price;          // 当前价

    @BindView(R.id.cover)
    ImageView      cover;          // 拍卖品封面

    @BindView(R.id.title)
    TextView       title;          // 拍卖品名称

    @BindView(R.id.count_down_bg)
    RelativeLayout countDownBg;    // 倒计时背景

    @BindView(R.id.start_text)
    TextView       startText;      // 开始结束提示

    @BindView(R.id.buy_button)
    TextView       buyButton;      // 底部按钮
    @BindView(R.id.follow_button)
    LinearLayout   followButton;   // 关注按钮
    @BindView(R.id.follow_text)
    TextView       followText;     // 关注文字
    @BindView(R.id.day_panel)
    LinearLayout   dayPanel;       // 天布局
    @BindView(R.id.day)
    TextView       day;            // 倒计时天
    @BindView(R.id.hour)
    TextView       hour;           // 倒计时小时
    @BindView(R.id.minute)
    TextView       minute;         // 倒计时分钟
    @BindView(R.id.second)
    TextView       second;         // 倒计时秒

    @BindView(R.id.remind_icon)
    ImageView      remindIcon;     // 开拍提醒图标
    @BindView(R.id.remind_text)
    TextView       remindText;     // 开拍提醒文字
    @BindView(R.id.margin)
    TextView       margin;         // 保证金
    @BindView(R.id.price_begin)
    TextView       priceBegin;     // 起拍价
    @BindView(R.id.bid_increment)
    TextView       bidIncrement;   // 加价幅度
    @BindView(R.id.delay_cycle)
    TextView       delayCycle;     // 延时周期
    @BindView(R.id.start_time)
    TextView       startTime;      // 开拍时间
    @BindView(R.id.end_time)
    TextView       endTime;        // 结束时间

    @BindView(R.id.auction_log_area)
    LinearLayout   auctionLogArea; // 出价记录整个区域

    @BindView(R.id.auction_log_count)
    TextView       auctionLogCount; // 出价记录次数
    @BindView(R.id.auction_log_container)
    LinearLayout   auctionLogContainer; // 出价记录列表

    @BindView(R.id.auction_detail)
    LinearLayout   auctionDetail;  // 拍卖简介

    /**
     * Filled from the follow-status response; clickFollowButton reads it to choose between
     * unsubscribing and subscribing, and bindSubscribeButton reads it to draw the button.
     */
    private boolean  isSubscribed = false;     // 是否已经关注
    /**
     * Filled by loadBuyButtonStatus and false until that response arrives; while false, the buy
     * button opens bail payment instead of the bid dialog.
     */
    private boolean  isApplyed    = false;     // 是否已经交了保证金
    /**
     * Filled by loadRemindStatus; it chooses between the add and delete reminder endpoints and
     * sets how the remind panel looks.
     */
    private boolean  isNeedRemind = false;     // 是否是被提醒的状态

    /**
     * Posts itself again after each run, so it ticks once a second until onDestroyView removes it;
     * any tick after the relevant time has passed also calls startLoad.
     */
    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            updateCountDown();
            contentView.postDelayed(this, 1000);
        }
    };

    @OnClick(R.id.auction_log_area)
    void clickAuctionLog() {
        if (detailId != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_auction", detailBean);
            NavigateManager
                    .navigateTo(getContext(), String.format("yuwan://list/bid/%1$d", detailBean.id), bundle);
        }
    }

    @OnClick(R.id.customer_service_button)
    void clickCustomerService() {
        CustomerServiceUtil.openCustomerService(getContext());
    }

    @OnClick(R.id.follow_button)
    void clickFollowButton() {
        // An empty auth token is treated as logged out, so the user goes to login and no request
        // is sent.
        if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
            NavigateManager.navigateTo(getContext(), "yuwan://user/login");
        } else {
            RequestBuilder requestBuilder = new RequestBuilder<ContentModel<Boolean>>()
                    .method(Request.Method.POST).type(new TypeToken<ContentModel<Boolean>>() {}.getType())
                    .listener(new Response.Listener<ContentModel<Boolean>>() {
                        @Override
                        public void onResponse(ContentModel<Boolean> response) {
                            // The response can arrive after the fragment is detached; isAdded
                            // skips the toast and the view updates in that case.
                            if (isAdded()) {
                                // Success requires code 0 and a true data flag; on success the
                                // real state is fetched again from the server instead of flipping
                                // isSubscribed here.
                                if (response != null && response.getCode() == 0 && response.getData() != null
                                        && response.getData()) {
                                    loadSubscribeStatus();
                                } else {
                                    toast(R.string.star_toast_follow_failed, true);
                                }
                            }
                        }
                    }).errorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (isAdded()) {
                                toast(R.string.star_toast_follow_failed, true);
                            }
                        }
                    });

            // One button toggles both ways: if the user already follows, the batch unsubscribe
            // endpoint gets this id as its target list; otherwise the auction subscribe endpoint
            // gets it.
            if (isSubscribed) {
                requestBuilder.url(YuwanApi.BATCH_UNSUBSCRIBE).param("subscribeType", "AUCTION")
                        .param("targetIds", detailId);
            } else {
                requestBuilder.url(YuwanApi.SUBSCRIBE_AUCTION)
                        .param("auctionId", detailId);
            }

            requestBuilder.submit();
        }
    }

    @OnClick(R.id.buy_button)
    void clickBuyButton() {
        if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
            NavigateManager.navigateTo(getContext(), "yuwan://user/login");
        } else if (isApplyed) {
            // 弹出出价对话框
            AuctionBidDialog bidDialog = new AuctionBidDialog(getContext(), getCurrentPrice(), detailBean.priceRange);
            bidDialog.show();
        } else {
            // 跳转到交保证金
            Bundle extra = new Bundle();
            extra.putSerializable("extra_auction", detailBean);
            NavigateManager.navigateToForResult(getActivity(), "yuwan://shop/pay/auction_guarantee", extra,
                    REQUEST_CODE_PAY_GURANTEE);
        }
    }

    @OnClick(R.id.remind_icon)
    void clickRemindIcon() {
        if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
            NavigateManager.navigateTo(getContext(), "yuwan://user/login");
        } else {
            String type = "";
            int resId = 0;
            // The reminder type follows the status: START before the auction opens and END while
            // it is online. Finished statuses leave the type empty, so no request is sent.
            if (TextUtils.equals(detailBean.status, "BEFORE_START")) {
                type = "START";
                resId = R.string.toast_remind_begin;
            } else if (TextUtils.equals(detailBean.status, "ONLINE")) {
                type = "END";
                resId = R.string.toast_remind_end;
            }
            // Copied to a final local so the anonymous listener below can read it.
            final int toastResId = resId;

            if (!TextUtils.isEmpty(type)) {
                // isNeedRemind picks the endpoint: remove the reminder if one is set, otherwise
                // add one.
                final String s = isNeedRemind ? YuwanApi.ACUTION_DELETEREMIND : YuwanApi.AUCTION_ADDREMIND;
                new RequestBuilder<ContentModel<Boolean>>().method(Request.Method.POST).url(s)
                        .type(new TypeToken<ContentModel<Boolean>>() {}.getType())
                        .param("type", type).param("auctionId", detailId)
                        .listener(new Response.Listener<ContentModel<Boolean>>() {
                            @Override
                            public void onResponse(ContentModel<Boolean> response) {
                                // Any non-null data counts as handled, even false; the reminder
                                // state is then reloaded so isNeedRemind and the panel match the
                                // server.
                                if (isAdded() && response != null && response.getData() != null) {
                                    // isNeedRemind still holds its value from before the request,
                                    // so the confirmation toast appears only after a reminder is
                                    // added.
                                    if (!isNeedRemind) {
                                        toast(toastResId, true);
                                    }
                                    loadRemindStatus();
                                }
                            }
                        }).errorListener(new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        }).submit();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated views and the click handlers to the view returned by the base class,
        // so the fields used by bindData and the countdown point at this layout.
        ButterKnife.bind(DetailAuctionFragment.this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        // The first countdown tick comes one second later; the runnable then keeps posting itself
        // on contentView.
        contentView.postDelayed(countDownRunnable, 1000);
    }

    @Override
    public void onDestroyView() {
        // Removes the repeating tick before the view goes away; otherwise it would keep posting
        // and updating views that no longer exist.
        contentView.removeCallbacks(countDownRunnable);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from bail payment reloads the bail state, which sets isApplyed
        // and changes the button text to bid.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PAY_GURANTEE) {
            loadBuyButtonStatus();
        }
    }

    @Override
    protected String getDetailUrl() {
        // The auction id is appended directly to the detail path.
        return YuwanApi.DETAIL_AUCTION + detailId;
    }

    @Override
    protected void bindData(final AuctionBean detailBean) {
        // An exception at any step below stops binding at that point and is not passed on, so the
        // views bound earlier keep their new values.
        try {
            if (detailBean.cover != null) {
                GlideUtil.loadCover(detailBean.cover.url, cover);
            }

            title.setText(detailBean.title);

            // The status sets the price label, the price, the button state and whether the bid log
            // is shown. Before the start, the base price appears with the button disabled; while
            // online, the current price appears and the bail state is checked; after a finish, the
            // final price appears with the button disabled. Any other status skips this whole
            // block.
            if (TextUtils.equals(detailBean.status, "BEFORE_START")) {
                priceTitle.setText(R.string.price_title_begin);
                price.setText(getString(R.string.money_format_number, detailBean.basePrice));

                countDownBg.setSelected(true);
                buyButton.setSelected(true);
                buyButton.setEnabled(false);
                buyButton.setText(R.string.auction_button_will_start);
            } else if (TextUtils.equals(detailBean.status, "ONLINE")) {
                priceTitle.setText(R.string.price_title_current);
                // getCurrentPrice falls back to the base price when no bid has been recorded.
                price.setText(String.valueOf(getCurrentPrice()));

                buyButton.setText(R.string.auction_button_apply);

                auctionLogArea.setVisibility(View.VISIBLE);
                loadAuctionLog();

                loadBuyButtonStatus();
            } else if (TextUtils.equals(detailBean.status, "FINISH_SUCCESS")) {
                priceTitle.setText(R.string.price_title_current);
                price.setText(String.valueOf(getCurrentPrice()));

                countDownBg.setSelected(false);
                countDownBg.setEnabled(false);
                buyButton.setSelected(false);
                buyButton.setEnabled(false);
                buyButton.setText(R.string.auction_button_success);

                auctionLogArea.setVisibility(View.VISIBLE);
                loadAuctionLog();
            } else if (TextUtils.equals(detailBean.status, "FINISH_FAILED")) {
                priceTitle.setText(R.string.price_title_current);
                price.setText(String.valueOf(getCurrentPrice()));

                countDownBg.setSelected(false);
                countDownBg.setEnabled(false);
                buyButton.setSelected(false);
                buyButton.setEnabled(false);
                buyButton.setText(R.string.auction_button_failed);

                auctionLogArea.setVisibility(View.VISIBLE);
                loadAuctionLog();
            }

            // Runs once right away so the countdown is filled before the first timed tick one
            // second later.
            updateCountDown();

            // The panel is drawn first from the current isNeedRemind, then redrawn when
            // loadRemindStatus returns.
            bindRemindPanel();
            loadRemindStatus();

            // Each amount is cut to an int before formatting, so a fractional value such as 99.9
            // shows as 99.
            priceBegin.setText(getString(R.string.auction_price_format, Integer.valueOf(detailBean.basePrice.intValue())));
            margin.setText(getString(R.string.auction_price_format, Integer.valueOf(detailBean.bail.intValue())));
            bidIncrement.setText(getString(R.string.auction_price_format, Integer.valueOf(detailBean.priceRange.intValue())));
            delayCycle.setText(getString(R.string.auction_delay_cycle_format, Integer.valueOf(detailBean.peroid.intValue())));


            startTime.setText(TimeUtil.formatAuctionTime(detailBean.starTime));
            endTime.setText(TimeUtil.formatAuctionTime(detailBean.endTime));

            // 拍卖简介插入相应视图
            auctionDetail.removeAllViews();

            if (detailBean.detail != null) {
                // Only TEXT items with text and IMAGE items with an image become views, in list
                // order; all other items are skipped.
                for (final ArticleItem item : detailBean.detail) {
                    if (item.type == ArticleItemType.TEXT &&
                            !TextUtils.isEmpty(item.text)) {
                        // 文本
                        View view = ViewUtil.inflate(getContext(), R.layout.list_item_article_text);
                        TextView textView = (TextView) view.findViewById(R.id.text);
                        textView.setText(item.text);

                        auctionDetail.addView(view);
                    } else if (item.type == ArticleItemType.IMAGE &&
                            item.image != null) {
                        // 图片
                        final View view = ViewUtil.inflate(getContext(), R.layout.list_item_article_image);
                        final ImageView coverView = (ImageView) view.findViewById(R.id.cover);

                        // When the image size is known, the view's height is set from its laid-out
                        // width to keep the aspect ratio. A width of 1080 with an 800 by 600 image
                        // gives 1080 * 600 / 800 = 810. Integer division drops any remainder.
                        if (item.image.width > 0 && item.image.height > 0 && coverView instanceof AutoFitImageView) {
                            coverView.post(new Runnable() {
                                @Override
                                public void run() {
                                    int width = coverView.getWidth();

                                    // Width is 0 until layout has happened, so the runnable posts
                                    // itself again until a real width exists.
                                    if (width == 0) {
                                        coverView.post(this);
                                    } else {
                                        ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
                                        layoutParams.height = width * item.image.height / item.image.width;
                                        coverView.setLayoutParams(layoutParams);

                                        // The load is posted after the new layout params so the
                                        // image is fetched for the resized view.
                                        coverView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                GlideUtil.loadCover(item.image.url, coverView);
                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            GlideUtil.loadCover(item.image.url, coverView);
                        }

                        auctionDetail.addView(view);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses the highest bid, or the base price if the highest bid is 0. With a max of 0 and a base
     * of 500 it returns 500; with a max of 650 it returns 650.
     */
    private int getCurrentPrice() {
        int currentMax = detailBean.currentMaxPrice.intValue();
        if (currentMax == 0) {
            currentMax = detailBean.basePrice.intValue();
        }

        return currentMax;
    }

    /**
     * Gets the milliseconds left until the start (before opening) or until the end (while online),
     * clamped at 0, then splits them into day, hour, minute and second text. For finished statuses
     * diff stays 0, so every field shows zero.
     */
    private void updateCountDown() {
        long curTime = System.currentTimeMillis();
        long diff = 0;

        if (TextUtils.equals(detailBean.status, "BEFORE_START")) {
            startText.setText(R.string.to_start);

            diff = detailBean.starTime - curTime;
            if (diff <= 0) {
                diff = 0;
                // Once the deadline passes, the detail is reloaded so the new status can take
                // effect; this repeats on every tick while the status is unchanged.
                startLoad();
            }
        } else if (TextUtils.equals(detailBean.status, "ONLINE")) {
            startText.setText(R.string.to_end);

            diff = detailBean.endTime - curTime;
            if (diff <= 0) {
                diff = 0;
                startLoad();
            }
        } else {
            startText.setText(R.string.to_end);
        }

        String dayStr = TimeUtil.getDayStr(diff);
        String hourStr = AuctionUtil.padding(TimeUtil.getHourStr(diff));
        String minuteStr = AuctionUtil.padding(TimeUtil.getMinuteStr(diff));
        String secondStr = AuctionUtil.padding(TimeUtil.getSecondStr(diff));

        // The day panel is hidden while the day count reads "0" and shown otherwise.
        if (TextUtils.equals(dayStr, "0")) {
            dayPanel.setVisibility(View.GONE);
        } else {
            dayPanel.setVisibility(View.VISIBLE);
        }

        day.setText(dayStr);
        hour.setText(hourStr);
        minute.setText(minuteStr);
        second.setText(secondStr);
    }

    /**
     * Draws the follow button from isSubscribed alone; it does no loading itself.
     */
    private void bindSubscribeButton() {
        if (isSubscribed) {
            followButton.setSelected(true);
            followText.setText(R.string.followed);
        } else {
            followButton.setSelected(false);
            followText.setText(R.string.follow);
        }
    }

    /**
     * Asks whether the current user follows this auction. Errors are ignored, so isSubscribed and
     * the button keep their previous state.
     */
    private void loadSubscribeStatus() {
        new RequestBuilder<ContentModel<Boolean>>().method(Request.Method.GET)
                .url(YuwanApi.SUBSCRIBE_ISSUBSCRIBE)
                .type(new TypeToken<ContentModel<Boolean>>() {}.getType())
                .param("targetType", "AUCTION")
                .param("targetId", detailId)
                .listener(new Response.Listener<ContentModel<Boolean>>() {
                    @Override
                    public void onResponse(ContentModel<Boolean> response) {
                        if (isAdded() && response != null && response.getData() != null) {
                            isSubscribed = response.getData();
                            bindSubscribeButton();
                        }
                    }
                }).errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }).submit();
    }

    /**
     * The icon is selected only while a reminder is set and the auction has not finished; finished
     * auctions always show the ended text with the icon unselected.
     */
    private void bindRemindPanel() {
        if (TextUtils.equals(detailBean.status, "BEFORE_START")) {
            if (isNeedRemind) {
                remindIcon.setSelected(true);
                remindText.setText(R.string.remind_opened);
            } else {
                remindIcon.setSelected(false);
                remindText.setText(R.string.remind_before);
            }
        } else if (TextUtils.equals(detailBean.status, "ONLINE")) {
            if (isNeedRemind) {
                remindIcon.setSelected(true);
                remindText.setText(R.string.remind_opened);
            } else {
                remindIcon.setSelected(false);
                remindText.setText(R.string.remind_end);
            }
        } else {
            remindIcon.setSelected(false);
            remindText.setText(R.string.remind_ended);
        }
    }

    /**
     * Uses the same status-to-type mapping as clickRemindIcon. No request is sent for finished
     * auctions, so isNeedRemind keeps its last value.
     */
    private void loadRemindStatus() {
        String type = "";
        if (TextUtils.equals(detailBean.status, "BEFORE_START")) {
            type = "START";
        } else if (TextUtils.equals(detailBean.status, "ONLINE")) {
            type = "END";
        }

        if (!TextUtils.isEmpty(type)) {
            new RequestBuilder<ContentModel<Boolean>>().method(Request.Method.GET)
                    .url(YuwanApi.AUCTION_ISNEEDREMIND)
                    .type(new TypeToken<ContentModel<Boolean>>() {}.getType())
                    .param("type", type)
                    .param("auctionId", detailId)
                    .listener(new Response.Listener<ContentModel<Boolean>>() {
                        @Override
                        public void onResponse(ContentModel<Boolean> response) {
                            if (isAdded() && response != null && response.getData() != null) {
                                isNeedRemind = response.getData();
                                bindRemindPanel();
                            }
                        }
                    }).errorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }).submit();
        }
    }

    /**
     * Fetches only the first three bids (start 0, max 3). The count label shows the count reported
     * by the response, which can be higher than the number of cards shown.
     */
    private void loadAuctionLog() {
        new RequestBuilder<ListModel<AuctionOrderBean>>().method(Request.Method.GET)
                .url(YuwanApi.AUCTION_VIEW_BIDS)
                .type(new TypeToken<ListModel<AuctionOrderBean>>() {}.getType())
                .param("auctionId", String.valueOf(detailId))
                .param("start", "0")
                .param("max", "3")
                .listener(new Response.Listener<ListModel<AuctionOrderBean>>() {
                    @Override
                    public void onResponse(ListModel<AuctionOrderBean> response) {
                        if (isAdded() && response != null && response.getData() != null) {
                            auctionLogCount.setText(getString(R.string.auction_log_count_format, response.getCount()));

                            // The container is cleared before refilling, because each reload calls
                            // this method again.
                            auctionLogContainer.removeAllViews();

                            // Each bid adds a separator and then its card, so the list starts with
                            // a separator above the first card.
                            for (AuctionOrderBean item : response.getData()) {
                                View seperator = ViewUtil
                                        .inflate(auctionLogContainer, R.layout.list_item_auction_bid_seperator);
                                auctionLogContainer.addView(seperator);

                                View logCard = buildAuctionLogCard(item);
                                auctionLogContainer.addView(logCard);
                            }
                        }
                    }
                }).errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }).submit();
    }

    /**
     * If auctionOrder is null, the inflated card is returned without any text filled in.
     */
    private View buildAuctionLogCard(AuctionOrderBean bean) {
        View itemView = ViewUtil.inflate(getContext(), R.layout.list_item_auction_bid);

        if (bean.auctionOrder != null) {
            TextView name = (TextView) itemView.findViewById(R.id.name);
            TextView status = (TextView) itemView.findViewById(R.id.status);
            TextView date = (TextView) itemView.findViewById(R.id.date);
            TextView time = (TextView) itemView.findViewById(R.id.time);
            TextView bid = (TextView) itemView.findViewById(R.id.bid);

            name.setText(bean.userBean.nick);

            // 如果是当前登录人，标记一下颜色
            if (GlobalConfig.getUserBean() != null && GlobalConfig.getUserBean().id == bean.userBean.id) {
                name.setSelected(true);
            }

            // A bid equal to the current max is marked as the win when the auction finished
            // successfully, or as leading otherwise; any other bid is outbid. With a max of 800,
            // an 800 bid while online shows leading and a 750 bid shows outbid.
            if (bean.auctionOrder.getPrice().intValue() == detailBean.currentMaxPrice.intValue()) {
                if (TextUtils.equals(detailBean.status, "FINISH_SUCCESS")) {
                    status.setText(R.string.auction_log_status_success);
                    status.setSelected(true);
                } else {
                    status.setText(R.string.auction_log_status_lead);
                    status.setActivated(true);
                }
            } else {
                status.setText(R.string.auction_log_status_out);
            }

            date.setText(TimeUtil.formatBidDate(bean.auctionOrder.getTime()));
            time.setText(TimeUtil.formatBidTime(bean.auctionOrder.getTime()));
            bid.setText(getString(R.string.money_format_number,
                    Double.valueOf(bean.auctionOrder.getPrice().doubleValue())));
        }

        return itemView;
    }

    /**
     * Sets isApplyed and the buy button text. Until this response arrives, isApplyed is false, so
     * a click leads to bail payment.
     */
    private void loadBuyButtonStatus() {
        new RequestBuilder<ContentModel<Boolean>>().method(Request.Method.GET)
                .url(YuwanApi.AUCTION_ISPAYBAIL)
                .type(new TypeToken<ContentModel<Boolean>>() {}.getType())
                .param("auctionId", detailId)
                .listener(new Response.Listener<ContentModel<Boolean>>() {
                    @Override
                    public void onResponse(ContentModel<Boolean> response) {
                        if (isAdded() && response != null && response.getData() != null) {
                            isApplyed = response.getData();

                            buyButton.setText(isApplyed ? R.string.auction_button_bid : R.string.auction_button_apply);
                        }
                    }
                }).errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }).submit();
    }

    /**
     * The price is sent as a whole number. On true data the detail reloads through startLoad and a
     * RefreshListEvent for "auction" is posted for any list listening. False or missing data, or a
     * request error, shows the failure toast.
     */
    private void submitBid(int price) {
        new RequestBuilder<ContentModel<Boolean>>()
                .method(Request.Method.GET).url(YuwanApi.AUCTION_BID)
                .type(new TypeToken<ContentModel<Boolean>>() {}.getType())
                .param("auctionId", detailId)
                .param("price", String.valueOf(price))
                .listener(new Response.Listener<ContentModel<Boolean>>() {
                    @Override
                    public void onResponse(ContentModel<Boolean> response) {
                        if (isAdded()) {
                            if (response == null || response.getData() == null || !response.getData()) {
                                toast(R.string.toast_bid_failed, true);
                            } else {
                                startLoad();

                                EventBus.getDefault().post(new RefreshListEvent("auction"));
                            }
                        }
                    }
                }).errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        toast(R.string.toast_bid_failed, true);
                    }
                }).submit();
    }

    @Override
    protected void startLoad() {
        super.startLoad();

        loadSubscribeStatus();
    }

    @Override
    protected Type getType() {
        return new TypeToken<ContentModel<AuctionBean>>() {}.getType();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_detail_auction;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int itemId = item.getItemId();

        // Sharing needs a loaded bean; otherwise the item is handed to the base class.
        if (itemId == R.id.share && detailBean != null) {
            // 点击分享按钮
            Bundle bundle = new Bundle();
            // 微博title字段特别一点
            bundle.putString("extra_share_weibo_title",
                    getString(R.string.share_article_title_weibo_format, detailBean.title));
            // The cover's current drawable is turned into bytes for the share payload, so the
            // image shared is whatever the cover view shows at that moment.
            bundle.putByteArray("extra_share_bitmap", BitmapUtil
                    .drawableToByteArrayForWeixin(cover.getDrawable()));

            ShareManager.getInstance().shareWebUrl(getContext(),
                    getString(R.string.share_article_title_format, detailBean.title),
                    getAuctionDescription(), "http://www.auction-site.example/detail/auction.html?id=" + detailBean.id,
                    bundle);

            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Returns the text of the first TEXT item that is not empty, or an empty string if there is
     * none.
     */
    private String getAuctionDescription() {
        if (detailBean.detail != null) {
            for (final ArticleItem item : detailBean.detail) {
                if (item.type == ArticleItemType.TEXT &&
                        !TextUtils.isEmpty(item.text)) {
                    // 文本
                    return item.text;
                }
            }
        }

        return "";
    }

    /**
     * Holds the bid being prepared. It starts at current price plus increment; minus never drops
     * below that floor, and add has no upper limit. With a current price of 500 and an increment
     * of 50, it starts at 550; minus keeps 550, and add gives 600.
     */
    public class AuctionBidDialog {

        @BindView(R.id.increment_grade)
        TextView bidIncrementView;
        @BindView(R.id.bid_price)
        TextView bidPriceView;
        @BindView(R.id.current_price)
        TextView currentPriceView;

        private Dialog  dialog;
        private Context context;

        private int currentMaxPrice;
        private int bidPrice;

        private int bidIncrement;

        @OnClick(R.id.close_button)
        void clickCloseButton() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        @OnClick(R.id.minus_button)
        void clickMinusButton() {
            bidPrice = bidPrice - bidIncrement;
            if (bidPrice < currentMaxPrice + bidIncrement) {
                bidPrice = currentMaxPrice + bidIncrement;
            }

            bidPriceView.setText(String.valueOf(bidPrice));
        }

        @OnClick(R.id.add_button)
        void clickAddButton() {
            bidPrice = bidPrice + bidIncrement;
            bidPriceView.setText(String.valueOf(bidPrice));
        }

        @OnClick(R.id.buy_button)
        void clickBuyButton() {
            submitBid(bidPrice);

            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /**
         * Only stores values; the views and dialog exist only after show(), so the click handlers
         * depend on show having run.
         */
        public AuctionBidDialog(Context context, int currentMaxPrice, int bidIncrement) {
            this.context = context;
            this.currentMaxPrice = currentMaxPrice;
            this.bidPrice = currentMaxPrice + bidIncrement;
            this.bidIncrement = bidIncrement;
        }

        /**
         * Each call creates a new Dialog and binds views to it, replacing the dialog reference
         * that close and confirm dismiss.
         */
        public void show() {
            dialog = new Dialog(context, R.style.dialog_share);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);

            View view = ViewUtil.inflate(context, R.layout.dialog_bid_auction);

            ButterKnife.bind(AuctionBidDialog.this, view);

            window.setContentView(view);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            dialog.show();

            // Fills the texts after binding, once the fields point at this dialog's views.
            bindInitData();
        }

        private void bindInitData() {
            currentPriceView.setText(String.valueOf(currentMaxPrice));
            bidPriceView.setText(String.valueOf(bidPrice));
            bidIncrementView.setText(context.getString(R.string.increment_grade, bidIncrement));
        }
    }
}
