/*
 * Hosts the Youzan shop in the YouzanBrowser supplied by the parent web view fragment and keeps
 * the shop's session in step with the app login. When the page asks for auth, a logged-in user
 * gets a token from YOUZAN_LOGIN, while a logged-out user is either sent to the login screen or
 * given a guest token from YOUZAN_TOKEN. Both token replies are turned into a YouzanToken and
 * passed to sync, and any failure calls syncNot. Login and file chooser results both return
 * through onActivityResult and are split by REQUEST_LOGIN. The toolbar back icon is hidden on the
 * shop homepage and shown on every other page.
 */
package com.velsania.yuwan.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.activity.TabHomeActivity;
import com.velsania.yuwan.activity.ToolbarActivity;
import com.velsania.yuwan.bean.YZToken;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ContentModel;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.request.RequestBuilder;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.basic.YouzanBrowser;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;

import org.json.JSONObject;

/**
 * 有赞商城
 */
public class YouzanFragment extends YouzanWebViewFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Login results are routed by this code. Any other request code goes to
     * receiveFile, so chooser request codes must not equal 1001.
     */
    private static final int REQUEST_LOGIN = 1001;

    /**
     * Set in setupViews() and used by every subscriber and callback, so it is null until
     * onViewCreated has run.
     */
    private YouzanBrowser mView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupViews() must run first, because setupYouzan() subscribes on mView.
        setupViews(view);
        setupYouzan();

        // The page loads only after the subscriptions are in place, so auth and chooser events
        // from the first page reach the handlers.
        mView.loadUrl("https://h5.youzan.com/v2/showcase/homepage?alias=SHOP_ALIAS");
    }

    private void setupViews(View contentView) {
        mView = getWebView();
    }

    private void setupYouzan() {
        mView.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, boolean needLogin) {
                // A stored, non-empty auth value is taken to mean the user is logged in to the
                // app.
                if (!TextUtils.isEmpty(GlobalConfig.getAuth())) {
                    // 已登录，去拿token
                    requestLogin();
                } else {
                    if (needLogin) {
                        // 未登录且需要登录，弹出登陆页
                        NavigateManager.navigateForResult(YouzanFragment.this, "yuwan://user/login", REQUEST_LOGIN);
                    } else {
                        // 未登录，获取游客token
                        requestInitToken();
                    }
                }
            }
        });
        mView.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException {
                // The chooser result comes back through onActivityResult and reaches receiveFile,
                // with null data unless RESULT_OK.
                startActivityForResult(intent, requestCode);
            }
        });
        // Page state events are received but ignored.
        mView.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
            }
        });
        mView.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel data) {
                // The description is followed directly by the link, with no separator between
                // them.
                String content = data.getDesc() + data.getLink();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, content);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, data.getTitle());
                // NEW_TASK lets the share target open in its own task.
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
        mView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This is an exact string match, so the homepage URL with any extra query or
                // fragment counts as another page and shows the back icon.
                if (TextUtils.equals(url, "https://h5.youzan.com/v2/showcase/homepage?alias=SHOP_ALIAS")) {
                    hideBackButton();
                } else {
                    showBackButton();
                }
            }
        });
    }

    /**
     * Packs the three token fields into JSON for the SDK. It returns null if building fails, and
     * callers treat that like a failed request.
     */
    private YouzanToken buildYouzanToken(YZToken yzToken){
        YouzanToken youzanToken = null;
        try {
            JSONObject jsobObj = new JSONObject();
            jsobObj.put("access_token", yzToken.access_token);
            jsobObj.put("cookie_key", yzToken.cookie_key);
            jsobObj.put("cookie_value", yzToken.cookie_value);
            youzanToken = new YouzanToken(jsobObj);
        } catch (Exception e){

        }
        return youzanToken;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sign view is hidden only when this fragment sits inside the tab home activity.
        if (getActivity() instanceof TabHomeActivity) {
            TabHomeActivity tabHomeActivity = ((TabHomeActivity) getActivity());
            tabHomeActivity.setSignViewGone();
        }
    }

    /**
     * Runs when the page asks for auth while the app has a session, and again after the login
     * screen returns RESULT_OK.
     */
    private void requestLogin() {
        new RequestBuilder<ContentModel<YZToken>>()
                .method(Request.Method.POST)
                .url(YuwanApi.YOUZAN_LOGIN)
                .type(new TypeToken<ContentModel<YZToken>>() {
                }.getType())
                .listener(new Response.Listener<ContentModel<YZToken>>() {
                    @Override
                    public void onResponse(ContentModel<YZToken> response) {
                        // Late replies are dropped once the fragment is detached.
                        if (!isAdded()) {
                            return;
                        }
                        // A usable reply needs code 0 and non-null data; anything else tells the
                        // browser that no session is available.
                        if (response != null && response.getCode() == 0 && response.getData() != null) {
                            YZToken yzToken = ((ContentModel<YZToken>) response).getData();
                            YouzanToken youzanToken = buildYouzanToken(yzToken);
                            if (youzanToken != null) {
                                mView.sync(youzanToken);
                            } else {
                                mView.syncNot();
                                toast(R.string.toast_token_failed, true);
                            }
                        } else {
                            mView.syncNot();
                            toast(R.string.toast_token_failed, true);
                        }

                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) {
                            return;
                        }
                        // On a network error, the browser is still told there is no session, so
                        // the page is not left waiting.
                        mView.syncNot();
                        toast(R.string.toast_network_error, true);
                    }
                }).submit();
    }

    /**
     * Fetches a guest token for a logged-out user on a page that does not require login. The reply
     * is handled the same way as in requestLogin().
     */
    private void requestInitToken() {
        new RequestBuilder<ContentModel<YZToken>>()
                .method(Request.Method.POST)
                .url(YuwanApi.YOUZAN_TOKEN)
                .type(new TypeToken<ContentModel<YZToken>>() {
                }.getType())
                .listener(new Response.Listener<ContentModel<YZToken>>() {
                    @Override
                    public void onResponse(ContentModel<YZToken> response) {
                        if (!isAdded()) {
                            return;
                        }
                        // Guest tokens pass the same code and data checks as login tokens.
                        if (response != null && response.getCode() == 0 && response.getData() != null) {
                            YZToken yzToken = ((ContentModel<YZToken>) response).getData();
                            YouzanToken youzanToken = buildYouzanToken(yzToken);
                            if (youzanToken != null) {
                                mView.sync(youzanToken);
                            } else {
                                mView.syncNot();
                                toast(R.string.toast_token_failed, true);
                            }
                        } else {
                            mView.syncNot();
                            toast(R.string.toast_token_failed, true);
                        }
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) {
                            return;
                        }
                        // The browser is released from waiting even though no token was obtained.
                        mView.syncNot();
                        toast(R.string.toast_network_error, true);
                    }
                }).submit();
    }

    @Override
    protected int getWebViewId() {
        return R.id.view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youzan;
    }

    @Override
    public boolean onBackPressed() {
        // Without a web view, returning false leaves back handling to the activity.
        if (getWebView() != null) {
            YouzanBrowser webView = getWebView();
            // Back first walks the shop page's own history and is consumed while any history
            // remains.
            if (webView.pageCanGoBack()) {
                webView.pageGoBack();
                return true;
            } else {
                // At the start of the history the icon is hidden and false is returned, so the
                // activity handles back itself.
                hideBackButton();
                return false;
            }
        } else {
            return false;
        }
    }

    private void hideBackButton() {
        // The host activity must be a ToolbarActivity, or this cast throws.
        ToolbarActivity toolbarActivity = (ToolbarActivity) getActivity();
        toolbarActivity.getToolbar().setNavigationIcon(null);
    }

    private void showBackButton() {
        ToolbarActivity toolbarActivity = (ToolbarActivity) getActivity();
        toolbarActivity.getToolbar().setNavigationIcon(R.drawable.nav_back);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the current shop page.
        mView.reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                // 登录成功，重新拿有赞token
                requestLogin();
            } else {
                // A cancelled or failed login tells the browser there is no session, instead of
                // leaving the auth request unanswered.
                mView.syncNot();
            }
        } else {
            // Any other request code is treated as a file chooser result, with its data passed
            // only when the result is RESULT_OK.
            mView.receiveFile(requestCode, resultCode == Activity.RESULT_OK ? data : null);
        }
    }
}
