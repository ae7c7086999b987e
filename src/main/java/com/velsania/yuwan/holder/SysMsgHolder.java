/*
 * Fills a system message row with title, text, time and an optional image. The image view is
 * hidden when the message has no image. GlobalConfig turns the image path into a full address
 * before loading.
 */
package com.velsania.yuwan.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.base.BaseHolder;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.net.bean.Msg;
import com.velsania.yuwan.util.GlideUtil;

public class SysMsgHolder extends BaseHolder<Msg> {

    @BindView(R.id.mTextSysTitle)
    TextView  mTextSysTitle;
    @BindView(R.id.mTextContent)
    TextView  mTextContent;
    @BindView(R.id.mTextTime)
    TextView  mTextTime;
    @BindView(R.id.mMsgCover)
    ImageView mMsgCover;

    public SysMsgHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(Msg mData, int mPosition) {
        super.setData(mData, mPosition);
        mTextSysTitle.setText(mData.getTitle());
        mTextContent.setText(mData.getContent());
        // The date is shown as given, with no parsing or formatting.
        mTextTime.setText(mData.getCreateDate());
        // Null and empty image values both hide the cover.
        if (TextUtils.isEmpty(mData.getImg())) {
            mMsgCover.setVisibility(View.GONE);
        } else {
            // a recycled holder may still have the cover hidden
            mMsgCover.setVisibility(View.VISIBLE);
            GlideUtil.loadCover(GlobalConfig.getRemoteUrl(mData.getImg()), mMsgCover);
        }
    }
}
