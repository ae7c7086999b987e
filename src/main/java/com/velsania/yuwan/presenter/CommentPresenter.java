/*
 * Fills one comment-list view from the model's CommentBean, choosing what to show by the view's
 * id: the avatar image, the nickname, the formatted time or the comment body. For the body, if the
 * first reply has both a comment and a user, the text gets a reply tag and that reply's nickname
 * in front, with only the nickname colored. Views with any other id are left as they are.
 */
package com.velsania.yuwan.presenter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.CommentBean;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.TimeUtil;

public class CommentPresenter extends BasePresenter {
    @Override
    protected void bind(Model model) {
        CommentBean commentBean = model.getCommentBean();
        if (view().getId() == R.id.avatar) {
            ImageView imageView = (ImageView) view();
            if (!TextUtils.isEmpty(commentBean.user.avatar)) {
                GlideUtil.loadAvatar(context(), commentBean.user.avatar, imageView);
            } else {
                // An empty or null avatar URL shows the bundled default avatar instead of starting
                // a Glide load.
                imageView.setImageResource(R.drawable.default_avatar);
            }
        } else if (view().getId() == R.id.name) {
            TextView textView = (TextView) view();
            if (!TextUtils.isEmpty(commentBean.user.nick)) {
                textView.setText(commentBean.user.nick);
            } else {
                // Set to empty rather than skipped, so any text already in the view is replaced.
                textView.setText("");
            }
        } else if (view().getId() == R.id.time) {
            TextView textView = (TextView) view();
            if (commentBean.comment != null) {
                textView.setText(TimeUtil.formatSimpleDate(commentBean.comment.time));
            } else {
                textView.setText("");
            }
        } else if (view().getId() == R.id.content) {
            // Stays empty unless the first reply carries both a comment and a user; empty means
            // the body is shown without the reply prefix.
            String replyNick = "";
            TextView textView = (TextView) view();
            if (commentBean.replies != null && commentBean.replies.size() > 0) {
                if (commentBean.replies.get(0).comment != null && commentBean.replies.get(0).user != null) {
                    final CommentBean mCommentBean = commentBean.replies.get(0);
                    replyNick = mCommentBean.user.nick;
                }
            }
            if (commentBean.comment != null) {
                if (!TextUtils.isEmpty(replyNick)) {
                    String tag = context().getString(R.string.comment_reply);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append(tag);
                    spannableStringBuilder.append(replyNick);
                    spannableStringBuilder.append(":");
                    spannableStringBuilder.append(commentBean.comment.comment);
                    // The span starts after the tag and covers only the nickname. For example,
                    // with a tag of length 6 and the nickname "Ann" it covers 6 to 9, so the tag,
                    // the colon and the comment keep the default color. EXCLUSIVE_EXCLUSIVE means
                    // text inserted at either edge is not colored.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9800")), tag.length(), tag.length() + replyNick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableStringBuilder);
                } else {
                    // No usable reply nickname, so the plain comment text is shown.
                    textView.setText(commentBean.comment.comment);
                }
            } else {
                textView.setText("");
            }
        }

    }
}
