/*
 * Renders one reward won through sign-in, with its cover, name, win time and claim status, and
 * decides from its type and status what a tap does. setData stores the order in the base holder
 * and itemClick reads it back, so the row must be bound before it is clicked. The two types
 * handled are "CARD" and "OTHERS", and each reacts to "PULL_DOWN" and "UN_PULLDOWN".
 */
package com.velsania.yuwan.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsania.yuwan.R;
import com.velsania.yuwan.activity.ReceivePrizesActivity;
import com.velsania.yuwan.base.BaseHolder;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.net.bean.SignOrderDetail;
import com.velsania.yuwan.order.OrderStatus;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.TimeUtil;
import com.velsania.yuwan.util.ToastUtil;

public class RewardItemHolder extends BaseHolder<SignOrderDetail> {
    @BindView(R.id.mImgCover)
    ImageView mImgCover;
    @BindView(R.id.mTextTitle)
    TextView mTextTitle;
    @BindView(R.id.mTextStatus)
    TextView mTextStatus;
    @BindView(R.id.mTextTime)
    TextView mTextTime;

    public RewardItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(SignOrderDetail mData, int mPosition) {
        super.setData(mData, mPosition);
        // GlobalConfig turns the cover path into a full address before it is loaded.
        GlideUtil.loadCover(GlobalConfig.getRemoteUrl(mData.getCover()), mImgCover);
        mTextTitle.setText(mData.getName());
        // The raw time string is parsed first, then reformatted for display after the win-time
        // label.
        mTextTime.setText("中奖时间:" + TimeUtil.formatBidDateNew(TimeUtil.parseFullTime(mData.getTime())));

        if (mData.getType().equals("CARD")) {
            // Card rewards take their label from the shared order status table. Other rewards use
            // the two fixed labels below, "claimed" and "to claim".
            mTextStatus.setText(OrderStatus.getOrderStatusText(mData.getStatus()));
        } else if (mData.getType().equals("OTHERS")) {
            if (mData.getStatus().equals("PULL_DOWN")) {
                mTextStatus.setText("已领取");
            } else if (mData.getStatus().equals("UN_PULLDOWN")) {
                mTextStatus.setText("待领取");
            }
        }

    }

    @OnClick(R.id.mRelateRoot)
    void itemClick(View v) {

        // equals is called on getType and getStatus, so both must be non-null, as setData also
        // needs.
        if (mData.getType().equals("CARD")) {
            if (mData.getStatus().equals("PULL_DOWN")) {
                // A delivered card opens its H5 page. An undelivered one only shows a toast saying
                // the code arrives within 15 working days.
                NavigateManager.navigateToWeb(mContext, mData.getH5URL());
            } else if (mData.getStatus().equals("UN_PULLDOWN")) {
                ToastUtil.showShort("我们将在15个工作日内将兑换码及使用方式发送给您，可点击签到页“我的奖品”查看");
            }
        } else if (mData.getType().equals("OTHERS")) {
            if (mData.getStatus().equals("PULL_DOWN")) {
                ToastUtil.showShort("我们将在15个工作日内将实物寄送给您,可点击签到页“我的奖品”查看");
            } else if (mData.getStatus().equals("UN_PULLDOWN")) {
                // An unclaimed physical prize opens the claim screen, and the id gets a "Sign"
                // suffix, so id 42 is sent as "42Sign".
                Intent intent = new Intent(mContext, ReceivePrizesActivity.class);
                intent.putExtra("extra_id", mData.getId()+"Sign");
                mContext.startActivity(intent);
            }
        }

    }
}
