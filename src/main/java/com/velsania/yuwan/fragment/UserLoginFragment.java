/*
 * Signs the user in, either with phone and password or through WeChat, Weibo or QQ. Phone login
 * posts the credentials through NetWork and parses the reply into BaseResponse<LoginBean>. Each
 * third-party path first gets a platform token and hands it to authLogin, which posts it together
 * with a platform name. WeChat returns its result as an AccessTokenEvent over EventBus, while
 * Weibo and QQ return through onActivityResult, which uses the loginType field set by the last
 * tapped button to pick the SDK handler. On success both paths save the token with
 * GlobalConfig.saveAuth, set the activity result to OK, start the user and finance requests and
 * finish the activity.
 */
package com.velsania.yuwan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.dialog.YuwanProgressDialog;
import com.velsania.yuwan.event.AccessTokenEvent;
import com.velsania.yuwan.model.AuthModel;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.NetWork;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.net.bean.LoginBean;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.request.RequestCenter;
import com.velsania.yuwan.third.Constant;
import com.velsania.yuwan.util.LogUtil;
import com.velsania.yuwan.util.NetworkUtil;
import com.velsania.yuwan.util.StringUtils;
import com.velsania.yuwan.util.ToastUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登陆
 */

public class UserLoginFragment extends BaseFragment {

    /**
     * Request code for the register screen; onActivityResult checks it before any SDK routing, so
     * a register result never reaches the Weibo or QQ handlers.
     */
    public static final int REQUEST_REGISTER = 1001;

    @BindView(R.id.phone)
    EditText phone;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.third_weixin)
    LinearLayout thirdWeixin;

    @BindView(R.id.third_weibo)
    LinearLayout thirdWeibo;

    @BindView(R.id.third_qq)
    LinearLayout thirdQQ;

    /**
     * Shared by phone and third-party login; each submit replaces it, and the callbacks dismiss
     * the current one.
     */
    private YuwanProgressDialog progressDialog;

    @OnClick(R.id.login_button)
    void login() {

        // Checks run in this order: empty phone, empty password, no network, phone format. The
        // first failure shows one toast and nothing is sent.
        if (TextUtils.isEmpty(phone.getText().toString())) {
            ToastUtil.showShort(getResources().getString(R.string.user_toast_no_phone));
        } else if (TextUtils.isEmpty(password.getText().toString())) {
            ToastUtil.showShort(getResources().getString(R.string.user_toast_no_password));
        } else if (!NetworkUtil.isNetworkConnected()) {
            toast(R.string.user_toast_failed_no_network, true);
        } else if (!StringUtils.isMobileNO(phone.getText().toString())) {
            ToastUtil.showShort(getResources().getString(R.string.user_toast_phone_invalid));
        } else {

            Map<String, String> busParams = new HashMap<String, String>();
            busParams.put("telephone", phone.getText().toString());
            busParams.put("password", password.getText().toString());

            // Posts to the newLogin endpoint with telephone and password as the parameters.
            NetWork.getInstance().post("newLogin", busParams, new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Guards against a reply that arrives after the fragment has left its
                    // activity.
                    if (isAdded()) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // The HTTP reply must pass isSuccess, then the parsed body must pass
                        // isBeanSuccess; only then is the user signed in.
                        if (ResponseUtils.getInstance().isSuccess(response)) {
                            BaseResponse<LoginBean> resp = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<LoginBean>>() {
                            }.getType());
                            if (ResponseUtils.getInstance().isBeanSuccess(resp, true)) {
                                // The token is saved and RESULT_OK is set only when the token is
                                // non-empty, but the user requests and finish run either way.
                                if (!TextUtils.isEmpty(resp.getData().getAccessToken())) {
                                    GlobalConfig.saveAuth(resp.getData().getAccessToken());
                                    getActivity().setResult(Activity.RESULT_OK);
                                }
                                RequestCenter.otherLoginRequestUser();
                                RequestCenter.requestUserFinanceBean();

                                getActivity().finish();
                            } else {
                                // Shows the server's sub-message as the reason for the failure.
                                ToastUtil.showShort(resp.getSubMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Only dismisses the dialog, without the isAdded check used in onResponse.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });

            progressDialog = new YuwanProgressDialog(getContext(), R.style.CustomProgressDialog);
            progressDialog.setText(getString(R.string.submit_login));
            progressDialog.show();

        }
    }

    @OnClick(R.id.forget_password)
    void forgetPassword() {
        // Opens the forget-password screen by its route; no result is expected back.
        NavigateManager.navigateTo(getContext(), "yuwan://user/forget");
    }

    @OnClick(R.id.register_user)
    void registerUser() {
        // Started for a result so that a completed registration can close this screen too; see
        // onActivityResult.
        NavigateManager.navigateForResult(this, "yuwan://user/register", REQUEST_REGISTER);
    }

    @OnClick(R.id.third_weixin)
    void weixinLogin() {
        // loginType is set before each SDK call so onActivityResult knows which handler to feed.
        loginType = ThirdLoginType.WEIXIN;
        //微信登陆
        SendAuth.Req req = new SendAuth.Req();
        // Asks WeChat for the user-info scope; the answer does not come back here but as an
        // AccessTokenEvent handled by onMessageEvent.
        req.scope = "snsapi_userinfo";
        req.state = "yuwan_wechat_login";
        weixinApi.sendReq(req);
    }

    @OnClick(R.id.third_weibo)
    void weiboLogin() {
        loginType = ThirdLoginType.WEIBO;
        //微博登陆
        ssoHandler = new SsoHandler(getActivity());
        ssoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(Oauth2AccessToken token) {
                // Forwards the Weibo access token to the backend under platform WEIBO.
                authLogin(token.getToken(), "WEIBO");
            }

            @Override
            public void cancel() {
            }

            @Override
            public void onFailure(WbConnectErrorMessage errorMessage) {
                toast(R.string.user_toast_login_failed, true);
            }
        });
    }

    /**
     * Shared by qqLogin and onActivityResult, so the QQ SDK reports to the same listener on both
     * routes.
     */
    private IUiListener uiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            JSONObject obj = (JSONObject) response;
            // A null reply, a reply without access_token, or a JSONException all fall through to
            // the failure toast; the return after authLogin skips that toast on success.
            if (obj != null && obj.has("access_token")) {
                try {
                    String token = obj.getString("access_token");
                    LogUtil.e("三方登陆成功!");
                    authLogin(token, "QQ");
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            toast(R.string.user_toast_login_failed, true);
        }

        @Override
        public void onError(UiError e) {
            toast(R.string.user_toast_login_failed, true);
        }

        // Cancel leaves the screen as it is, with no toast.
        @Override
        public void onCancel() {

        }
    };

    @OnClick(R.id.third_qq)
    void qqLogin() {
        loginType = ThirdLoginType.QQ;
        //qq登陆
        tencentApi.login(this, Constant.QQ_SCOPE, uiListener);
    }

    private IWXAPI weixinApi;// weixin api接口

    private Tencent tencentApi;// tencent api接口

    private SsoHandler ssoHandler;

    /**
     * 微信回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccessTokenEvent event) {
        // The whole event is serialized to JSON and sent as the access_token value, not as a
        // single token string.
        String accessToken = new Gson().toJson(event);

        authLogin(accessToken, "WEIXIN");
    }

    /**
     * Shared by every third-party path. It posts the token and platform name. On code 0 with
     * non-empty data it saves that data as the auth token and sets RESULT_OK, then requests user
     * and finance data and finishes the activity. A null reply, a non-zero code or a network error
     * gives the failure toast.
     */
    private void authLogin(String accessToken, String platform) {
        new RequestBuilder<AuthModel>()
                .method(Request.Method.POST)
                .url(YuwanApi.AUTH_LOGIN)
                .type(new TypeToken<AuthModel>() {
                }.getType())
                .param("access_token", accessToken)
                .param("platform", platform)
                .listener(new com.android.volley.Response.Listener<AuthModel>() {
                    @Override
                    public void onResponse(AuthModel response) {
                        if (isAdded()) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            if (response != null && response.getCode() == 0) {
                                if (!TextUtils.isEmpty(response.getData())) {
                                    GlobalConfig.saveAuth(response.getData());
                                    LogUtil.e("登陆接口调用成功!");
                                    getActivity().setResult(Activity.RESULT_OK);
                                }
                                RequestCenter.otherLoginRequestUser();
                                RequestCenter.requestUserFinanceBean();

                                getActivity().finish();
                            } else {
                                toast(R.string.user_toast_login_failed, true);
                            }
                        }
                    }
                })
                .errorListener(new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (isAdded()) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            toast(R.string.user_toast_login_failed, true);
                        }
                    }
                })
                .submit();

        // Created after submit; the listeners check for null before dismissing.
        progressDialog = new YuwanProgressDialog(getContext(), R.style.CustomProgressDialog);
        progressDialog.setText(getString(R.string.submit_login));
        progressDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so a WeChat result can still be delivered while the
        // WeChat screen is in front.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_login;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        // The SDK objects are created here, so the third-party tap handlers rely on the view
        // having been created first.
        initWeixinSdk();
        initTencentSDK();
    }

    private void initWeixinSdk() {
        // Registers the app id with WeChat before any SendAuth request is sent.
        weixinApi = WXAPIFactory.createWXAPI(getContext(), Constant.WEIXIN_API_ID, true);
        weixinApi.registerApp(Constant.WEIXIN_API_ID);
    }

    private void initTencentSDK() {
        // Created with the application context rather than the activity.
        tencentApi = Tencent.createInstance(Constant.QQ_APP_ID, getContext().getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful registration counts as a login: the OK result is passed on and this
        // activity closes too.
        if (requestCode == REQUEST_REGISTER) {
            if (resultCode == Activity.RESULT_OK) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
            return;
        }
        // Only Weibo and QQ are routed here; WeChat results arrive through onMessageEvent.
        // loginType is null until a third-party button is tapped, and then nothing is forwarded.
        if (loginType == ThirdLoginType.WEIBO) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        } else if (loginType == ThirdLoginType.QQ) {
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
        }
    }

    /**
     * Which third-party button was tapped last; only onActivityResult reads it.
     */
    enum ThirdLoginType {
        WEIBO, WEIXIN, QQ
    }

    /**
     * Overwritten by each third-party tap, so tapping a different button changes where the next
     * activity result goes.
     */
    private ThirdLoginType loginType;
}
