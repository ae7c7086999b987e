/*
 * Sends two share-related requests through a CommonModel that the presenter creates for itself,
 * and reports results to the attached Detail1View. Each callback first checks that a view is set,
 * then that the HTTP response passes ResponseUtils, then parses the body with Gson into a
 * BaseResponse and checks that envelope. A response that fails any of these checks gives the view
 * no callback.
 */
package com.velsania.yuwan.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.model.CommonModel;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.net.bean.ShareStatus;
import com.velsania.yuwan.view.inter.Detail1View;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Detail1Presenter extends com.velsania.yuwan.base.BasePresenter<Detail1View> {

    private CommonModel mCommonModel;

    public Detail1Presenter() {
        mCommonModel = new CommonModel();
    }

    public void share(Map<String, String> param) {
        // Posts the caller's parameters to the share endpoint; the envelope check passes false as
        // its second argument, where getContentShareStatus passes true.
        mCommonModel.post("share", param, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mView != null) {
                    if (ResponseUtils.getInstance().isSuccess(response)) {
                        // The anonymous TypeToken subclass keeps the generic BaseResponse<Object>
                        // type, so Gson can build the envelope with its type argument.
                        BaseResponse<Object> baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<Object>>() {
                        }.getType());
                        if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, false)) {

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mView != null) {

                }
            }
        });
    }

    public void getContentShareStatus(Map<String, String> param) {
        mCommonModel.post("getContentShareStatus", param, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mView != null) {
                    if (ResponseUtils.getInstance().isSuccess(response)) {
                        BaseResponse<ShareStatus> baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<ShareStatus>>() {
                        }.getType());
                        // On success the parsed ShareStatus goes to the view; otherwise the view
                        // hears of the failure only when the server sent a non-empty sub-message.
                        if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, true)) {
                            mView.getShareSuccess(baseResponse.getData());
                        } else {
                            if (!TextUtils.isEmpty(baseResponse.getSubMessage())) {
                                mView.getShareFailure(baseResponse.getSubMessage());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }
}
