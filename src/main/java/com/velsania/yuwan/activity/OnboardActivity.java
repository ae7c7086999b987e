/*
 * Requests the onboarding ad list once from onCreate, then either shows an ad screen with a
 * countdown that ticks once a second or goes straight to the home route. The leaving flag is the
 * shared guard: goHome and onDestroy both set it, and both the answer listener and goHome check
 * it, so home is opened at most once and an answer that arrives after leaving does nothing. The
 * countdown is a Runnable that reposts itself on a Handler, and every exit path removes the
 * pending tick before the activity finishes. The skip and more buttons both end in goHome.
 */
package com.velsania.yuwan.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.velsania.yuwan.bean.BannerBean;
import com.velsania.yuwan.bean.GroupEntityBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.util.GlideUtil;

/**
 * 启动页: the splash stays until the onboarding ad answer arrives. An ad (the first banner of the
 * answer) is shown with a countdown; when it ends, or on skip, the main screen opens. No ad, an
 * error answer or a network error goes straight on.
 */
public class OnboardActivity extends AppCompatActivity {
    /**
     * Seconds the ad stays on screen.
     */
    private static final int AD_SECONDS = 3;

    @BindView(R.id.launch_page)
    RelativeLayout launchPage;
    @BindView(R.id.ad_page)
    RelativeLayout adPage;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.count_down)
    TextView countDown;

    /**
     * Set only by showAd, so it stays null when no ad was shown; clickMore checks for that.
     */
    private BannerBean ad;
    /**
     * Set to AD_SECONDS by showAd and lowered by one on each tick.
     */
    private int secondsLeft;
    /**
     * Set once the main screen is opened, so a late answer or tick does nothing.
     */
    private boolean leaving = false;
    private Handler handler = new Handler();

    private Runnable countDownTick = new Runnable() {
        @Override
        public void run() {
            // With AD_SECONDS 3, showAd shows 3, the ticks at one and two seconds show 2 and 1,
            // and the tick at three seconds reaches 0 and calls goHome, so the ad stays about
            // three seconds.
            secondsLeft--;
            if (secondsLeft <= 0) {
                goHome();
            } else {
                countDown.setText(getString(R.string.onboard_count_down_format, secondsLeft));
                // The tick reposts itself, so the chain stops only when goHome or onDestroy
                // removes the pending tick.
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboard);
        ButterKnife.bind(this);
        loadAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set here so that an answer arriving after destruction returns early instead
        // of opening home from a destroyed activity.
        leaving = true;
        handler.removeCallbacks(countDownTick);
    }

    private void loadAd() {
        new RequestBuilder<ListModel<GroupEntityBean>>()
                .method(Request.Method.GET)
                .url(YuwanApi.GROUP_ONBOARD_ADS)
                .type(new TypeToken<ListModel<GroupEntityBean>>() {
                }.getType())
                .listener(new Response.Listener<ListModel<GroupEntityBean>>() {
                    @Override
                    public void onResponse(ListModel<GroupEntityBean> response) {
                        if (leaving) {
                            return;
                        }
                        BannerBean banner = null;
                        // A null answer, a non-zero code or null data all leave banner null and
                        // lead to goHome.
                        if (response != null && response.getCode() == 0 && response.getData() != null) {
                            for (GroupEntityBean entity : response.getData()) {
                                // Entities without a banner or without a cover are skipped, and
                                // the first usable one wins.
                                if (entity.banner != null && entity.banner.cover != null) {
                                    banner = entity.banner;
                                    break;
                                }
                            }
                        }
                        if (banner != null) {
                            showAd(banner);
                        } else {
                            goHome();
                        }
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error path does not check leaving itself; goHome does.
                        goHome();
                    }
                })
                .submit();
    }

    private void showAd(BannerBean banner) {
        ad = banner;
        // The splash is hidden only once an ad is really shown.
        launchPage.setVisibility(View.GONE);
        adPage.setVisibility(View.VISIBLE);
        // The cover is known to be non-null here, because onResponse passes only a banner whose
        // cover is set.
        GlideUtil.loadCover(banner.cover.url, cover);
        secondsLeft = AD_SECONDS;
        countDown.setText(getString(R.string.onboard_count_down_format, secondsLeft));
        // The first tick comes one second after the initial number is shown.
        handler.postDelayed(countDownTick, 1000);
    }

    /**
     * Opens the ad's target on top of the main screen: a yuwan:// route as it is, any other
     * address in the web screen. An ad without a url only skips.
     */
    @OnClick(R.id.more)
    void clickMore() {
        // The url is read before goHome finishes the activity; it is null when no ad was shown.
        String url = ad != null ? ad.url : null;
        // goHome runs first, so the countdown is stopped and the home route is started before the
        // ad target.
        goHome();
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("yuwan://")) {
                NavigateManager.navigateTo(this, url);
            } else {
                NavigateManager.navigateToWeb(this, url);
            }
        }
    }

    @OnClick(R.id.skip_area)
    void skipAd() {
        goHome();
    }

    private void goHome() {
        if (leaving) {
            return;
        }
        // The flag is set before anything else, so a second caller (a tick, a skip, the answer or
        // the error) returns at the check above.
        leaving = true;
        handler.removeCallbacks(countDownTick);
        NavigateManager.navigateTo(this, "yuwan://home/");
        finish();
    }
}
