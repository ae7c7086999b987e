/*
 * Sends the app's HTTP calls through ApiService, building a new Retrofit client for each call.
 * YuwanApi.server picks the base URL from a test or production address according to
 * GlobalConfig.isTestEnvironment(). Every call is enqueued asynchronously and its Call is
 * returned, so the caller may cancel it. The no-argument getToken() fetches a token and saves it
 * in SharedPrefsUtils under "TOKEN". post() later reads that key with "" as the default and wraps
 * it, together with the business parameters, in one shared BaseRequest that is serialized to JSON.
 */
package com.velsania.yuwan.net;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.net.bean.Token;
import com.velsania.yuwan.util.LogUtil;
import com.velsania.yuwan.util.SharedPrefsUtils;
import com.velsania.yuwan.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NetWork {

    /**
     * Lazily created single instance; see getInstance.
     */
    private static NetWork instance;
    /**
     * Static and shared by every post call: each call overwrites its token and map just before
     * serializing it, so its contents reflect only the most recent post.
     */
    private static BaseRequest baseRequest;

    /**
     * Also creates baseRequest, so baseRequest stays null until getInstance has run once.
     */
    private NetWork() {
        baseRequest = new BaseRequest();
    }

    /**
     * The first null check avoids locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from creating two instances.
     */
    public static NetWork getInstance() {
        if (instance == null) {
            synchronized (NetWork.class) {
                if (instance == null) {
                    instance = new NetWork();
                }
            }
        }
        return instance;
    }

    /**
     * get请求
     *
     * @param bodyUrl  网址
     * @param params   请求参数
     * @param callBack 回调监听
     */
    public Call<String> get(String bodyUrl, Map<String, String> params, Callback<String> callBack) {

        // The scalars converter is registered first, so Retrofit uses it for the Call<String>
        // return type and hands back the body text unparsed.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(YuwanApi.server(GlobalConfig.isTestEnvironment()
                        ? "http://203.0.113.10/webapp/"
                        : "http://api.service.example/", ""))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService apiService = retrofit.create(ApiService.class);
        // bodyUrl is the relative path resolved against the base URL chosen above.
        Call<String> task = apiService.get(bodyUrl, params);
        //异步请求
        task.enqueue(callBack);
        return task;

    }

    /**
     * post请求
     *
     * @param bodyUrl   网址
     * @param busParams 业务请求参数
     * @param callBack  回调监听
     */
    public Call<String> post(String bodyUrl, Map<String, String> busParams, Callback<String> callBack) {
        // Read from preferences on every call, so a token saved by getToken() is used by the next
        // post without rebuilding anything.
        baseRequest.setToken(SharedPrefsUtils.getValue("TOKEN", ""));
        baseRequest.setMap(busParams);

        // Unlike get(), this base ends in api/app/, the same base that getToken uses.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(YuwanApi.server(GlobalConfig.isTestEnvironment()
                        ? "http://203.0.113.10/api/app/"
                        : "http://new-api.service.example/api/app/", "api/app/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService request = retrofit.create(ApiService.class);

        // The whole BaseRequest, token plus busParams, becomes the JSON body, matching the
        // Content-Type header declared on ApiService.post.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.getInstance().toJson(baseRequest));
        Call<String> taskCall = request.post(bodyUrl, body);
        taskCall.enqueue(callBack);
        return taskCall;
    }

    /**
     * token获取请求（post）
     *
     * @param callBack 回调监听
     */
    public Call<String> getToken(Callback<String> callBack) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(YuwanApi.server(GlobalConfig.isTestEnvironment()
                        ? "http://203.0.113.10/api/app/"
                        : "http://new-api.service.example/api/app/", "api/app/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService apiService = retrofit.create(ApiService.class);
        // The login call sends an empty JSON-typed body; the token comes from the response, not
        // from anything sent.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        Call<String> task = apiService.post("login", body);
        //异步请求
        task.enqueue(callBack);
        return task;
    }

    /**
     * Handles the reply itself. On a successful HTTP response it parses BaseResponse<Token> and,
     * if isBeanSuccess passes with hasData true, stores the token for post(). Otherwise it toasts
     * the server's non-empty subMessage, the HTTP status message, or the failure's message.
     */
    public void getToken() {
        getToken(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                LogUtil.e(response.toString());
                if (ResponseUtils.getInstance().isSuccess(response)) {
                    // The anonymous TypeToken subclass keeps the generic argument Token, which a
                    // plain BaseResponse.class would lose to erasure.
                    Type type = new TypeToken<BaseResponse<Token>>() {
                    }.getType();
                    BaseResponse<Token> baseResponse = GsonUtil.getInstance().fromJson(response.body(), type);
                    LogUtil.e(baseResponse.toString());
                    // hasData is true, so a reply with success codes but null data counts as a
                    // failure, and getData() below is never reached with null data.
                    if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, true)) {
                        SharedPrefsUtils.putValue("TOKEN", baseResponse.getData().getToken());
                    } else {
                        if (!TextUtils.isEmpty(baseResponse.getSubMessage())) {
                            ToastUtil.showShort(baseResponse.getSubMessage());
                        }
                    }
                } else {
                    ToastUtil.showShort(response.message().toString());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Nothing is shown when the throwable or its message is null.
                if (t != null) {
                    if (t.getMessage() != null) {
                        ToastUtil.showShort(t.getMessage());
                    }
                }
            }
        });
    }
}
