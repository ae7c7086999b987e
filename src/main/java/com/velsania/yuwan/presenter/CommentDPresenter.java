/*
 * Loads paged comments and submits new ones for a CommentDView. Both operations are posted through
 * CommonModel, and the string body is parsed with Gson into a BaseResponse. Both calls drop
 * results when no view is attached, and they report HTTP errors and transport failures only when a
 * message is present. The pageNo entry in the request map decides whether a page fills the list or
 * is appended to it.
 */
package com.velsania.yuwan.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.model.CommonModel;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.net.bean.CommentList;
import com.velsania.yuwan.util.LogUtil;
import com.velsania.yuwan.util.NetworkUtil;
import com.velsania.yuwan.view.inter.CommentDView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 评论
 */
public class CommentDPresenter extends com.velsania.yuwan.base.BasePresenter<CommentDView> {
    private CommonModel mCommonModel = new CommonModel();

    /**
     * 获取评论列表
     */
    public void getCommentList(final Map<String, String> busParams) {
        // 判断网络连接
        if (!NetworkUtil.isNetworkConnected() && mView != null) {
            // The offline shortcut needs an attached view. With no network and no view, the
            // request is still posted.
            mView.showNoNet();
        } else {
            mCommonModel.post("queryComment", busParams, new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (mView != null) {
                        // The raw body is logged only when a view is attached.
                        LogUtil.e(response.body());
                        if (ResponseUtils.getInstance().isSuccess(response)) {
                            BaseResponse<CommentList> baseResponse =
                                    GsonUtil.getInstance().fromJson(response.body(),
                                            new TypeToken<BaseResponse<CommentList>>(){}.getType());
                            // A business failure on the list request gives the view no callback at
                            // all, unlike insertComment.
                            if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, true)) {
                                // busParams must contain pageNo, read when the response arrives.
                                // Page "1" fills the list, and any other page is appended through
                                // loadMore. A missing pageNo throws a NullPointerException here.
                                if (busParams.get("pageNo").equals("1")) {
                                    // An empty first page shows the empty state. Later pages are
                                    // passed to loadMore even when they are empty.
                                    if (baseResponse.getData().getCommentList().size() > 0) {
                                        mView.setAdapter(baseResponse.getData());
                                    } else {
                                        mView.showEmpty();
                                    }
                                } else {
                                    mView.loadMore(baseResponse.getData());
                                }
                            }
                        } else if (!TextUtils.isEmpty(response.message())){
                            mView.showError(response.message());
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (mView != null) {
                        // A transport failure with a null message gives the view no callback.
                        if (t.getMessage() != null) {
                            mView.showError(t.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * 插入评论
     */
    public void insertComment(Map<String, String> busParams) {
        // Unlike the list request, this posts without checking connectivity first.
        mCommonModel.post("insertComment", busParams, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mView != null) {
                    if (ResponseUtils.getInstance().isSuccess(response)) {
                        // The data is parsed as a plain Object, since only the success check and
                        // the sub-message are used.
                        BaseResponse<Object> baseResponse =
                                GsonUtil.getInstance().fromJson(response.body(),
                                        new TypeToken<BaseResponse<Object>>(){}.getType());
                        if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, false)) {
                            mView.insertCommentSuccess();
                        } else {
                            if (!TextUtils.isEmpty(baseResponse.getSubMessage())) {
                                mView.insertCommentFailure(baseResponse.getSubMessage());
                            }
                        }
                    } else if (!TextUtils.isEmpty(response.message())){
                        // An HTTP-level failure reports response.message() as the insert error,
                        // but only when it is not empty.
                        mView.insertCommentFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mView != null) {
                    if (t.getMessage() != null) {
                        mView.insertCommentFailure(t.getMessage());
                    }
                }
            }
        });
    }
}
