/*
 * Renders one top-level comment with its nested replies and lets a logged-in user like it or reply
 * to it. setData fills the header views and builds a reply adapter that uses CommentReplyHolder. A
 * tap on the content or the comment button opens a CommentDialog whose text goes to insertComment,
 * which calls queryReply on success to reload the replies into mAdapter. addCommentLike sends the
 * like and updates the counter in place. While attached, the holder is subscribed to the default
 * EventBus, so a RefreshCommentEvent for this comment's id also triggers queryReply.
 */
package com.velsania.yuwan.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.YuwanApplication;
import com.velsania.yuwan.adapter.DividerLinearItemDecoration;
import com.velsania.yuwan.base.BaseHolder;
import com.velsania.yuwan.base.BaseRecyclerAdapter;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.dialog.CommentDialog;
import com.velsania.yuwan.event.RefreshCommentEvent;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.NetWork;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.net.bean.Comment;
import com.velsania.yuwan.net.bean.ReplyList;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.TimeUtil;
import com.velsania.yuwan.util.ToastUtil;
import com.velsania.yuwan.view.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentHolder extends BaseHolder<Comment> {
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.mRelateLike)
    RelativeLayout mRelateLike;
    @BindView(R.id.mTextLikeCount)
    TextView mTextLikeCount;
    @BindView(R.id.mRecyclerReply)
    RecyclerView mRecyclerReply;

    /**
     * Adapter for the reply list; setData replaces it whenever the comment has replies, and
     * queryReply creates it if none exists yet, so it stays null only until the first reply list
     * is built in this holder.
     */
    private BaseRecyclerAdapter mAdapter;
    /**
     * One divider instance, built in the constructor and reused across every rebind.
     */
    private DividerLinearItemDecoration mItemDecoration;
    /**
     * Created lazily on the first comment tap and reused for later taps on this holder.
     */
    private CommentDialog commentDialog;

    public CommentHolder(View itemView) {
        super(itemView);
        // Each holder listens for RefreshCommentEvent while its view is attached; CommentReplyHolder
        // posts it after a reply to a reply succeeds.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The isRegistered check avoids registering the same subscriber twice, which
                // EventBus rejects, when the view attaches again.
                if (!EventBus.getDefault().isRegistered(CommentHolder.this)) {
                    EventBus.getDefault().register(CommentHolder.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(CommentHolder.this);
            }
        });
        mItemDecoration = new DividerLinearItemDecoration(mContext, 1, R.drawable.shape_divider_16);
    }

    @OnClick({R.id.mRelateLike, R.id.mRelateComment, R.id.content})
    void btnClick(View view) {
        // Every action here needs a login: when the auth value is empty, the login route opens and
        // the tap does nothing else.
        if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
            NavigateManager.navigateTo(mContext, "yuwan://user/login");
            return;
        }
        switch (view.getId()) {

            case R.id.content:
            case R.id.mRelateComment:
                if (commentDialog == null) {
                    commentDialog = new CommentDialog(mContext);
                }
                // The callback is set again on each tap and routes the dialog text to
                // insertComment, which reads whichever comment is bound at that moment.
                commentDialog.setInsertCommentCallBack(new CommentDialog.InsertCommentCallBack() {
                    @Override
                    public void insertCallBack(String text) {
                        insertComment(text);
                    }
                });
                commentDialog.setBeReplyUserName(mData.getUserName());
                commentDialog.show();
                break;

            case R.id.mRelateLike:
                // Liking works only one way: a tap on an already liked comment is ignored, and no
                // unlike request exists.
                if (!mData.isCommentLike()) {
                    addCommentLike();
                }
                break;
        }
    }

    @Override
    public void setData(Comment data, int position) {
        super.setData(data, position);
        if (!TextUtils.isEmpty(data.getUserAvatar())) {
            GlideUtil.loadAvatar(YuwanApplication.get(), data.getUserAvatar(), avatar);
        }
        if (!TextUtils.isEmpty(data.getUserName())) {
            name.setText(data.getUserName());
        }
        time.setText(TimeUtil.formatDate(TimeUtil.parseFullTime(data.getTime())));
        content.setText(data.getComment());
        mTextLikeCount.setSelected(data.isCommentLike());
        // Appending "" produces a String; passing the int alone would select
        // TextView.setText(int), which treats the number as a string resource id.
        mTextLikeCount.setText(data.getLikeCount() + "");
        // A null or empty reply list hides the nested RecyclerView; otherwise a new adapter and
        // layout manager are built for this comment's replies.
        if (data.getCommentVo() == null || data.getCommentVo().isEmpty()) {
            mRecyclerReply.setVisibility(View.GONE);
        } else {
            mRecyclerReply.setVisibility(View.VISIBLE);
            // Removing before adding keeps exactly one copy of the shared divider on the list,
            // even when this holder is rebound many times.
            mRecyclerReply.removeItemDecoration(mItemDecoration);
            mAdapter = new BaseRecyclerAdapter<>(R.layout.item_comment_reply, CommentReplyHolder.class);
            mRecyclerReply.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.VERTICAL, false));
            mAdapter.setData(data.getCommentVo());
            mRecyclerReply.setAdapter(mAdapter);
            mRecyclerReply.addItemDecoration(mItemDecoration);
        }
    }

    /**
     * 评论
     *
     * @param content
     */
    private void insertComment(String content) {
        // parentId is this comment's id, so the new text becomes one of its replies, and replyId
        // is this comment author's userId; userId is an empty string when no user bean is stored.
        Map<String, String> busParams = new HashMap<>();
        busParams.put("comment", content);
        busParams.put("userId", GlobalConfig.getUserBean() == null ? "" : "" + GlobalConfig.getUserBean().getId());
        busParams.put("contentId", mData.getContentId() + "");
        busParams.put("parentId", mData.getId() + "");
        busParams.put("replyId", mData.getUserId() + "");
        NetWork.getInstance().post("insertComment", busParams, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Responses that arrive after mView has become null are dropped, so no view is
                // touched.
                if (mView == null) {
                    return;
                }
                // Two checks run in turn: isSuccess on the HTTP response, then isBeanSuccess on
                // the parsed BaseResponse; a failure at either level shows its message as a toast
                // when one is present.
                if (ResponseUtils.getInstance().isSuccess(response)) {
                    BaseResponse<Object> baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<Object>>() {
                    }.getType());
                    if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, false)) {
                        ToastUtil.showShort("评论成功");
                        // The replies are reloaded from the server instead of the typed text being
                        // appended locally.
                        queryReply(mData.getId() + "");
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

    /**
     * 点赞
     */
    private void addCommentLike() {
        // The like area stays disabled until a response or failure arrives, so repeated taps
        // cannot send duplicate like requests in the meantime.
        mRelateLike.setEnabled(false);
        // Captures the comment being liked, because the holder may be rebound to another comment
        // before the response returns.
        final Comment likedComment = mData;
        Map<String, String> busParams = new HashMap<>();
        busParams.put("userId", GlobalConfig.getUserBean() == null ? "" : "" + GlobalConfig.getUserBean().getId());
        busParams.put("id", mData.getId() + "");
        NetWork.getInstance().post("addLikeCount", busParams, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mView == null) {
                    return;
                }
                mRelateLike.setEnabled(true);
                if (ResponseUtils.getInstance().isSuccess(response)) {
                    BaseResponse<Object> baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<Object>>() {
                    }.getType());
                    if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, false)) {
                        ToastUtil.showShort("点赞成功");
                        // The counter is changed only if the holder still shows the liked comment,
                        // e.g. the text "5" becomes "6"; the model is marked liked in either case,
                        // so a later bind shows the liked state.
                        if (mData == likedComment) {
                            mTextLikeCount.setSelected(true);
                            int likeCount = Integer.parseInt(mTextLikeCount.getText().toString()) + 1;
                            mTextLikeCount.setText(likeCount + "");
                        }
                        likedComment.setCommentLike(true);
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
                if (mView == null) {
                    return;
                }
                mRelateLike.setEnabled(true);
                if (t.getMessage() != null) {
                    ToastUtil.showShort(t.getMessage());
                }
            }
        });
    }

    /**
     * 查询回复
     *
     * @param parentId
     */
    private void queryReply(String parentId) {
        // Requests every reply under parentId within this comment's content, then shows the reply
        // list.
        Map<String, String> busParam = new HashMap<>();
        busParam.put("contentId", mData.getContentId() + "");
        busParam.put("parentId", parentId);
        NetWork.getInstance().post("listCommenByParentId", busParam, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mView == null) {
                    return;
                }
                if (ResponseUtils.getInstance().isSuccess(response)) {
                    BaseResponse<ReplyList> baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<ReplyList>>() {
                    }.getType());
                    if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, true)) {
                        // An empty reply list changes nothing, so the list keeps whatever it
                        // showed before.
                        if (!baseResponse.getData().getReplyList().isEmpty()) {
                            // mAdapter is null when no reply list has been built in this holder
                            // yet, e.g. every comment bound so far had no replies; in that case
                            // the list is set up from scratch, otherwise the existing adapter's
                            // items are replaced.
                            if (mAdapter == null) {
                                mRecyclerReply.setVisibility(View.VISIBLE);
                                mRecyclerReply.removeItemDecoration(mItemDecoration);
                                mAdapter = new BaseRecyclerAdapter<>(R.layout.item_comment_reply, CommentReplyHolder.class);
                                mRecyclerReply.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.VERTICAL, false));
                                mAdapter.setData(baseResponse.getData().getReplyList());
                                mRecyclerReply.setAdapter(mAdapter);
                                mRecyclerReply.addItemDecoration(mItemDecoration);
                            } else {
                                // setData may have hidden the list, so it is made visible again
                                // before the new items go in.
                                mRecyclerReply.setVisibility(View.VISIBLE);
                                mRecyclerReply.removeItemDecoration(mItemDecoration);
                                mRecyclerReply.addItemDecoration(mItemDecoration);
                                mAdapter.replaceAll(baseResponse.getData().getReplyList());
                            }
                        }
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

    @Subscribe
    public void onEventMainThread(RefreshCommentEvent event) {
        // Every attached CommentHolder receives the event, and only the one whose comment id
        // equals the event's parentId reloads; parentId is parsed as an int, so it must be a plain
        // integer string such as "42".
        if (mData.getId() == Integer.parseInt(event.getParentId())) {
            queryReply(event.getParentId());
        }
    }
}
