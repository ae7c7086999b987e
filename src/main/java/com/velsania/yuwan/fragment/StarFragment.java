/*
 * Shows one star's profile card, with a tabbed pager of that star's content below it. Two separate
 * requests feed it. startLoad fetches the profile, and bindData writes it into the card and into
 * the host StarActivity's toolbar views. getStartWorkList fetches the server's tab list, which
 * drives StarPagerAdapter and the choice of initial tab. The starBean, socialAddress and list
 * fields hold those results, and the click handlers, share menu and adapter read them later.
 * Scrolling cross-fades the host's info area and toolbar title, and the pager is sized after
 * layout to fill the screen below the tab strip.
 */
package com.velsania.yuwan.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.YuwanApplication;
import com.velsania.yuwan.activity.StarActivity;
import com.velsania.yuwan.bean.SocialAddress;
import com.velsania.yuwan.bean.Star;
import com.velsania.yuwan.bean.StarBean;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.event.FollowChangeEvent;
import com.velsania.yuwan.model.ContentModel;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.NetWork;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.net.bean.StarWork;
import com.velsania.yuwan.net.bean.StarWorkList;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.share.ShareManager;
import com.velsania.yuwan.util.BitmapUtil;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.NumberUtil;
import com.velsania.yuwan.util.TimeUtil;
import com.velsania.yuwan.util.ViewUtil;
import com.velsania.yuwan.view.MyScrollView;
import com.velsania.yuwan.view.OnScrollChangedListener;
import com.velsania.yuwan.view.ScrollType;
import com.velsania.yuwan.view.slidingtab.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Must be hosted by StarActivity, because onTopScrolled, setViewPagerHeight and bindData cast
 * getActivity() to it and use its toolbar, avatar, name and info-area views.
 */
public class StarFragment extends AsyncLoadFragment {

    /**
     * These views are bound by ButterKnife.bind in onCreateView and are null before that call.
     */
    @BindView(R.id.card_container)
    FrameLayout cardContainer;
    @BindView(R.id.scrollContent)
    LinearLayout scrollContent;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.gender)
    ImageView gender;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.fans_count)
    TextView fansCount;
    @BindView(R.id.follow_button)
    TextView followButton;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.star_info_left)
    LinearLayout starInfoLeft;
    @BindView(R.id.star_info_right)
    LinearLayout starInfoRight;
    @BindView(R.id.expand_button)
    LinearLayout expandButton;
    @BindView(R.id.expand_icon)
    ImageView expandIcon;
    @BindView(R.id.expand_text)
    TextView expandText;
    @BindView(R.id.expand_area)
    LinearLayout expandArea;
    /**
     * Social link buttons; bindData enables each one only when the matching SocialAddress field is
     * non-empty.
     */
    @BindView(R.id.weibo)
    ImageView weibo;
    @BindView(R.id.qq)
    ImageView qq;
    @BindView(R.id.weixin)
    ImageView weixin;
    @BindView(R.id.toutiao)
    ImageView toutiao;
    @BindView(R.id.bilibili)
    ImageView bilibili;
    @BindView(R.id.zhihu)
    ImageView zhihu;
    @BindView(R.id.star_achievement_area)
    LinearLayout starAchievementArea;
    /**
     * The tab strip and pager stay empty until getStartWorkList succeeds and attaches the adapter.
     */
    @BindView(R.id.sliding_tab)
    PagerSlidingTabStrip slidingTabStrip;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Parsed from the star's social JSON in bindData. It is null until then, and a parse failure
     * leaves it as it was.
     */
    private SocialAddress socialAddress;

    /**
     * Read from the "extra_id" argument, sent as starId by all three requests and passed on to
     * each tab fragment.
     */
    private String starId;
    /**
     * Optional "extra_tab" argument naming the tab to open; getCurrentTab matches it against
     * StarTabItem.tab.
     */
    private String tab;
    /**
     * Last profile loaded by startLoad. clickFollow and the share menu do nothing while it, or its
     * star, is null.
     */
    private StarBean starBean;

    /**
     * Server tab list from getStartWorkList. StarPagerAdapter reads it by position, so it is
     * assigned before the adapter is set.
     */
    private ArrayList<StarWork> list;

    /**
     * Forwards only the new vertical offset t to onTopScrolled; horizontal offsets and
     * scroll-state changes are ignored.
     */
    private OnScrollChangedListener scrollListener = new OnScrollChangedListener() {
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            onTopScrolled(t);
        }

        @Override
        public void onScrollStateChanged(ScrollType scrollType) {

        }
    };

    /**
     * Toggles the subscription and requires a loaded profile. Without an auth token it opens the
     * login route instead. The request sends the opposite of the current isSubscribe, so a star
     * already followed is sent isSubscribe=false.
     */
    @OnClick(R.id.follow_button)
    void clickFollow() {
        if (starBean != null && starBean.star != null) {
            if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
                NavigateManager.navigateTo(getContext(), "yuwan://user/login");
            } else {
                new RequestBuilder<Boolean>().method(Request.Method.POST)
                        .type(new TypeToken<ContentModel<Boolean>>() {
                        }.getType())
                        .url(YuwanApi.SUBSCRIBE_SUBSCRIBE)
                        .param("starId", String.valueOf(starBean.star.id))
                        .param("isSubscribe", String.valueOf(!starBean.isSubscribe))
                        .listener(new Response.Listener<ContentModel<Boolean>>() {
                            @Override
                            public void onResponse(ContentModel<Boolean> response) {
                                // Callbacks can arrive after the fragment is detached; returning
                                // early keeps them from touching views and resources then.
                                if (!isAdded()) {
                                    return;
                                }
                                // Local state flips only when code is 0 and data is true. A false
                                // or null data counts as failure, shows the toast and leaves the
                                // button unchanged.
                                if (response != null && response.getCode() == 0 && response.getData() != null &&
                                        response.getData()) {
                                    starBean.isSubscribe = !starBean.isSubscribe;
                                    followButton.setSelected(starBean.isSubscribe);
                                    followButton.setText(starBean.isSubscribe ? R.string.followed :
                                            R.string.follow);
                                    // The fan count is re-fetched from the server rather than
                                    // adjusted locally, and the posted event lets other EventBus
                                    // subscribers react to the change.
                                    loadForFansCount();
                                    EventBus.getDefault().post(new FollowChangeEvent());
                                } else {
                                    toast(R.string.star_toast_follow_failed, true);
                                }
                            }
                        })
                        .errorListener(new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (!isAdded()) {
                                    return;
                                }
                                toast(R.string.star_toast_follow_failed, true);
                            }
                        })
                        .submit();
            }
        }
    }

    /**
     * Toggles the extra info area between VISIBLE and GONE and swaps the icon and label to match.
     * If the area is INVISIBLE, neither branch runs.
     */
    @OnClick(R.id.expand_button)
    void expand() {
        if (expandArea.getVisibility() == View.VISIBLE) {
            expandArea.setVisibility(View.GONE);
            expandIcon.setImageResource(R.drawable.card_icon_more);
            expandText.setText(R.string.expand_more);
        } else if (expandArea.getVisibility() == View.GONE) {
            expandArea.setVisibility(View.VISIBLE);
            expandIcon.setImageResource(R.drawable.card_icon_packup);
            expandText.setText(R.string.expand_packup);
        }
    }

    /**
     * Opens the star's profile through a deep link when an installed activity from the hard-coded
     * package can handle it. Otherwise it falls back to opening the stored address with
     * NavigateManager.navigateToWeb.
     */
    @OnClick(R.id.weibo)
    void clickWeibo() {
        if (socialAddress != null && !TextUtils.isEmpty(socialAddress.weibo)) {
            // The uid is the last path segment of the stored address, so an address ending in
            // /u/12345 gives uid 12345. A trailing slash makes no difference, because String.split
            // drops trailing empty strings.
            String[] s = socialAddress.weibo.split("/");
            String linkUrl = "sinaweibo://userinfo?luicode=10000360&lfid=OP_WEIBO_APP_KEY&uid=" + s[s.length - 1];
            Uri uri = Uri.parse(linkUrl);
            Intent weiboIntent = new Intent(Intent.ACTION_VIEW, uri);
            // Only default-category matches are listed. The loop below picks the first one whose
            // application package equals packageName, so another app that handles the scheme does
            // not trigger the deep link.
            List<ResolveInfo> matches = getActivity().getPackageManager().queryIntentActivities(
                    weiboIntent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            String packageName = "com.sina.weibo";
            ResolveInfo info = null;
            for (ResolveInfo each : matches) {
                String pkgName = each.activityInfo.applicationInfo.packageName;
                if (packageName.equals(pkgName)) {
                    info = each;
                    break;
                }
            }
            if (info == null) {
                NavigateManager.navigateToWeb(getContext(), socialAddress.weibo);
            } else {
                startActivity(weiboIntent);
            }
        }
    }

    /**
     * Each remaining social button opens its stored address through NavigateManager and does
     * nothing when that address is absent.
     */
    @OnClick(R.id.qq)
    void clickQQ() {
        if (socialAddress != null && !TextUtils.isEmpty(socialAddress.qqzone)) {
            NavigateManager.navigateToWeb(getContext(), socialAddress.qqzone);
        }
    }

    @OnClick(R.id.weixin)
    void clickWeixin() {
        if (socialAddress != null && !TextUtils.isEmpty(socialAddress.weixin)) {
            NavigateManager.navigateToWeb(getContext(), socialAddress.weixin);
        }
    }

    @OnClick(R.id.toutiao)
    void clickToutiao() {
        if (socialAddress != null && !TextUtils.isEmpty(socialAddress.jinritoutiao)) {
            NavigateManager.navigateToWeb(getContext(), socialAddress.jinritoutiao);
        }
    }

    @OnClick(R.id.bilibili)
    void clickBilibili() {
        if (socialAddress != null && !TextUtils.isEmpty(socialAddress.bilibili)) {
            NavigateManager.navigateToWeb(getContext(), socialAddress.bilibili);
        }
    }

    @OnClick(R.id.zhihu)
    void clickZhihu() {
        if (socialAddress != null && !TextUtils.isEmpty(socialAddress.zhihu)) {
            NavigateManager.navigateToWeb(getContext(), socialAddress.zhihu);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_star;
    }

    /**
     * Handles only the share item, and only once the profile has loaded. Any other item, or share
     * before loading, falls through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        if (item.getItemId() == R.id.share && starBean != null && starBean.star != null) {
            result = true;

            Bundle bundle = new Bundle();
            // The avatar's current drawable is converted to bytes for the share thumbnail and
            // passed under "extra_share_bitmap".
            byte[] imageBytes = BitmapUtil.drawableToByteArrayForWeixin(avatar.getDrawable());
            bundle.putByteArray("extra_share_bitmap", imageBytes);

            // The title is formatted with the star's name, the summary is the description, and the
            // URL carries the star id as its id query parameter.
            ShareManager.getInstance().shareWebUrl(getContext(),
                    getString(R.string.share_star_title_format, starBean.star.name),
                    starBean.star.description,
                    "http://www.share.example/star.html?id=" + starBean.star.id,
                    bundle);
        }

        if (!result) {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected boolean enableLogPage() {
        return false;
    }

    /**
     * Order matters here: views are bound first, then the arguments are read, then the works
     * request starts. The request reads starId, and its callback uses the bound viewPager and
     * slidingTabStrip.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            starId = bundle.getString("extra_id");
            tab = bundle.getString("extra_tab");
        }

        // This request runs independently of startLoad, so the tabs may appear before or after the
        // profile card is filled.
        getStartWorkList();

        scrollView.setOnScrollChangeListener(scrollListener);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        // Sizing is posted so that it runs after the scroll view has been laid out; heights read
        // before layout would be zero.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                setViewPagerHeight();
            }
        });

        cardContainer.setFocusable(true);
        cardContainer.setFocusableInTouchMode(true);
        cardContainer.requestFocus();
    }

    /**
     * Cross-fades the host's info area in and its toolbar title out over the first maxScroll
     * pixels. Example with maxScroll 200 and scrollY 50: alpha = 150/200 = 0.75, so the title
     * shows at 0.75 and the info area at 0.25. From 200 on, the info area is fully opaque and the
     * title hidden.
     */
    private void onTopScrolled(int scrollY) {
        StarActivity starActivity = (StarActivity) getActivity();
        LinearLayout infoArea = starActivity.getInfoAreaView();
        TextView titleView = starActivity.getToolbarTitleView();

        int maxScroll = YuwanApplication.get().getResources().getDimensionPixelOffset(R.dimen.star_card_top_scroll_height);
        if (scrollY >= maxScroll) {
            infoArea.setAlpha(1);
            titleView.setAlpha(0);
        } else {
            float alpha = (float)(maxScroll - scrollY) / (float)maxScroll;
            infoArea.setAlpha(1f - alpha);
            titleView.setAlpha(alpha);
        }
    }

    /**
     * Gives the pager the scroll view's height minus the top margin, the toolbar and the tab
     * strip, so it fills what remains of the screen once the card scrolls away. Example: 1600 - 24
     * - 112 - 96 = 1368 px. Nothing happens if the fragment has no activity.
     */
    private void setViewPagerHeight() {
        StarActivity starActivity = (StarActivity) getActivity();
        if (starActivity != null) {
            //卡片布局中给scrollView加了marginTop,所以这边需要先减去
            int marginTop = YuwanApplication.get().getResources().getDimensionPixelOffset(R.dimen.toolbar_margin);
            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
            layoutParams.height = scrollView.getHeight() - marginTop -
                    starActivity.getToolbar().getHeight() - (int) slidingTabStrip.getHeight();
            viewPager.setLayoutParams(layoutParams);
        }
    }

    /**
     * Maps the tab argument to a StarTabItem position by comparing tab keys. An empty argument or
     * an unknown key gives 0. Example: "news" is the third constant, so 2 is returned.
     */
    private int getCurrentTab() {
        if (!TextUtils.isEmpty(tab)) {
            for (int i = 0; i < StarTabItem.values().length; i++) {
                StarTabItem item = StarTabItem.values()[i];
                if (TextUtils.equals(item.tab, tab)) {
                    return i;
                }
            }
            return 0;
        } else {
            return 0;
        }
    }

    /**
     * Fetches the profile for starId. A null response, null data or a network error shows the
     * load-failure toast; otherwise bindData fills the card.
     */
    @Override
    protected void startLoad() {
        new RequestBuilder<StarBean>().method(Request.Method.GET)
                .url(YuwanApi.STAR_STAR)
                .type(new TypeToken<ContentModel<StarBean>>() {
                }.getType())
                .param("starId", starId)
                .listener(new Response.Listener<ContentModel<StarBean>>() {
                    @Override
                    public void onResponse(ContentModel<StarBean> response) {
                        if (!isAdded()) {
                            return;
                        }
                        if (response == null || response.getData() == null) {
                            toast(R.string.detail_toast_getinfo_failed, true);
                        } else {
                            bindData(response.getData());
                        }
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) {
                            return;
                        }
                        toast(R.string.detail_toast_getinfo_failed, true);
                    }
                })
                .submit();
    }

    /**
     * Calls the same profile endpoint only to refresh the fan count text from likecount after a
     * follow change. Null parts of the response and network errors leave the old count in place,
     * with no toast.
     */
    private void loadForFansCount() {
        new RequestBuilder<StarBean>().method(Request.Method.GET)
                .url(YuwanApi.STAR_STAR)
                .type(new TypeToken<ContentModel<StarBean>>() {
                }.getType())
                .param("starId", starId)
                .listener(new Response.Listener<ContentModel<StarBean>>() {
                    @Override
                    public void onResponse(ContentModel<StarBean> response) {
                        if (!isAdded()) {
                            return;
                        }
                        if (response != null && response.getData() != null && response.getData().star != null) {
                            fansCount.setText(NumberUtil.formatLargeCount(response.getData().star.likecount.intValue()));
                        }
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) {
                            return;
                        }
                    }
                })
                .submit();
    }

    /**
     * Writes the profile into the card and into the host's avatar and name views, and stores
     * starBean for clickFollow and sharing. When star is null, only the follow button is updated.
     * Property and reward rows are appended to their containers.
     */
    private void bindData(StarBean starBean) {
        final StarActivity starActivity = (StarActivity) getActivity();

        this.starBean = starBean;

        if (starBean.star != null) {
            if (!TextUtils.isEmpty(starBean.star.avatar)) {
                GlideUtil.loadAvatar(getContext(), starBean.star.avatar, avatar);
                GlideUtil.loadAvatar(getContext(), starBean.star.avatar, starActivity.getAvatarView());
            }

            name.setText(starBean.star.name);
            starActivity.getNameView().setText(starBean.star.name);

            // Gender is matched exactly against "MALE" and "FEMALE". Any other value, including
            // null, hides the icon with INVISIBLE, so its space stays in the layout.
            if (TextUtils.equals(starBean.star.gender,"MALE")) {
                gender.setImageResource(R.drawable.card_icon_boy);
            } else if (TextUtils.equals(starBean.star.gender,"FEMALE")) {
                gender.setImageResource(R.drawable.card_icon_girl);
            } else {
                gender.setVisibility(View.INVISIBLE);
            }

            fansCount.setText(NumberUtil.formatLargeCount(starBean.star.likecount.intValue()));

            String title = getString(R.string.star_description_title);
            // The localized title is placed before the description, and only that prefix is
            // grayed; the span ends at title.length(), so the description keeps the default color.
            SpannableStringBuilder style = new SpannableStringBuilder(title + starBean.star.description);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#737373")), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            description.setText(style);

            List<Pair<String, String>> properties = buildStarPropertyList(starBean.star);

            for (int i = 0; i < properties.size(); i++) {
                Pair<String, String> property = properties.get(i);

                View item = ViewUtil.inflate(getContext(), R.layout.list_item_star_info);

                TextView value = (TextView) item.findViewById(R.id.property_value);
                SpannableString spannableString = new SpannableString(property.first + property.second);
                // Only the label part, from 0 to the label's length, is grayed; the value keeps
                // the default color.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#737373")), 0, property.first.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                value.setText(spannableString);

                // Rows alternate between columns, with even indices on the left and odd on the
                // right. Five properties give three rows on the left and two on the right.
                if (i % 2 == 0) {
                    starInfoLeft.addView(item);
                } else {
                    starInfoRight.addView(item);
                }
            }

            List<Pair<String, String>> rewards = buildStarRewardList(starBean.star);
            for (int i = 0; i < rewards.size(); i++) {
                Pair<String, String> reward = rewards.get(i);

                View item = ViewUtil.inflate(getContext(), R.layout.list_item_star_achievement);

                TextView date = (TextView) item.findViewById(R.id.date);
                TextView value = (TextView) item.findViewById(R.id.title);

                date.setText(reward.first);
                value.setText(reward.second);

                // The last achievement hides its divider line, so the list does not end with a
                // separator.
                if (i == rewards.size() - 1) {
                    ImageView line = (ImageView) item.findViewById(R.id.line);
                    line.setVisibility(View.GONE);
                }

                starAchievementArea.addView(item);
            }

            // A malformed social JSON string throws and is ignored, leaving socialAddress
            // unchanged; the buttons below then reflect whatever value it holds.
            try {
                if (!TextUtils.isEmpty(starBean.star.social)) {
                    Gson gson = new Gson();
                    socialAddress = gson.fromJson(starBean.star.social, SocialAddress.class);
                }
            } catch (Exception e) {

            }

            // A button is enabled only when its address exists, which matches the checks in the
            // click handlers.
            weibo.setEnabled(socialAddress != null && !TextUtils.isEmpty(socialAddress.weibo));
            qq.setEnabled(socialAddress != null && !TextUtils.isEmpty(socialAddress.qqzone));
            weixin.setEnabled(socialAddress != null && !TextUtils.isEmpty(socialAddress.weixin));
            toutiao.setEnabled(socialAddress != null && !TextUtils.isEmpty(socialAddress.jinritoutiao));
            bilibili.setEnabled(socialAddress != null && !TextUtils.isEmpty(socialAddress.bilibili));
            zhihu.setEnabled(socialAddress != null && !TextUtils.isEmpty(socialAddress.zhihu));
        }

        // The selected state and label follow isSubscribe even when star is null.
        followButton.setSelected(starBean.isSubscribe);
        followButton.setText(starBean.isSubscribe ? R.string.followed : R.string.follow);
    }

    /**
     * Parses the reward string. Entries are separated by '|' and each must be exactly two
     * space-separated parts, date then title. Example: "2010 Award|2015 Prize" gives two pairs,
     * while an entry like "2010 Best Actor" splits into three parts and is dropped. Empty entries
     * are skipped.
     */
    private List<Pair<String, String>> buildStarRewardList(Star star) {
        List<Pair<String, String>> rewards = new ArrayList<>();

        if (!TextUtils.isEmpty(star.reward)) {
            String[] lines = star.reward.split("\\|");
            if (lines != null) {
                for (String line : lines) {
                    if (!TextUtils.isEmpty(line)) {
                        String[] infos = line.split(" ");
                        if (infos != null && infos.length == 2) {
                            rewards.add(new Pair<>(infos[0], infos[1]));
                        }
                    }
                }
            }
        }

    return rewards;
    }

    /**
     * Builds label/value pairs in a fixed order and adds only the fields that are present; that
     * order decides which column each row lands in.
     */
    private List<Pair<String, String>> buildStarPropertyList(Star star) {
        List<Pair<String, String>> properties = new ArrayList<>();

        if (!TextUtils.isEmpty(star.chineseName)) {
            properties.add(new Pair<>(getString(R.string.star_property_chinese_name), star.chineseName));
        }

        if (!TextUtils.isEmpty(star.englishName)) {
            properties.add(new Pair<>(getString(R.string.star_property_english_name), star.englishName));
        }

        if (!TextUtils.isEmpty(star.alias)) {
            properties.add(new Pair<>(getString(R.string.star_property_nick), star.alias));
        }

        if (!TextUtils.isEmpty(star.country)) {
            properties.add(new Pair<>(getString(R.string.star_property_nationality), star.country));
        }

        if (!TextUtils.isEmpty(star.nationality)) {
            properties.add(new Pair<>(getString(R.string.star_property_nation), star.nationality));
        }

        if (!TextUtils.isEmpty(star.constellation)) {
            properties.add(new Pair<>(getString(R.string.star_property_constellation), star.constellation));
        }

        if (!TextUtils.isEmpty(star.bloodType)) {
            properties.add(new Pair<>(getString(R.string.star_property_bloodtype), star.bloodType));
        }

        if (!TextUtils.isEmpty(star.birthPlace)) {
            properties.add(new Pair<>(getString(R.string.star_property_birthplace), star.birthPlace));
        }

        // Weight and height must be positive and are truncated to whole numbers before formatting,
        // so 65.8 becomes 65.
        if (star.weight != null && star.weight.doubleValue() > 0) {
            properties.add(new Pair<>(getString(R.string.star_property_weight), getString(R.string.star_weight_format, (int) star.weight.doubleValue())));
        }

        if (star.height != null && star.height.doubleValue() > 0) {
            properties.add(new Pair<>(getString(R.string.star_property_height), getString(R.string.star_height_format, (int) star.height.doubleValue())));
        }

        // A ready-made birth date string is used first. Otherwise a positive birthDate is
        // formatted through TimeUtil, and if neither is present there is no birth-date row.
        if (!TextUtils.isEmpty(star.birthDateStr)) {
            properties.add(new Pair<>(getString(R.string.star_property_birthdate), star.birthDateStr));
        } else if (star.birthDate > 0) {
            properties.add(new Pair<>(getString(R.string.star_property_birthdate), TimeUtil.formatBirthDate(star.birthDate)));
        }

        if (!TextUtils.isEmpty(star.career)) {
            properties.add(new Pair<>(getString(R.string.star_property_career), star.career));
        }

        if (!TextUtils.isEmpty(star.school)) {
            properties.add(new Pair<>(getString(R.string.star_property_graduated), star.school));
        }

        if (!TextUtils.isEmpty(star.agency)) {
            properties.add(new Pair<>(getString(R.string.star_property_talentagency), star.agency));
        }

        return properties;
    }

    //获取明星作品列表
    private void getStartWorkList() {
        // Posts starId to the "getContentStarVo" action; the body comes back as a raw string and
        // is parsed in the callback.
        Map<String, String> busParams = new HashMap<String, String>();
        busParams.put("starId", starId);
        //获取明星作品列表
        NetWork.getInstance().post("getContentStarVo",busParams,new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                if (!isAdded()) {
                    return;
                }
                // A type token keeps the generic StarWorkList payload type. isBeanSuccess then
                // decides whether the data is used.
                BaseResponse<StarWorkList> baseResponse = GsonUtil.getInstance().fromJson(response.body(),
                        new TypeToken<BaseResponse<StarWorkList>>() {
                        }.getType());
                if (ResponseUtils.getInstance().isBeanSuccess(baseResponse,true)) {
                    list = baseResponse.getData().getStarWorksList();
                    // The null check skips tab setup when the pager is not bound; list is still
                    // stored.
                    if (viewPager != null) {
                        viewPager.setAdapter(new StarPagerAdapter(getChildFragmentManager()));
                        slidingTabStrip.setViewPager(viewPager);
                        int currentTab = getCurrentTab();
                        // Page 0 is already shown after setAdapter, so only a nonzero position
                        // needs a jump. The enum position maps to the server tab whose index is
                        // one higher.
                        for (int i = 1; i < list.size() && !TextUtils.isEmpty(tab); i++) {
                            // The loop runs only when a tab argument was given. For "news"
                            // (position 2) it looks for the entry whose index is 3 and selects
                            // that entry's pager position.
                            if (list.get(i).getIndex() == currentTab + 1) {
                                viewPager.setCurrentItem(i, true);
                                break;
                            }
                        }
                    }
                }
            }

            // Transport failures are ignored, so the pager stays without tabs.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    /**
     * Creates one tab fragment per server entry, choosing the class from the entry's index; tab
     * titles come from the entry's type name.
     */
    private class StarPagerAdapter extends FragmentPagerAdapter {
        private SparseArray<Fragment> fragments = new SparseArray<>();
        public StarPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Starts from any fragment cached for this position. For an index outside 1 to 6, that
            // cached value is returned, and it is null the first time.
            Fragment fragment = fragments.get(position);
            if (list.get(position).getIndex() == 1) {
                fragment = new StarWorkFragment();
            } else if (list.get(position).getIndex() == 2) {
                fragment = new StarVideoFragment();
            } else if (list.get(position).getIndex() == 3) {
                fragment = new StarNewsFragment();
            } else if (list.get(position).getIndex() == 4) {
                fragment = new StarPerpheryFragment();
            } else if (list.get(position).getIndex() == 5) {
                fragment = new StarAlbumFragment();
            } else if (list.get(position).getIndex() == 6) {
                fragment = new StarCalendarFragment();
            }
            // Each new fragment gets starId under the same "extra_id" key this fragment reads, and
            // is cached by position.
            if (fragment != null) {
                Bundle bundle = new Bundle();
                bundle.putString("extra_id", starId);
                fragment.setArguments(bundle);

                fragments.append(position, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Requires list to be non-null; it is assigned before this adapter is created.
            return list.size();
        }

        @Override
        public String getPageTitle(int position) {
            return list.get(position).getTypeName();
        }
    }

    /**
     * Declaration order sets the positions that getCurrentTab returns, and position plus one is
     * compared with the server tab index, so WORK pairs with index 1 and CALENDAR with 6. Titles
     * are resolved from the application context when the enum is first initialized.
     */
    enum StarTabItem {
        WORK(GlobalConfig.getAppContext().getString(R.string.star_tab_work), "work", StarWorkFragment.class),
        VIDEO(GlobalConfig.getAppContext().getString(R.string.star_tab_video), "video", StarVideoFragment.class),
        NEWS(GlobalConfig.getAppContext().getString(R.string.star_tab_news), "news", StarNewsFragment.class),
        PERIPHERY(GlobalConfig.getAppContext().getString(R.string.star_tab_periphery), "periphery", StarPerpheryFragment.class),
        ALBUM(GlobalConfig.getAppContext().getString(R.string.star_tab_album), "album", StarAlbumFragment.class),
        CALENDAR(GlobalConfig.getAppContext().getString(R.string.star_tab_calendar), "calendar", StarCalendarFragment.class);

        private String title;
        private String tab;
        private Class<? extends Fragment> fragment;

        StarTabItem(String title, String tab, Class<? extends Fragment> fragment) {
            this.title = title;
            this.tab = tab;
            this.fragment = fragment;
        }
    }
}
