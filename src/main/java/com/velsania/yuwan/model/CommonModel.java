/*
 * Sends POST and GET requests by handing url, params and callback to the NetWork singleton; the
 * result reaches the caller only through the Retrofit callback.
 */
package com.velsania.yuwan.model;

import com.velsania.yuwan.net.NetWork;

import java.util.Map;

import retrofit2.Callback;

public class CommonModel implements com.velsania.yuwan.base.BaseModel {
    @Override
    public void post(String url, Map<String, String> params, Callback<String> callback) {
        NetWork.getInstance().post(url, params, callback);
    }

    @Override
    public void get(String url, Map<String, String> params, Callback<String> callback) {
        NetWork.getInstance().get(url, params, callback);
    }
}
