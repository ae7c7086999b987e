/*
 * Renders one reply under a comment as a single coloured line and lets a logged-in user answer it.
 * setData builds the line from the user name, a reply hint, the replied-to name, a colon and the
 * text, and colours both names. A tap opens a CommentDialog. insertComment files the answer under
 * the same parent comment and, on success, posts a RefreshCommentEvent that the matching
 * CommentHolder uses to reload its reply list.
 */
package com.velsania.yuwan.holder;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.base.BaseHolder;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.dialog.CommentDialog;
import com.velsania.yuwan.event.RefreshCommentEvent;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.NetWork;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.net.bean.Comment;
import com.velsania.yuwan.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentReplyHolder extends BaseHolder<Comment> {
    @BindView(R.id.mTextCommentReply)
    TextView mTextCommentReply;

    private CommentDialog commentDialog;

    public CommentReplyHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(Comment data, int position) {
        super.setData(data, position);
        String replayHint = mContext.getString(R.string.comment_reply);
        SpannableStringBuilder textSpan = new SpannableStringBuilder();
        textSpan.append(data.getUserName());
        textSpan.append(replayHint);
        textSpan.append(data.getReplyName());
        textSpan.append(":");
        textSpan.append(data.getComment());
        // Only the two names get a colour span: with a 3-character user name and a 2-character
        // hint, the first span runs from 0 to 3 and the second from 5 to 5 plus the reply name's
        // length; the hint, colon and comment keep the default colour.
        textSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9800")), 0, data.getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9800")), data.getUserName().length() + replayHint.length(), data.getUserName().length() + replayHint.length() + data.getReplyName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextCommentReply.setText(textSpan);
    }

    @OnClick(R.id.mTextCommentReply)
    void btnClick(View view) {
        // As in CommentHolder, answering needs a login; when the auth value is empty, the login
        // route opens instead.
        if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
            NavigateManager.navigateTo(mContext, "yuwan://user/login");
            return;
        }
        if (commentDialog == null) {
            commentDialog = new CommentDialog(mContext);
        }
        // The callback is set again on each tap, so the text goes to insertComment for the reply
        // bound at that moment.
        commentDialog.setInsertCommentCallBack(new CommentDialog.InsertCommentCallBack() {
            @Override
            public void insertCallBack(String text) {
                insertComment(text);
            }
        });
        commentDialog.setBeReplyUserName(mData.getUserName());
        commentDialog.show();
    }

    /**
     * 评论
     *
     * @param content
     */
    private void insertComment(String content) {
        // parentId is copied from this reply's own parentId, so the answer joins the same
        // top-level comment's thread, while replyId is this reply author's userId.
        Map<String, String> busParams = new HashMap<>();
        busParams.put("comment", content);
        busParams.put("userId", GlobalConfig.getUserBean() == null ? "" : "" + GlobalConfig.getUserBean().getId());
        busParams.put("contentId", mData.getContentId() + "");
        busParams.put("parentId", mData.getParentId() + "");
        busParams.put("replyId", mData.getUserId() + "");
        NetWork.getInstance().post("insertComment", busParams, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Responses that arrive after mView has become null are ignored.
                if (mView == null) {
                    return;
                }
                if (ResponseUtils.getInstance().isSuccess(response)) {
                    BaseResponse<Object> baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<Object>>() {
                    }.getType());
                    if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, false)) {
                        ToastUtil.showShort("评论成功");
                        // This holder does not reload the list itself; the event carries the
                        // parent id as a string, and only the CommentHolder with that id calls
                        // queryReply.
                        EventBus.getDefault().post(new RefreshCommentEvent(mData.getParentId() + ""));
                    } else {
                        if (!TextUtils.isEmpty(baseResponse.getSubMessage())) {
                            ToastUtil.showShort(baseResponse.getSubMessage());
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(response.message())) {
                        ToastUtil.showShort(response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (t.getMessage() != null) {
                    ToastUtil.showShort(t.getMessage());
                }
            }
        });
    }
}
