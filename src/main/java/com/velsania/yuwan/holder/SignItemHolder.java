/*
 * Draws one day of the sign-in calendar. It shows the day label and the reward, either a coin
 * count or a cover image for prize and card types. It also shows a marker when the day is already
 * claimed and a can-sign marker on today's slot. A tap on the row posts a sticky sign event only
 * while the can-sign marker shows, so that marker's visibility, set in setData, is the state that
 * gates clicking.
 */
package com.velsania.yuwan.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsania.yuwan.R;
import com.velsania.yuwan.base.BaseHolder;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.event.SignItemEvent;
import com.velsania.yuwan.net.bean.SignItemBean;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class SignItemHolder extends BaseHolder<SignItemBean> {

    @BindView(R.id.mTextDay)
    TextView mTextDay;
    @BindView(R.id.mImgReward)
    ImageView mImgReward;
    @BindView(R.id.mTextCount)
    TextView mTextCount;
    @BindView(R.id.mTextName)
    TextView mTextName;
    @BindView(R.id.mRelateRewardBg)
    RelativeLayout mRelateRewardBg;
    @BindView(R.id.mSecretImg)
    ImageView mSecretImg;
    @BindView(R.id.mImgCanSign)
    ImageView mImgCanSign;

    public SignItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(SignItemBean mData, int mPosition) {
        super.setData(mData, mPosition);
        mTextDay.setText(mData.getDayName());//设置时间

        // Coin rewards show the count text and the built-in reward image and hide the remote
        // cover. The name serves as the amount, so a name of "5" reads "5个丸子".
        if (mData.getType().equals("YUWAN_BI")) {
            mTextCount.setVisibility(View.VISIBLE);
            mSecretImg.setVisibility(View.GONE);
            mImgReward.setVisibility(View.VISIBLE);
            mTextCount.setVisibility(View.VISIBLE);

            mTextName.setText(mData.getName() + "个丸子");
            mTextCount.setText(mData.getName());
        } else if (mData.getType().equals("OTHERS")) {
            mTextCount.setVisibility(View.GONE);

            GlideUtil.loadCover(GlobalConfig.getRemoteUrl(mData.getCover()), mSecretImg);
            mTextName.setText(mData.getName());
            mSecretImg.setVisibility(View.VISIBLE);
            mImgReward.setVisibility(View.GONE);
            mTextCount.setVisibility(View.GONE);
        } else if (mData.getType().equals("CARD")) {
            mTextCount.setVisibility(View.GONE);

            GlideUtil.loadCover(GlobalConfig.getRemoteUrl(mData.getCover()), mSecretImg);
            mTextName.setText(mData.getName());
            mSecretImg.setVisibility(View.VISIBLE);
            mImgReward.setVisibility(View.GONE);
            mTextCount.setVisibility(View.GONE);
        }
        // This and the can-sign marker below are set on every bind, so a recycled row keeps
        // neither marker from another day.
        mRelateRewardBg.setVisibility(mData.isWhetherSign() ? View.VISIBLE : View.GONE);//设置签到是否领取奖品
        // The marker goes on the slot whose index equals the streak length. A user with 2 days in
        // a row who has not signed today sees it at position 2, the third slot.
        if (mPosition == mData.getUserContinuitySign() && !mData.isTaDayWhetherSign()) {//设置是否可签到
            mImgCanSign.setVisibility(View.VISIBLE);
        } else {
            mImgCanSign.setVisibility(View.GONE);
        }
    }

    @OnClick
    void signClick(View v) {
        // Only the slot with the visible marker reacts, and taps on other days do nothing.
        if (mImgCanSign.getVisibility() == View.VISIBLE) {
            // Sticky posting keeps the event for subscribers that register after it is posted.
            EventBus.getDefault().postSticky(new SignItemEvent());
            LogUtil.e("itemClick");
        }
    }
}
