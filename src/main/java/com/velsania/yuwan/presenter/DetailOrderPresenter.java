/*
 * Drives an order detail screen through a DetailOrderView: loading the order, deleting it and
 * confirming receipt, each as a POST through one CommonModel. Every method first shows the
 * no-network state when offline with a view set, and otherwise sends the request. Each response is
 * parsed into a BaseResponse; envelope success calls the matching success method, and envelope
 * failure calls the matching failure method only when the server supplied a non-empty sub-message.
 * HTTP-level failures and transport errors produce no view callback.
 */
package com.velsania.yuwan.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.model.CommonModel;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.net.bean.OrderDetailBean;
import com.velsania.yuwan.util.LogUtil;
import com.velsania.yuwan.util.NetworkUtil;
import com.velsania.yuwan.view.inter.DetailOrderView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailOrderPresenter extends com.velsania.yuwan.base.BasePresenter<DetailOrderView> {

    private CommonModel mCommonModel;

    public DetailOrderPresenter() {
        mCommonModel = new CommonModel();
    }

    public void getOrderDetail(Map<String, String> param) {
        // Both conditions are needed to stop the request, so while offline with no view set it is
        // still sent.
        if (!NetworkUtil.isNetworkConnected() && mView != null) {
            mView.showNoNet();
        } else {
            // Same endpoint and unwrapping as the order card presenter, with an added failure path
            // for a non-empty sub-message.
            mCommonModel.post("getProductOrder", param, new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (mView != null) {
                        LogUtil.e(String.valueOf(response.body()));
                        if (ResponseUtils.getInstance().isSuccess(response)) {
                            BaseResponse<OrderDetailBean> baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<OrderDetailBean>>() {
                            }.getType());
                            if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, true)) {
                                mView.getOrderDetailSuccess(baseResponse.getData().getProductOrder());
                            } else {
                                // A null or empty sub-message leaves the view with no callback for
                                // this failure.
                                if (!TextUtils.isEmpty(baseResponse.getSubMessage()))
                                    mView.getOrderDetailFailure(baseResponse.getSubMessage());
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
     * Posts to deleteProductOrder; the data is parsed as Object because only success or failure
     * matters to the view.
     */
    public void delteOrder(Map<String, String> param) {
        if (!NetworkUtil.isNetworkConnected() && mView != null) {
            mView.showNoNet();
        } else {
            mCommonModel.post("deleteProductOrder", param, new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (mView != null) {
                        if (ResponseUtils.getInstance().isSuccess(response)) {
                            BaseResponse<Object> baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<Object>>() {
                            }.getType());
                            // The envelope check passes false here, while the detail and confirm
                            // calls pass true.
                            if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, false)) {
                                mView.deleteOrderSuccess();
                            } else {
                                if (!TextUtils.isEmpty(baseResponse.getSubMessage()))
                                    mView.deleteOrderFailure(baseResponse.getSubMessage());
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

    public void confirmReceive(Map<String, String> param) {
        if (!NetworkUtil.isNetworkConnected() && mView != null) {
            mView.showNoNet();
        } else {
            mCommonModel.post("confirm", param, new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Folds the view check and the HTTP check into one condition; the outcome
                    // matches the nested form used in the other methods.
                    if (mView != null && ResponseUtils.getInstance().isSuccess(response)) {
                        BaseResponse<Object> baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<Object>>() {
                        }.getType());
                        // confirmReceiveSuccess carries no data; the view learns only that the
                        // envelope check passed.
                        if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, true)) {
                            mView.confirmReceiveSuccess();
                        } else {
                            if (!TextUtils.isEmpty(baseResponse.getSubMessage()))
                                mView.confirmReceiveFailure(baseResponse.getSubMessage());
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
