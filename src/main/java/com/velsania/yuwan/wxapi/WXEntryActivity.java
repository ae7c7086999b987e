/*
 * Receives result callbacks from the WeChat SDK. Each launch creates the API, registers the app id
 * and passes the intent to handleIntent, which calls onResp. The activity then finishes, so it
 * never shows a screen. An auth result (type 1) with a code is exchanged with the server for an
 * access token and openid, which are posted as an AccessTokenEvent. A share result (type 2)
 * reports success or failure, clears the share token and posts a ShareFinishEvent.
 */
package com.velsania.yuwan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.WXAuthBean;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.event.AccessTokenEvent;
import com.velsania.yuwan.model.AuthModel;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.share.ShareFinishEvent;
import com.velsania.yuwan.third.Constant;
import com.velsania.yuwan.util.ShareUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI mWxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mWxApi = WXAPIFactory.createWXAPI(this, Constant.WEIXIN_API_ID, false);
		mWxApi.registerApp(Constant.WEIXIN_API_ID);

		mWxApi.handleIntent(getIntent(), this);
		// Finishes right after dispatching the result, so later toasts use the application context
		// rather than this activity.
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		mWxApi.handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp baseResp) {
		// 1: 登录授权结果
		if (baseResp.getType() == 1) {
			// The cast relies on type 1 being the auth response.
			SendAuth.Resp resp = (SendAuth.Resp) baseResp;
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				// An empty code sends no request and shows no toast.
				if (!TextUtils.isEmpty(resp.code)) {
					new RequestBuilder<AuthModel>().method(Request.Method.POST)
							.url(YuwanApi.AUTH_TOKEN)
							.type(new TypeToken<AuthModel>() {
							}.getType())
							.param("platform", "WEIXIN")
							.param("code", resp.code)
							.listener(new Response.Listener<AuthModel>() {
								@Override
								public void onResponse(AuthModel response) {
									// Stays true unless the response code is 0 and the parsed data
									// has both access_token and openid. Any other outcome,
									// including a JSON parse exception, ends in the login-failed
									// toast.
									boolean error = true;
									if (response != null && response.getCode() == 0
											&& !TextUtils.isEmpty(response.getData())) {
										try {
											// The response data is itself a JSON string, parsed
											// here into WXAuthBean.
											WXAuthBean wxAuthBean = new Gson().fromJson(response.getData(), WXAuthBean.class);
											if (!TextUtils.isEmpty(wxAuthBean.access_token)
													&& !TextUtils.isEmpty(wxAuthBean.openid)) {
												error = false;
												EventBus.getDefault().post(
														new AccessTokenEvent(
																wxAuthBean.access_token, wxAuthBean.openid));
											}
										}catch (Exception e){
											e.printStackTrace();
										}

									}
									if(error){
										Toast.makeText(GlobalConfig.getAppContext(),
												R.string.user_toast_login_failed, Toast.LENGTH_LONG)
												.show();
									}
								}
							})
							.errorListener(new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									Toast.makeText(GlobalConfig.getAppContext(),
											R.string.user_toast_login_failed, Toast.LENGTH_LONG)
											.show();
								}
							}).submit();
				}
			}


		// 2: 分享结果
		} else if (baseResp.getType() == 2) {
			// A user cancel shows no toast. Success and every other error code still clear the
			// share token and post ShareFinishEvent.
			if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
				ShareUtil.onShareSuccess();
			} else if (baseResp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
				Toast.makeText(this, R.string.toast_share_failed, Toast.LENGTH_LONG).show();
			}
			ShareUtil.clearShareToken();
			EventBus.getDefault().post(new ShareFinishEvent());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
