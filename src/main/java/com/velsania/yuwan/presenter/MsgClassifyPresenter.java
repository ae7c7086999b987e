/*
 * Fetches unread message counts for each message category and passes them to an attached
 * MsgClassifyView. The request goes through CommonModel.post with the "countMsg" action and the
 * caller's parameters. The Retrofit callback parses the raw string body into
 * BaseResponse<UnReadMsgCount>. Every callback checks mView first because the view can be detached
 * before the reply arrives.
 */
package com.velsania.yuwan.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.model.CommonModel;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.net.bean.UnReadMsgCount;
import com.velsania.yuwan.util.NetworkUtil;
import com.velsania.yuwan.view.inter.MsgClassifyView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MsgClassifyPresenter extends com.velsania.yuwan.base.BasePresenter<MsgClassifyView> {
    /**
     * Created once in the constructor and reused for every request.
     */
    private CommonModel mICommonModel;

    public MsgClassifyPresenter() {
        mICommonModel = new CommonModel();
    }

    /**
     * 获取消息分类下面的未读消息数量
     */
    public void getUnReadMsgCount(Map<String, String> busParams) {
        // The offline branch runs only when a view is attached. Offline with mView null fails the
        // condition, so the request is still posted.
        if (!NetworkUtil.isNetworkConnected() && mView != null) {
            mView.showNoNet();
        } else {
            mICommonModel.post("countMsg", busParams, new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (mView == null) {
                        return;
                    }
                    // A response that fails the transport check is dropped and the view is not
                    // told.
                    if (ResponseUtils.getInstance().isSuccess(response)) {
                        BaseResponse<UnReadMsgCount> baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<UnReadMsgCount>>() {
                        }.getType());
                        if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, true)) {
                            mView.getMsgCountSuccess(baseResponse.getData());
                        } else {
                            // A business failure reaches the view only when the server sent a
                            // sub-message.
                            if (!TextUtils.isEmpty(baseResponse.getSubMessage())) {
                                mView.showFailure(baseResponse.getSubMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A network failure is shown only when the throwable carries message text.
                    if (mView != null && t != null && t.getMessage() != null) {
                        mView.showFailure(t.getMessage());
                    }
                }
            });
        }
    }
}
