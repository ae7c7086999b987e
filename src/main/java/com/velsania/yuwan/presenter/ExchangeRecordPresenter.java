/*
 * Loads pages of product orders for an ExchangeRecordView by posting to listProductOrder. The
 * caller's pageNo parameter decides how a page is delivered: page 1 either replaces the list or
 * shows the empty state, and later pages are appended.
 */
package com.velsania.yuwan.presenter;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.model.CommonModel;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.net.bean.POList;
import com.velsania.yuwan.util.LogUtil;
import com.velsania.yuwan.util.NetworkUtil;
import com.velsania.yuwan.view.inter.ExchangeRecordView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExchangeRecordPresenter extends com.velsania.yuwan.base.BasePresenter<ExchangeRecordView> {
    private CommonModel mCommonModel;

    public ExchangeRecordPresenter() {
        mCommonModel = new CommonModel();
    }

    public void getExchangeRecord(Map<String, String> param) {
        if (!NetworkUtil.isNetworkConnected() && mView != null) {
            mView.showNoNet();
        } else {
            mCommonModel.post("listProductOrder", param, new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Logs the raw body before any check, even when no view is set.
                    LogUtil.e(String.valueOf(response.body()));
                    if (mView != null) {
                        if (ResponseUtils.getInstance().isSuccess(response)) {
                            BaseResponse<POList> baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<POList>>() {
                            }.getType());
                            if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, true)) {
                                // Once the envelope check passes, the data, its product order list
                                // and that list's inner list are all dereferenced without null
                                // checks.
                                LogUtil.e("" + baseResponse.getData().getProductOrderList().getList().size());
                                // pageNo is read from the caller's map when the response arrives,
                                // so the map must still hold it as a string then; e.g. a pageNo of
                                // "1" with an empty list calls showEmpty.
                                if (param.get("pageNo").equals("1")) {
                                    if (!baseResponse.getData().getProductOrderList().getList().isEmpty()) {
                                        mView.setAdapter(baseResponse.getData().getProductOrderList());
                                    } else {
                                        mView.showEmpty();
                                    }
                                } else {
                                    // An empty later page calls nothing, leaving the items already
                                    // loaded as they are.
                                    if (!baseResponse.getData().getProductOrderList().getList().isEmpty())
                                        mView.loadMore(baseResponse.getData().getProductOrderList());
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
