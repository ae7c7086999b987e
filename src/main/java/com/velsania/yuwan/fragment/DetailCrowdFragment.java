/*
 * Shows one crowdfunding project's detail. getDetailUrl and getType give the inherited base the
 * detail URL, built from detailId, and the ContentModel<CrowdfundingBean> type, and bindData
 * renders a CrowdfundingBean: cover, raised and target amounts, a status with day counts, and a
 * body of text and image rows. startLoad also asks the server whether the user follows the
 * project, stores the answer in isSubscribed and paints the follow button from it. Follow and buy
 * clicks send a logged-out user to the login route first. A follow click subscribes or
 * unsubscribes and then re-reads the status instead of flipping it locally.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.content.article.ArticleItem;
import com.velsania.yuwan.bean.content.article.ArticleItemType;
import com.velsania.yuwan.bean.crowdfunding.CrowdfundingBean;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.dialog.ChooseCrowdGradeDialog;
import com.velsania.yuwan.model.ContentModel;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.share.ShareManager;
import com.velsania.yuwan.util.BitmapUtil;
import com.velsania.yuwan.util.CustomerServiceUtil;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.NumberUtil;
import com.velsania.yuwan.util.ViewUtil;
import com.velsania.yuwan.view.AutoFitImageView;

import java.lang.reflect.Type;

public class DetailCrowdFragment extends DetailBaseFragment<CrowdfundingBean> {

    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.sponsor)
    TextView sponser;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.total_count)
    TextView totalCount;
    @BindView(R.id.people_count)
    TextView peopleCount;
    @BindView(R.id.target)
    TextView target;
    @BindView(R.id.achieve_rate)
    TextView achieveRate;
    @BindView(R.id.day_count)
    TextView dayCount;
    @BindView(R.id.crowd_detail)
    LinearLayout crowdDetail;
    @BindView(R.id.follow_button)
    LinearLayout followButton;
    @BindView(R.id.follow_text)
    TextView followText;
    /**
     * Mirror of the server's follow state; false until the first status reply and changed only by
     * loadSubscribeStatus, never directly by a click.
     */
    private boolean isSubscribed = false;
    @BindView(R.id.buy_button)
    TextView buyButton;
    @BindView(R.id.total_count_area)
    LinearLayout totalCountArea;

    @OnClick(R.id.customer_service)
    void clickCustomerService() {
        CustomerServiceUtil.openCustomerService(getContext());
    }

    @OnClick(R.id.follow_button)
    void clickFollowButton() {
        // An empty auth token means logged out, so the click routes to login instead of sending a
        // request.
        if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
            NavigateManager.navigateTo(getContext(), "yuwan://user/login");
        } else {
            RequestBuilder builder = new RequestBuilder<>()
                    .method(1)
                    .type(new TypeToken<ContentModel<Boolean>>() {
                    }.getType())
                    .listener(new Response.Listener<ContentModel<Boolean>>() {
                        @Override
                        public void onResponse(ContentModel<Boolean> response) {
                            // The reply may arrive after the fragment is detached, so toasts and
                            // reloads are skipped then.
                            if (isAdded()) {
                                // Success needs code 0 and a data value of true; the status is
                                // then reloaded so the button shows the server's answer rather
                                // than a guess.
                                if (response != null && response.getCode() == 0
                                        && response.getData() != null
                                        && response.getData()) {
                                    loadSubscribeStatus();
                                } else {
                                    toast(R.string.star_toast_follow_failed, true);
                                }
                            }
                        }
                    })
                    .errorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (isAdded()) {
                                toast(R.string.star_toast_follow_failed, true);
                            }
                        }
                    });
            // Picks the call from the current state: a followed project is dropped through the
            // batch unsubscribe endpoint with its id as targetIds, otherwise it is subscribed by
            // crowdfundingId. Both use the listeners above.
            if (isSubscribed) {
                builder.url(YuwanApi.BATCH_UNSUBSCRIBE)
                        .param("subscribeType", "CROWDFUNDING")
                        .param("targetIds", detailId);
            } else {
                builder.url(YuwanApi.SUBSCRIBE_CROWDFUNDING)
                        .param("crowdfundingId", detailId);
            }
            builder.submit();
        }
    }

    @OnClick(R.id.buy_button)
    void clickBuyButton() {
        // Same login gate as the follow button.
        if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
            NavigateManager.navigateTo(getContext(), "yuwan://user/login");
        } else {
            // Lets the user choose among the loaded bean's crowdfundingRanges.
            ChooseCrowdGradeDialog dialog = new ChooseCrowdGradeDialog(getContext(),
                    detailBean.crowdfundingRanges);
            dialog.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Wires the @BindView fields and @OnClick handlers to the view the base returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_detail_crowd;
    }

    @Override
    protected String getDetailUrl() {
        // detailId is appended directly to the endpoint path.
        return YuwanApi.DETAIL_CROWDFUNDING + detailId;
    }

    @Override
    protected void bindData(CrowdfundingBean detailBean) {
        try {
            // The cover is optional; without it the image view keeps whatever it already showed.
            if (detailBean.cover != null) {
                GlideUtil.loadCover(detailBean.cover.url, cover);
            }
            title.setText(detailBean.title);
            sponser.setText(detailBean.operator);
            totalCount.setText(String.valueOf(detailBean.sumPrice));
            // joinNum and targetSumPrice are nullable wrappers; when absent their labels are left
            // as they were.
            if (detailBean.joinNum != null) {
                peopleCount.setText(getContext().getString(R.string.people_count_str_format,
                        NumberUtil.formatLargeCount(detailBean.joinNum.intValue())));
            }
            if (detailBean.targetSumPrice != null) {
                target.setText(NumberUtil.formatLargeCount(detailBean.targetSumPrice.intValue()));
                // Percent funded, truncated toward zero: 2500 raised of a 10000 target gives 25,
                // and over-funding goes past 100, e.g. 15000 gives 150.
                int progress = (int) (detailBean.sumPrice.doubleValue() * 100d / detailBean.targetSumPrice.doubleValue());
                achieveRate.setText(getString(R.string.percent_format, progress));
            }
            dayCount.setText(getStartDay(detailBean.startTime, detailBean.endTime));
            // One timestamp serves both countdown branches below.
            long curTime = System.currentTimeMillis();
            // The status string picks the labels and the buy button state. Only ONLINE enables
            // buying, BEFORE_START also hides the raised total, and any other value leaves these
            // views unchanged.
            if (TextUtils.equals(detailBean.status, "BEFORE_START")) {
                totalCountArea.setVisibility(View.GONE);
                // Days until start, truncated: 36 hours ahead shows 1.
                status.setText(getString(R.string.crowd_status_preheat,
                        getDayCount(detailBean.startTime - curTime)));
                buyButton.setEnabled(false);
                buyButton.setText(R.string.crowd_button_not_start);
            } else if (TextUtils.equals(detailBean.status, "ONLINE")) {
                totalCountArea.setVisibility(View.VISIBLE);
                // Days until the end, truncated the same way.
                status.setText(getString(R.string.crowd_status_doing,
                        getDayCount(detailBean.endTime - curTime)));
                buyButton.setEnabled(true);
                buyButton.setText(R.string.crowd_button_buy);
            } else if (TextUtils.equals(detailBean.status, "FINISH_SUCCESS")) {
                totalCountArea.setVisibility(View.VISIBLE);
                status.setText(R.string.crowd_status_success);
                buyButton.setText(R.string.crowd_button_success);
                buyButton.setEnabled(false);
            } else if (TextUtils.equals(detailBean.status, "FINISH_FAILED")) {
                totalCountArea.setVisibility(View.VISIBLE);
                status.setText(R.string.crowd_status_failed);
                buyButton.setText(R.string.crowd_button_failed);
                buyButton.setEnabled(false);
            }
            // Clearing first means a repeat bind replaces the body instead of appending a second
            // copy.
            crowdDetail.removeAllViews();
            if (detailBean.detail != null) {
                for (final ArticleItem item : detailBean.detail) {
                    // Empty text items and image items without an image object are skipped; other
                    // item types add nothing.
                    if (item.type == ArticleItemType.TEXT && !TextUtils.isEmpty(item.text)) {
                        View view = ViewUtil.inflate(getContext(), R.layout.list_item_article_text);
                        TextView textView = (TextView) view.findViewById(R.id.text);
                        textView.setText(item.text);
                        crowdDetail.addView(view);
                    } else if (item.type == ArticleItemType.IMAGE && item.image != null) {
                        View view = ViewUtil.inflate(getContext(), R.layout.list_item_article_image);
                        final ImageView coverView = (ImageView) view.findViewById(R.id.cover);
                        // Only an AutoFitImageView with known positive dimensions is pre-sized.
                        // The positive checks also keep the later division by the image width away
                        // from zero.
                        if (item.image.width > 0 && item.image.height > 0
                                && coverView instanceof AutoFitImageView) {
                            // wait until the view is laid out, then size it by the image's aspect ratio
                            coverView.post(new Runnable() {
                                @Override
                                public void run() {
                                    int width = coverView.getWidth();
                                    // Width is 0 before layout, so the runnable reposts itself
                                    // until the view has been measured.
                                    if (width == 0) {
                                        coverView.post(this);
                                    } else {
                                        ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
                                        // The height keeps the image's aspect ratio: an 800x600
                                        // image in a 1080-wide view gets 600*1080/800 = 810.
                                        layoutParams.height =
                                                item.image.height * width / item.image.width;
                                        coverView.setLayoutParams(layoutParams);
                                        // Loading is posted once more so it starts after the new
                                        // layout params have been applied.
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
                            // Without usable dimensions the image loads at whatever size the
                            // layout gives it.
                            GlideUtil.loadCover(item.image.url, coverView);
                        }
                        crowdDetail.addView(view);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sharing needs loaded data; other items, or a bean that has not loaded, fall through to
        // the base.
        if (item.getItemId() == R.id.share && detailBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_share_weibo_title", getString
                    (R.string.share_article_title_weibo_format, detailBean.title));
            // The cover drawable currently shown is turned into bytes for the share thumbnail.
            bundle.putByteArray("extra_share_bitmap",
                    BitmapUtil.drawableToByteArrayForWeixin(cover.getDrawable()));
            ShareManager.getInstance().shareWebUrl(getContext(),
                    getString(R.string.share_article_title_format, detailBean.title),
                    getCrowdDescription(),
                    "http://www.app.example/detail/crowd.html?id=" + detailBean.id,
                    bundle);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the first non-empty TEXT item of the body as the share description, or an empty
     * string when the body is null or has no such item.
     */
    private String getCrowdDescription() {
        if (detailBean.detail != null) {
            for (ArticleItem item : detailBean.detail) {
                if (item.type == ArticleItemType.TEXT && !TextUtils.isEmpty(item.text)) {
                    return item.text;
                }
            }
        }
        return "";
    }

    @Override
    protected Type getType() {
        // The anonymous subclass keeps the generic argument, so the full
        // ContentModel<CrowdfundingBean> type survives erasure.
        return new TypeToken<ContentModel<CrowdfundingBean>>() {
        }.getType();
    }

    /**
     * Paints the follow button from isSubscribed: selected with the followed label, or unselected
     * with the follow label.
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
     * Asks whether the user follows this project, by targetType CROWDFUNDING and targetId. A
     * non-null answer updates isSubscribed and the button. Failures and null data are ignored, so
     * the previous state stays on screen.
     */
    private void loadSubscribeStatus() {
        new RequestBuilder<ContentModel<Boolean>>()
                .method(0)
                .url(YuwanApi.SUBSCRIBE_ISSUBSCRIBE)
                .type(new TypeToken<ContentModel<Boolean>>() {
                }.getType())
                .param("targetType", "CROWDFUNDING")
                .param("targetId", detailId)
                .listener(new Response.Listener<ContentModel<Boolean>>() {
                    @Override
                    public void onResponse(ContentModel<Boolean> response) {
                        if (isAdded() && response != null && response.getData() != null) {
                            isSubscribed = response.getData();
                            bindSubscribeButton();
                        }
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }).submit();
    }

    @Override
    protected void startLoad() {
        super.startLoad();
        // The follow status is requested together with the base load, once for each startLoad
        // call.
        loadSubscribeStatus();
    }

    /**
     * Counts whole days elapsed since the start, capped at the end time, and formats them. Before
     * the start it gives 0. A project that started 10 days ago and ended 3 days ago gives 7, and
     * an ongoing one started 4.5 days ago gives 4.
     */
    private String getStartDay(long startTime, long endTime) {
        int days = 0;
        long curTime = System.currentTimeMillis();
        if (curTime > startTime) {
            long time = curTime - startTime;
            if (curTime > endTime) {
                time = endTime - startTime;
            }
            // 86,400,000 ms per day fits in an int, and the long division truncates.
            days = (int) (time / (1000 * 60 * 60 * 24));
        }
        return getString(R.string.time_left_format_day, days);
    }

    /**
     * Whole days in a millisecond span, truncated toward zero: anything under a day gives 0, and
     * times in the past give zero or negative counts.
     */
    private int getDayCount(long time) {
        return (int) (time / (1000 * 60 * 60 * 24));
    }
}
