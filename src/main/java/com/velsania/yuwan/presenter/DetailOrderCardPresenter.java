/*
 * Fetches one product order for a DetailOrderCardView by posting the caller's parameters to
 * getProductOrder through the presenter's own CommonModel. The parsed OrderDetailBean is unwrapped
 * to its product order before it reaches the view, and only a response that passes both the HTTP
 * and the envelope checks produces a callback.
 */
package com.velsania.yuwan.presenter;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.model.CommonModel;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.net.bean.OrderDetailBean;
import com.velsania.yuwan.util.LogUtil;
import com.velsania.yuwan.util.NetworkUtil;
import com.velsania.yuwan.view.inter.DetailOrderCardView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailOrderCardPresenter extends com.velsania.yuwan.base.BasePresenter<DetailOrderCardView> {

    private CommonModel mCommonModel;

    public DetailOrderCardPresenter() {
        mCommonModel = new CommonModel();
    }

    public void getOrderDetail(Map<String, String> param) {
        // Offline with a view set shows the no-network state instead of sending; with no view set
        // the request is sent anyway.
        if (!NetworkUtil.isNetworkConnected() && mView != null) {
            mView.showNoNet();
        } else {
            mCommonModel.post("getProductOrder", param, new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (mView != null) {
                        // Logging sits inside the view check, so the body is logged only when a
                        // view is set.
                        LogUtil.e(String.valueOf(response.body()));
                        if (ResponseUtils.getInstance().isSuccess(response)) {
                            BaseResponse<OrderDetailBean> baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<OrderDetailBean>>() {
                            }.getType());
                            if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, true)) {
                                // The view receives getProductOrder() of the data, not the whole
                                // bean.
                                mView.getOrderDetailSuccess(baseResponse.getData().getProductOrder());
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
