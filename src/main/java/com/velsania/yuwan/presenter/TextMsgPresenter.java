/*
 * Loads pages of text messages by posting "queryMsg" through CommonModel and hands the results to
 * the attached TextMsgView. The caller's busParams must contain "pageNo" and "pageSize": page "1"
 * is treated as a refresh and any other page as load-more. A page with fewer items than pageSize
 * tells the view there is no more data. HTTP errors and call failures are reported through
 * showError when they carry a message.
 */
package com.velsania.yuwan.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.model.CommonModel;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.net.bean.MsgList;
import com.velsania.yuwan.util.LogUtil;
import com.velsania.yuwan.util.NetworkUtil;
import com.velsania.yuwan.view.inter.TextMsgView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TextMsgPresenter extends com.velsania.yuwan.base.BasePresenter<TextMsgView> {
    /**
     * Created once in the constructor and used for every request.
     */
    private CommonModel mCommonModel;

    public TextMsgPresenter(){
        mCommonModel = new CommonModel();
    }

    public void loadMsg(final Map<String, String> busParams) {
        // The request is sent when the network is connected or no view is attached; otherwise the
        // view is told there is no network.
        if (NetworkUtil.isNetworkConnected() || mView == null) {
            mCommonModel.post("queryMsg", busParams, new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The view may be detached before the response arrives, in which case the
                    // result is dropped.
                    if (mView != null) {
                        if (ResponseUtils.getInstance().isSuccess(response)) {
                            // The anonymous TypeToken keeps the generic BaseResponse<MsgList>
                            // type, so Gson can build the nested list.
                            BaseResponse<MsgList> result = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<MsgList>>() {
                            }.getType());

                            LogUtil.e(result.toString());
                            if (ResponseUtils.getInstance().isBeanSuccess(result, true)) {
                                    // busParams must contain "pageNo". For example, with pageSize
                                    // "20" and 7 items the view gets showNoMore and then
                                    // setAdapter, and with 0 items it gets showEmpty.
                                    if (busParams.get("pageNo").equals("1")) {
                                        mView.onRefreshComplete();
                                        if (result.getData().getQueryMsg().size() > 0) {
                                            if (result.getData().getQueryMsg().size() < Integer.parseInt(busParams.get("pageSize"))) {
                                                mView.showNoMore();
                                            }
                                            mView.setAdapter(result.getData());
                                        } else {
                                            mView.showEmpty();
                                        }
                                    } else {
                                        // loadmore
                                        if (result.getData().getQueryMsg().size() < Integer.parseInt(busParams.get("pageSize"))) {
                                            mView.showNoMore();
                                        } else {
                                            mView.loadMoreComplete();
                                        }
                                        mView.loadMore(result.getData());
                                    }
                            }
                        } else {
                            // Both refresh and load-more indicators are stopped, because the
                            // failed request may have been either kind.
                            mView.onRefreshComplete();
                            mView.loadMoreComplete();
                            if (!TextUtils.isEmpty(response.message())) {
                                mView.showError(response.message());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A failure whose message is null reaches the view with no call.
                    if (mView != null && t.getMessage() != null) {
                        mView.showError(t.getMessage());
                    }
                }
            });
        }else {
            mView.showNoNet();
        }
    }

}
