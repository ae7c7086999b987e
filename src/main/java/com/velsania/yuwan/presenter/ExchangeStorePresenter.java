/*
 * Loads the store's product categories and pages of products for an ExchangeStoreView, each by
 * POST through one CommonModel. Both methods show the no-network state when offline with a view
 * set, and otherwise send the request and parse the body into a BaseResponse. Envelope success
 * goes to the view, and envelope failure is reported only when the server gave a non-empty
 * sub-message; HTTP failures and transport errors give no callback.
 */
package com.velsania.yuwan.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.model.CommonModel;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.net.bean.PTDetail;
import com.velsania.yuwan.net.bean.ProductType;
import com.velsania.yuwan.util.LogUtil;
import com.velsania.yuwan.util.NetworkUtil;
import com.velsania.yuwan.view.inter.ExchangeStoreView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExchangeStorePresenter extends com.velsania.yuwan.base.BasePresenter<ExchangeStoreView> {
    private CommonModel mCommonModel;

    public ExchangeStorePresenter() {
        mCommonModel = new CommonModel();
    }

    public void getProductType(Map<String, String> param) {
        if (!NetworkUtil.isNetworkConnected() && mView != null) {
            mView.showNoNet();
        } else {
            // Posts to listProductType and hands the whole ProductType data to the view without
            // inspecting it.
            mCommonModel.post("listProductType", param, new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (mView != null) {
                        if (ResponseUtils.getInstance().isSuccess(response)) {
                            BaseResponse<ProductType> baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<ProductType>>() {
                            }.getType());
                            if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, true)) {
                                mView.getProductTypeSuccess(baseResponse.getData());
                            } else if (!TextUtils.isEmpty(baseResponse.getSubMessage())) {
                                mView.getProductTypeFailure(baseResponse.getSubMessage());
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

    public void getProductDetail(Map<String, String> param) {
        if (!NetworkUtil.isNetworkConnected() && mView != null) {
            mView.showNoNet();
        } else {
            // Posts to listProduct; paging follows the same rules as the exchange record list, but
            // the whole PTDetail, not just its inner list, goes to the view.
            mCommonModel.post("listProduct", param, new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (mView != null) {
                        // Logs the raw body only while a view is set.
                        LogUtil.e(String.valueOf(response.body()));
                        if (ResponseUtils.getInstance().isSuccess(response)) {
                            BaseResponse<PTDetail> baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<PTDetail>>() {
                            }.getType());

                            if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, true)) {
                                // The caller's map must carry pageNo; "1" marks the first page,
                                // which either fills the view or shows the empty state when the
                                // product list has no items.
                                if (param.get("pageNo").equals("1")) {
                                    if (!baseResponse.getData().getProductList().getList().isEmpty()) {
                                        mView.getProductDetailSuccess(baseResponse.getData());
                                    } else {
                                        mView.showEmpty();
                                    }
                                } else {
                                    // For later pages an empty list gets no callback, so loading
                                    // more adds nothing.
                                    if (!baseResponse.getData().getProductList().getList().isEmpty())
                                        mView.loadMore(baseResponse.getData());
                                }
                            } else {
                                // Reached only after the HTTP check passed; a blank sub-message
                                // leaves the view without a failure callback.
                                if (!TextUtils.isEmpty(baseResponse.getSubMessage())) {
                                    mView.getProductDetailFailure(baseResponse.getSubMessage());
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
}
