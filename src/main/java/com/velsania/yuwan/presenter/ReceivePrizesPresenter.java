/*
 * Runs a prize-claim screen through four requests, each posted via one CommonModel with a named
 * action and the caller's parameters. queryDetail and querySignDetail load data and report through
 * querySuccess, querySignSuccess or queryFailure. receive and signReceive submit a claim, and both
 * report through receivePrizesSuccess or receivePrizesFailure, so the view sees the same callbacks
 * for either submission. Each raw string body is parsed with Gson into a BaseResponse of the type
 * that action expects. Every method checks connectivity first, but shows showNoNet only when a
 * view is attached.
 */
package com.velsania.yuwan.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.model.CommonModel;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.net.bean.PrizesDetail;
import com.velsania.yuwan.net.bean.QueryRewardReceive;
import com.velsania.yuwan.util.LogUtil;
import com.velsania.yuwan.util.NetworkUtil;
import com.velsania.yuwan.view.inter.ReceivePrizesView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReceivePrizesPresenter extends com.velsania.yuwan.base.BasePresenter<ReceivePrizesView> {

    /**
     * Shared by all four requests and created once in the constructor.
     */
    private CommonModel mCommonModel;

    public ReceivePrizesPresenter() {
        mCommonModel = new CommonModel();
    }

    /**
     * 加载奖品详情
     */
    public void queryDetail(Map<String, String> busParams) {
        // When offline with no view attached, this condition is false, so the request is still
        // posted.
        if (!NetworkUtil.isNetworkConnected() && mView != null) {
            mView.showNoNet();
        } else {
            mCommonModel.post("findCardById", busParams, new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The raw body is logged before the view check, so it is logged even after the
                    // view has gone.
                    LogUtil.e(response.body());
                    if (mView != null) {
                        if (ResponseUtils.getInstance().isSuccess(response)) {
                            BaseResponse<PrizesDetail> baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<PrizesDetail>>() {
                            }.getType());
                            // The second argument is true for the two queries and false for the
                            // two submissions.
                            if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, true)) {
                                mView.querySuccess(baseResponse.getData());
                            } else {
                                // Unlike querySignDetail, the failure is passed on even when the
                                // sub-message is empty or null.
                                mView.queryFailure(baseResponse.getSubMessage());
                            }
                        } else {
                            // For a transport failure, the HTTP status message is passed on when
                            // present.
                            if (response.message() != null) {
                                mView.queryFailure(response.message());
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
     * 加载签约详情页面
     */
    public void querySignDetail(Map<String, String> busParams) {
        if (!NetworkUtil.isNetworkConnected() && mView != null) {
            mView.showNoNet();
        } else {
            mCommonModel.post("getOrderById", busParams, new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    LogUtil.e(response.body());
                    // Returning early drops the reply once the view has detached.
                    if (mView == null) {
                        return;
                    }
                    if (ResponseUtils.getInstance().isSuccess(response)) {
                        BaseResponse<QueryRewardReceive> baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<QueryRewardReceive>>() {
                        }.getType());
                        if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, true)) {
                            mView.querySignSuccess(baseResponse.getData());
                        } else {
                            // A business failure without a sub-message is dropped, and a transport
                            // failure is not reported at all by this method.
                            if (!TextUtils.isEmpty(baseResponse.getSubMessage())) {
                                mView.queryFailure(baseResponse.getSubMessage());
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
     * 领取奖品
     */
    public void receive(Map<String, String> busParams) {
        if (!NetworkUtil.isNetworkConnected() && mView != null) {
            mView.showNoNet();
        } else {
            mCommonModel.post("receivePrize", busParams, new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (mView == null) {
                        return;
                    }
                    if (ResponseUtils.getInstance().isSuccess(response)) {
                        // The payload is typed as Object because only the success flag and the
                        // sub-message are used.
                        BaseResponse<Object> baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<Object>>() {
                        }.getType());
                        LogUtil.e(baseResponse.toString());
                        // Passes false where the query methods pass true, so the success check
                        // differs from theirs.
                        if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, false)) {
                            mView.receivePrizesSuccess();
                        } else {
                            mView.receivePrizesFailure(baseResponse.getSubMessage());
                        }
                    } else {
                        // For a non-success HTTP response, the status message reaches the same
                        // failure callback as a business error.
                        if (response.message() != null) {
                            mView.receivePrizesFailure(response.message());
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (mView != null) {
                        // The throwable's message is passed on unchanged, so the view may receive
                        // null.
                        mView.receivePrizesFailure(t.getMessage());
                    }
                }
            });
        }
    }

    /**
     * 签约领奖提交
     */
    public void signReceive(Map<String, String> busParams) {
        if (!NetworkUtil.isNetworkConnected() && mView != null) {
            mView.showNoNet();
        } else {
            // Handles responses the same way as receive, through the same two view callbacks, but
            // a network failure does not reach the view.
            mCommonModel.post("signExchange", busParams, new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (mView == null) {
                        return;
                    }
                    if (ResponseUtils.getInstance().isSuccess(response)) {
                        BaseResponse<Object> baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<Object>>() {
                        }.getType());
                        LogUtil.e(baseResponse.toString());
                        if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, false)) {
                            mView.receivePrizesSuccess();
                        } else {
                            mView.receivePrizesFailure(baseResponse.getSubMessage());
                        }
                    } else {
                        if (response.message() != null) {
                            mView.receivePrizesFailure(response.message());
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
