/*
 * Comment entry dialog pinned to the bottom of the screen that passes the trimmed text to a
 * callback on publish. onCreate inflates the layout, wires both buttons and a length watcher, and
 * applies the reply hint, so setBeReplyUserName must be called before the first show to take
 * effect. Each show clears the text and opens the keyboard; each dismiss closes the keyboard
 * first. The callback is optional and is read only when publish is tapped.
 */
package com.velsania.yuwan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.util.KeyBoardUtil;
import com.velsania.yuwan.util.ScreenUtil;
import com.velsania.yuwan.util.ToastUtil;
import com.velsania.yuwan.util.ViewUtil;

public class CommentDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView mBtnCancel;
    private TextView mBtnPublish;
    private EditText mEditContent;
    private TextView mTextHint;
    private CommentDialog.InsertCommentCallBack insertCommentCallBack;
    private String userName;

    public CommentDialog(@NonNull Context context) {
        super(context, R.style.comment_dialog);
        this.mContext = context;
    }

    /**
     * 设置要回复的用户名
     *
     * @param userName
     */
    public void setBeReplyUserName(String userName) {
        // Read only in onCreate, which runs once per dialog, so later calls do not change the
        // hint.
        this.userName = userName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获得自定义布局的基布局
        View view = ViewUtil.inflate(getContext(), R.layout.dialog_add_comment);
        setContentView(view);

        //查找控件
        mBtnCancel = view.findViewById(R.id.cancel);
        mBtnPublish = view.findViewById(R.id.publish);
        mEditContent = view.findViewById(R.id.content);
        mTextHint = view.findViewById(R.id.mTextHint);

        //清空EditText
        mEditContent.setText("");

        //设置 取消 发布 按钮的点击监听事件
        mBtnCancel.setOnClickListener(this);
        mBtnPublish.setOnClickListener(this);

        // A null or empty name keeps the layout's own hint.
        if (!TextUtils.isEmpty(userName)) {
            mEditContent.setHint("回复娱丸用户" + userName);
        }

        //计算出Dialog的layout
        ScreenUtil.setDialogLayout(getWindow(), getContext(), Gravity.BOTTOM, 1d, 0.25d, 0, 0);

        mEditContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter text, e.g. 12 characters typed gives 12/1500.
                mTextHint.setText(String.format(s.length() + "/1500"));
                // Toasts only when the length equals exactly 1500.
                if (s.length() == 1500) {
                    ToastUtil.showShort("评论字数不能超过1500");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                //Dialog消失
                dismiss();
                break;

            case R.id.publish:
                // With no callback set, publish just closes the dialog; an all-space entry reaches
                // the callback as an empty string.
                if (this.insertCommentCallBack != null) {
                    this.insertCommentCallBack.insertCallBack(mEditContent.getText().toString().trim());
                }
                //Dialog消失
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Dialog.show runs onCreate on the first show, so the field is set by this point; the text
        // is cleared again because the same dialog instance is shown repeatedly.
        if (mEditContent != null) {
            mEditContent.setText("");
            KeyBoardUtil.openKeyboard(mEditContent, mContext);
        }
    }

    @Override
    public void dismiss() {
        // Null only if the dialog was never shown, since onCreate assigns it.
        if (mEditContent != null) {
            KeyBoardUtil.closeKeyboard(mEditContent, mContext);
        }
        super.dismiss();
    }

    public void setInsertCommentCallBack(InsertCommentCallBack insertCommentCallBack) {
        this.insertCommentCallBack = insertCommentCallBack;
    }

    public interface InsertCommentCallBack {
        void insertCallBack(String comment);
    }
}
