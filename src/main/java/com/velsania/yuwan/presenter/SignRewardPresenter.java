/*
 * Requests a page of the user's sign-in reward orders and routes the result to the attached
 * SignRewardView. When there is no network and a view is attached, it shows the no-network state.
 * Otherwise it posts the caller's parameters to the userSignOrder endpoint through CommonModel.
 * The pageNo parameter decides the outcome: page "1" fills the view or shows the empty state, and
 * later pages are appended through loadMore. Each callback checks mView for null because it can be
 * null by the time the response arrives.
 */
package com.velsania.yuwan.presenter;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.model.CommonModel;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.net.bean.MyRewardBean;
import com.velsania.yuwan.util.LogUtil;
import com.velsania.yuwan.util.NetworkUtil;
import com.velsania.yuwan.view.inter.SignRewardView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignRewardPresenter extends com.velsania.yuwan.base.BasePresenter<SignRewardView> {
    private CommonModel mCommonModel = new CommonModel();


    public void queryMyReward(
            Map<String,String> busParams){
        // When the device is offline but no view is attached, this condition is false and the
        // request is still sent.
        if (!NetworkUtil.isNetworkConnected()&&mView!=null){
            mView.showNoNet();
        }else {
                mCommonModel.post("userSignOrder",
                        busParams,
                        new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                LogUtil.e(String.valueOf(response.body()));
                                if(mView!=null){
                                    if(ResponseUtils.getInstance().isSuccess(response)) {
                                        BaseResponse<MyRewardBean> requestBean = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<MyRewardBean>>() {
                                        }.getType());
                                        if (ResponseUtils.getInstance().isBeanSuccess(requestBean, true)) {
                                            // busParams must contain pageNo, otherwise this call
                                            // throws a NullPointerException. The first page is
                                            // shown only when its sign order list has at least one
                                            // entry.
                                            if (busParams.get("pageNo").equals("1")){
                                                if (!requestBean.getData().getSignOrder().getList().isEmpty()){
                                                    mView.querySuccess(requestBean.getData());
                                                }else{
                                                    mView.showEmpty();
                                                }
                                            }else{
                                                mView.loadMore(requestBean.getData());
                                            }


                                        }
                                    }


                                }
                            }
                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                // The constant-first equals tolerates a missing pageNo. Failures
                                // on later pages produce no call to the view.
                                if (mView != null && "1".equals(busParams.get("pageNo"))) {
                                    mView.queryFailure(t.getMessage());
                                }
                            }
                        });


        }
    }
}
