/*
 * Static fire-and-forget GET requests built with RequestBuilder, whose results go into
 * GlobalConfig and out as EventBus events rather than back to the caller. The profile requests
 * store the user and refresh the Unicorn user info, the finance request stores and posts finance
 * data, and the three config requests turn a string answer into a GlobalConfig flag. Every error
 * listener is empty, so a Volley network failure leaves state unchanged and posts no event.
 */
package com.velsania.yuwan.request;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.bean.UserBean;
import com.velsania.yuwan.bean.UserFinanceBean;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.event.LoginSuccessEvent;
import com.velsania.yuwan.model.ConfigModel;
import com.velsania.yuwan.model.ContentModel;
import com.velsania.yuwan.model.ProfileModel;
import com.velsania.yuwan.third.ThirdUtil;
import com.velsania.yuwan.util.LogUtil;
import com.qiyukf.unicorn.api.Unicorn;

import org.greenrobot.eventbus.EventBus;

public class RequestCenter {

    /**
     * 请求个人信息
     */
    public static void requestProfile(){
        // Any response that arrives, even a failed one, posts a UserBean: the saved profile on
        // code 0 with data, otherwise a new empty UserBean.
        new RequestBuilder<ProfileModel>().method(Request.Method.GET).url(YuwanApi.USER_PROFILE)
                .type(new TypeToken<ProfileModel>(){}.getType())
                .listener(new Response.Listener<ProfileModel>() {
                    @Override
                    public void onResponse(ProfileModel response) {
                        UserBean userBean;
                        if(response!=null && response.getCode()==0 && response.getData()!=null){
                            userBean = response.getData();
                            GlobalConfig.saveUserBean(userBean);
                            // Runs only on success, after the user has been saved.
                            Unicorn.setUserInfo(ThirdUtil.buildYSFUserInfo());
                        }else{
                            userBean = new UserBean();
                        }
                        // Posted outside the if so null responses and error codes still produce an
                        // event; only a network error posts nothing.
                        EventBus.getDefault().post(userBean);
                    }
                }).errorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }).submit();
    }

    /**
     * 请求个人的财务信息
     */
    public static void requestUserFinanceBean(){
        new RequestBuilder<ContentModel<UserFinanceBean>>().method(Request.Method.GET).url(YuwanApi.USER_FINANCE).type(new TypeToken<ContentModel<UserFinanceBean>>(){}.getType())
                .listener(new Response.Listener<ContentModel<UserFinanceBean>>() {
                    @Override
                    public void onResponse(ContentModel<UserFinanceBean> response) {
                        // Only code 0 with data is saved and posted; any other response posts
                        // nothing.
                        if(response!=null && response.getCode()==0 && response.getData()!=null){
                            GlobalConfig.saveUserFinanceBean(response.getData());
                            EventBus.getDefault().post(response.getData());
                        }
                        // String.valueOf makes a null response log "null" instead of throwing.
                        LogUtil.e(String.valueOf(response));
                    }
                }).errorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }).submit();
    }


    /**
     * 请求直播配置信息
     */
    public static void requestLiveConfig(){
        new RequestBuilder<ConfigModel>().method(Request.Method.GET).url(YuwanApi.LIVE_CONFIG).type(new TypeToken<ConfigModel>(){}.getType())
                .listener(new Response.Listener<ConfigModel>() {
                    @Override
                    public void onResponse(ConfigModel response) {
                        if(response!=null && response.getCode()==0){
                            // The data is lower-cased before comparing, so "True" or "TRUE"
                            // enables live; any other non-empty text disables it, while empty or
                            // null data or a non-zero code leaves the flag as it was.
                            if(!TextUtils.isEmpty(response.getData())) {
                                if (TextUtils.equals("true", response.getData().toLowerCase())) {
                                    GlobalConfig.setOnlineUseLive(true);
                                } else {
                                    GlobalConfig.setOnlineUseLive(false);
                                }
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
     * 请求拼单配置
     */
    public static void requestCrowdConfig(){
        new RequestBuilder<ConfigModel>().method(Request.Method.GET).url(YuwanApi.CROWD_CONFIG).type(new TypeToken<ConfigModel>(){}.getType())
                .listener(new Response.Listener<ConfigModel>() {
                    @Override
                    public void onResponse(ConfigModel response) {
                        if(response!=null && response.getCode()==0){
                            // Same parsing as the live config, applied to the crowd flag.
                            if(!TextUtils.isEmpty(response.getData())) {
                                if (TextUtils.equals("true", response.getData().toLowerCase())) {
                                    GlobalConfig.setCrowdEnable(true);
                                } else {
                                    GlobalConfig.setCrowdEnable(false);
                                }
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
     * 请求拍卖相关的功能
     */
    public static void requestAuctionConfig(){
        new RequestBuilder<ConfigModel>().method(Request.Method.GET).url(YuwanApi.AUCTION_CONFIG).type(new TypeToken<ConfigModel>(){}.getType())
                .listener(new Response.Listener<ConfigModel>() {
                    @Override
                    public void onResponse(ConfigModel response) {
                        if(response!=null && response.getCode()==0){
                            // Same parsing as the live config, applied to the auction flag.
                            if(!TextUtils.isEmpty(response.getData())) {
                                if (TextUtils.equals("true", response.getData().toLowerCase())) {
                                    GlobalConfig.setAuctionEnable(true);
                                } else {
                                    GlobalConfig.setAuctionEnable(false);
                                }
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
     * 获取用户信息,其他方式登录
     */
    public static void otherLoginRequestUser() {
        // Repeats the request and handling of requestProfile, adding logs and, on success only, a
        // LoginSuccessEvent posted ahead of the UserBean.
        new RequestBuilder<ProfileModel>().method(Request.Method.GET).url(YuwanApi.USER_PROFILE)
                .type(new TypeToken<ProfileModel>() {
                }.getType())
                .listener(new Response.Listener<ProfileModel>() {
                    @Override
                    public void onResponse(ProfileModel response) {
                        UserBean userBean;
                        if (response != null && response.getCode() == 0 && response.getData() != null) {
                            userBean = response.getData();
                            GlobalConfig.saveUserBean(userBean);
                            Unicorn.setUserInfo(ThirdUtil.buildYSFUserInfo());
                            LogUtil.e( "获取用户信息接口调用成功"+response.getData().toString());
                            EventBus.getDefault().post(new LoginSuccessEvent());
                        } else {
                            userBean = new UserBean();
                            // The ternary keeps a null response from throwing while the log text
                            // is built.
                            LogUtil.e( "获取用户信息接口调用失败" +"msg:"+(response != null ? response.getMessage() : null));
                        }
                        EventBus.getDefault().post(userBean);
                        // Checks only for data, not the code, so it also logs a response with a
                        // non-zero code that carries data; a successful response is logged twice.
                        if (response != null && response.getData() != null) {
                            LogUtil.e( "获取用户信息接口调用成功"+response.getData().toString());
                        }
                    }
                }).errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }).submit();


    }
}
