/*
 * Handles the register button: it checks the inherited form, posts phone, code and password, and
 * on success stores the access token, announces the login, refreshes profile and finance data,
 * then asks the server for the register coin config. That config decides whether a gift dialog is
 * shown or the activity just finishes, and a failed config request also finishes it. Every network
 * callback returns early once the fragment is detached, so late replies never reach a gone screen.
 * The inherited progressDialog field is shared between the click handler, which shows it, and the
 * callbacks, which dismiss it.
 */
package com.velsania.yuwan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.dialog.RegisterSuccessDialog;
import com.velsania.yuwan.dialog.YuwanProgressDialog;
import com.velsania.yuwan.event.LoginSuccessEvent;
import com.velsania.yuwan.model.ConfigModel;
import com.velsania.yuwan.model.GetCoinConfig;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.NetWork;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.net.bean.RegisterBean;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.request.RequestCenter;
import com.velsania.yuwan.util.LogUtil;
import com.velsania.yuwan.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注册页
 */
public class UserRegisterFragment extends UserForgetFragment {
    /**
     * 注册按钮
     */
    @OnClick(R.id.register_button)
    void regisger() {
        // When the inherited form check fails, nothing is sent and no progress dialog appears.
        if (checkInfoValid()) {
            Map<String,String> busParams = new HashMap<>();
            busParams.put("telephone", phone.getText().toString());
            busParams.put("verifyCode", authcode.getText().toString());
            busParams.put("password", password.getText().toString());
            // No inviter is ever passed from this screen; the id is always the string "0".
            busParams.put("inviterId", "0");
            NetWork.getInstance().post("register", busParams,new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The reply can arrive after the fragment is removed; this guard keeps the
                    // later getActivity() and getString() calls from running without an activity.
                    if (!isAdded()) {
                        return;
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    LogUtil.e(String.valueOf(response.body()));
                    // Success is checked twice: first on the raw HTTP response, then on the parsed
                    // body's own status. If the first check fails, the dialog is already dismissed
                    // and the user sees nothing further.
                    if(ResponseUtils.getInstance().isSuccess(response)){
                        BaseResponse<RegisterBean> baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<RegisterBean>>() {
                        }.getType());
                        if(ResponseUtils.getInstance().isBeanSuccess(baseResponse,false)){
                            // 注册成功
                            if (!TextUtils.isEmpty(baseResponse.getData().getAccessToken())) {
                                // The user counts as logged in only when a non-empty token comes
                                // back. Without one, the steps below still run but no login event
                                // is posted and no result is set.
                                GlobalConfig.saveAuth(baseResponse.getData().getAccessToken());
                                // 发送登录成功的信号
                                EventBus.getDefault().post(new LoginSuccessEvent());

                                // The calling activity receives RESULT_OK only when a token was
                                // saved.
                                getActivity().setResult(Activity.RESULT_OK);
                            }
                            // These refreshes run whether or not a token was stored.
                            RequestCenter.requestProfile();
                            RequestCenter.requestUserFinanceBean();
                            toast(R.string.user_toast_register_success,false);
                            // This call ends the screen: it either opens the gift dialog or
                            // finishes the activity.
                            loadRegisterConfig();
                        }else{
                            // On a business failure the server's sub-message is shown and the form
                            // stays open, so the user can correct it and resend.
                            ToastUtil.showShort(baseResponse.getSubMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (!isAdded()) {
                        return;
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Some throwables carry no message, so toString() is used to still show
                    // something.
                    ToastUtil.showShort(t.getMessage() != null ? t.getMessage() : t.toString());
                }
            });

            // The dialog is created after the request starts, which is why both callbacks check
            // progressDialog for null before dismissing it.
            progressDialog = new YuwanProgressDialog(getContext(),
                    R.style.CustomProgressDialog);
            progressDialog.setText(getString(R.string.submit_register));
            progressDialog.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this class's click handler onto the view already built by the parent.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Fetches the register coin config and closes the screen unless the config asks for a gift
     * dialog.
     */
    private void loadRegisterConfig(){
        new RequestBuilder<ConfigModel>()
                .method(Request.Method.GET)
                .url(YuwanApi.REGISTER_COIN_CONFIG)
                .type(new TypeToken<ConfigModel>(){}.getType())
                .listener(new com.android.volley.Response.Listener<ConfigModel>() {
                    @Override
                    public void onResponse(ConfigModel response) {
                        if (getActivity() == null) {
                            return;
                        }
                        // The data field is itself a JSON string and is parsed a second time into
                        // GetCoinConfig. It is only used when code is 0 and the string is
                        // non-empty.
                        if(response != null && response.getCode() == 0 && !TextUtils.isEmpty(response.getData())) {
                            GetCoinConfig getCoinConfig = new Gson().fromJson(response.getData(), GetCoinConfig.class);
                            // Only an online config shows the dialog; the return skips finish(),
                            // so the activity stays open behind it.
                            if (getCoinConfig != null && getCoinConfig.online){
                                //显示赠送弹窗
                                RegisterSuccessDialog dialog = new RegisterSuccessDialog(getActivity(), getCoinConfig);
                                dialog.show();
                                return;
                            }
                        }
                        // A null response, a non-zero code, empty data, or an offline config all
                        // finish the activity.
                        getActivity().finish();
                    }
                })
                .errorListener(new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (getActivity() == null) {
                            return;
                        }
                        // A failed config request still closes the screen, because registration
                        // has already succeeded by this point.
                        getActivity().finish();
                    }
                }).submit();
    }

    @Override
    protected int getLayoutResId() {
        // Supplies the register layout in place of the parent's.
        return R.layout.fragment_user_register;
    }
}
