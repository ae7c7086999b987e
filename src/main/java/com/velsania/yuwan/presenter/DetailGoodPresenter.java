/*
 * Loads a product's detail and reads or changes its favorite state for a DetailGoodView, all
 * through one CommonModel. Product detail goes by POST and is unwrapped from a BaseResponse. Both
 * favorite calls go by GET and are parsed as ContentModel<Boolean>, whose success test is written
 * out here: code 0 with non-null data. Every callback drops the result when no view is set at the
 * moment the response arrives.
 */
package com.velsania.yuwan.presenter;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.model.CommonModel;
import com.velsania.yuwan.model.ContentModel;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.net.bean.ProductDetail;
import com.velsania.yuwan.util.LogUtil;
import com.velsania.yuwan.util.NetworkUtil;
import com.velsania.yuwan.view.inter.DetailGoodView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailGoodPresenter extends com.velsania.yuwan.base.BasePresenter<DetailGoodView> {

    private CommonModel mCommonModel;

    public DetailGoodPresenter() {
        mCommonModel = new CommonModel();
    }

    public void getGoodDetail(Map<String, String> param) {
        // A view that is set while there is no network gets showNoNet and no request is sent; with
        // no view set the request goes out even while offline.
        if (!NetworkUtil.isNetworkConnected() && mView != null) {
            mView.showNoNet();
        } else {
            mCommonModel.post("getProduct", param, new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The raw body is logged before the view check, so it is logged even when the
                    // result is then dropped.
                    LogUtil.e(String.valueOf(response.body()));
                    if (mView != null) {
                        if (ResponseUtils.getInstance().isSuccess(response)) {
                            BaseResponse<ProductDetail> baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<ProductDetail>>() {
                            }.getType());
                            if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, true)) {
                                mView.getGoodDetailSuccess(baseResponse.getData());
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

    /**
     * The endpoint path comes from the caller, so this same parsing serves whichever favorite call
     * it names; the Boolean data is passed on as it is.
     */
    public void goCollect(String url, Map<String, String> param) {
        mCommonModel.get(url, param, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                    if (mView != null) {
                        if (ResponseUtils.getInstance().isSuccess(response)) {
                            ContentModel<Boolean> baseResponse = GsonUtil.getInstance().fromJson(response.body(),
                                    new TypeToken<ContentModel<Boolean>>() {
                                    }.getType());

                            // A body that decodes to null, carries a non-zero code or has no data
                            // gets no callback at all, neither success nor failure.
                            if (baseResponse != null && baseResponse.getCode() == 0
                                    && baseResponse.getData() != null) {
                                mView.collectSuccess(baseResponse.getData());
                            }

                        } else {
                            // Only an HTTP-level failure reaches collectFailure, with a fixed
                            // prefix followed by the status code, e.g. a 500 response gives the
                            // prefix then 500.
                            mView.collectFailure("错误码为:" + response.code());
                        }
                    }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    public void getCollectStatus(Map<String, String> param) {
        // Asks favorite/isFavorite by GET and applies the same checks as goCollect, reporting
        // through the getCollect callbacks instead.
        mCommonModel.get("favorite/isFavorite", param, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mView != null) {
                    if (ResponseUtils.getInstance().isSuccess(response)) {
                        ContentModel<Boolean> baseResponse = GsonUtil.getInstance().fromJson(response.body(),
                                new TypeToken<ContentModel<Boolean>>() {
                                }.getType());
                        if (baseResponse != null && baseResponse.getCode() == 0
                                && baseResponse.getData() != null) {
                            mView.getCollectSuccess(baseResponse.getData());
                        }
                    } else {
                        mView.getCollectFailure("错误码为:" + response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }
}
