/*
 * Loads a page of system messages and drives the paged list on the attached SysMsgView. When
 * offline with a view attached, it only shows the no-network state; otherwise it posts busParams
 * to the queryMsg endpoint through CommonModel. On success, pageNo "1" ends the refresh and then
 * sets the adapter or shows the empty state, while later pages are appended. A page shorter than
 * pageSize tells the view there is no more data. Unsuccessful responses stop both the refresh and
 * load-more indicators and show the response message.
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
import com.velsania.yuwan.view.inter.SysMsgView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SysMsgPresenter extends com.velsania.yuwan.base.BasePresenter<SysMsgView> {
    private CommonModel mCommonModel = new CommonModel();

    public void loadMsg(Map<String,String> busParams){//加载内容
        if (!NetworkUtil.isNetworkConnected()&&mView!=null){
            mView.showNoNet();
        }else {
            mCommonModel.post("queryMsg",
                    busParams,
                    new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if(mView!=null){
                                if(ResponseUtils.getInstance().isSuccess(response)){
                                    BaseResponse<MsgList> requestBean = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<MsgList>>(){}.getType());
                                    LogUtil.e(requestBean.toString());
                                        if (ResponseUtils.getInstance().isBeanSuccess(requestBean,true)) {
                                            // busParams must hold pageNo and pageSize. A missing
                                            // key throws a NullPointerException, and a non-numeric
                                            // pageSize throws a NumberFormatException.
                                            if (busParams.get("pageNo").equals("1")){//第一次加载内容
                                                mView.onRefreshComplete();
                                                if(requestBean.getData().getQueryMsg().size()>0){
                                                    // Example: with pageSize "20" and 12 messages
                                                    // returned, showNoMore is called before the adapter
                                                    // is set; exactly 20 messages leave loading enabled.
                                                    if (requestBean.getData().getQueryMsg().size()<Integer.parseInt(busParams.get("pageSize")))
                                                        mView.showNoMore();
                                                    mView.setAdapter(requestBean.getData());
                                                }else{
                                                    mView.showEmpty();
                                                }


                                            }else{
                                                // On later pages the view gets either showNoMore or
                                                // loadMoreComplete, never both, before the page is
                                                // appended. An empty page counts as no more, since 0
                                                // is below pageSize.
                                                if (requestBean.getData().getQueryMsg().size()<Integer.parseInt(busParams.get("pageSize")))
                                                    mView.showNoMore();
                                                else
                                                    mView.loadMoreComplete();
                                                mView.loadMore(requestBean.getData());
                                            }
                                        }
                                }else {
                                    // Both indicators are reset because the failed request may
                                    // have been a refresh or a load-more. An empty response
                                    // message shows no error.
                                    mView.onRefreshComplete();
                                    mView.loadMoreComplete();
                                    if (!TextUtils.isEmpty(response.message())){
                                        mView.showError(response.message());
                                    }
                                }

                            }
                        }
                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            if(mView!=null){
                                // Only the throwable's message is shown, and only when it is
                                // non-null; the indicators are not reset on this path.
                                if (t.getMessage()!=null){
                                    mView.showError(t.getMessage());
                                }
                            }
                        }
                    });
        }
    }
}
