/*
 * Fetches activity, lottery and exchange data for an ActivityView by posting named operations
 * through CommonModel. Each call takes the same path: ResponseUtils checks the HTTP response, Gson
 * parses the string body into a BaseResponse of the matching bean, and the business result then
 * picks the view's success or failure method. mView comes from the base presenter and is checked
 * for null in every response callback, so results that arrive after the view is gone are dropped.
 * Only getActivity checks connectivity first and reports transport failures to the view.
 */
package com.velsania.yuwan.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.model.CommonModel;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.net.bean.ActivityBean;
import com.velsania.yuwan.net.bean.ExchangeBean;
import com.velsania.yuwan.net.bean.LotteryBean;
import com.velsania.yuwan.util.LogUtil;
import com.velsania.yuwan.util.NetworkUtil;
import com.velsania.yuwan.view.inter.ActivityView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityPresenter extends com.velsania.yuwan.base.BasePresenter<ActivityView> {
    /**
     * A single model instance serves all three requests of this presenter.
     */
    private CommonModel mCommonModel = new CommonModel();

    /**
     * 获取活动状态
     */
    public void getActivity(Map<String, String> busParams) {
        // 判断网络连接
        if (!NetworkUtil.isNetworkConnected() && mView != null) {
            // The offline branch is taken only when a view is attached. With no network and no
            // view, the request is still posted.
            mView.showNoNet();
        } else {
            mCommonModel.post("findCardById", busParams, new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (mView != null) {
                        // If the HTTP-level check fails, the view gets no callback at all.
                        if (ResponseUtils.getInstance().isSuccess(response)) {
                            BaseResponse<ActivityBean> baseResponse =
                                    GsonUtil.getInstance().fromJson(response.body(),
                                            new TypeToken<BaseResponse<ActivityBean>>(){}.getType());
                            if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, true)) {
                                mView.getActivitySuccess(baseResponse.getData());
                            } else {
                                // A business failure reaches the view only when the server
                                // supplied a non-empty sub-message. Otherwise the view hears
                                // nothing.
                                if (!TextUtils.isEmpty(baseResponse.getSubMessage())) {
                                    mView.getActivityFailure(baseResponse.getSubMessage());
                                }
                            }
                        }
                    }
                }

                // Transport failures are reported to the view as a failure.
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (mView != null) {
                        mView.getActivityFailure(t.getMessage());
                    }
                }
            });
        }
    }

    /**
     * 获取抽奖活动
     */
    public void getLottery(Map<String, String> busParams) {
        // Unlike getActivity, this posts without checking connectivity first.
        mCommonModel.post("queryPrizeActivity", busParams, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mView != null) {
                    if (ResponseUtils.getInstance().isSuccess(response)) {
                        BaseResponse<LotteryBean> baseResponse =
                                GsonUtil.getInstance().fromJson(response.body(),
                                        new TypeToken<BaseResponse<LotteryBean>>(){}.getType());
                        if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, true)) {
                            mView.getLotterySuccess(baseResponse.getData());
                        } else {
                            if (!TextUtils.isEmpty(baseResponse.getSubMessage())) {
                                mView.getLotteryFailure(baseResponse.getSubMessage());
                            }
                        }
                    }
                }
            }

            // Transport failures are ignored, so a lost lottery request gives the view neither a
            // success nor a failure callback.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    /**
     * 获取兑换信息
     */
    public void getExchange(Map<String, String> busParams) {
        mCommonModel.post("everybodyChange", busParams, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The raw body is logged before the view check, so it is logged even when no view
                // is attached.
                LogUtil.e(String.valueOf(response.body()));
                if (mView != null) {
                    if (ResponseUtils.getInstance().isSuccess(response)) {
                        BaseResponse<ExchangeBean> baseResponse =
                                GsonUtil.getInstance().fromJson(response.body(),
                                        new TypeToken<BaseResponse<ExchangeBean>>(){}.getType());
                        if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, true)) {
                            mView.getExchangeSuccess(baseResponse.getData());
                        } else {
                            if (!TextUtils.isEmpty(baseResponse.getSubMessage())) {
                                mView.getExchangeFailure(baseResponse.getSubMessage());
                            }
                        }
                    }
                }
            }

            // As with the lottery request, a transport failure leaves the view without any
            // callback.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }
}
