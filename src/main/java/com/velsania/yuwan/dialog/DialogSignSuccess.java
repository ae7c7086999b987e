/*
 * Centered result dialog shown after a successful check-in, whose texts, image and button action
 * depend on the reward in the SignSuccess data. onCreate fills the views once and onClick repeats
 * the same branching on reward type and, for cards, status to choose where the button leads, then
 * closes. The types handled are YUWAN_BI, CARD and OTHERS; any other type, or a missing sign
 * entry, leaves the layout's defaults and the button only closes. Only the constructor taking
 * SignSuccess sets the data that both methods read.
 */
package com.velsania.yuwan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.activity.ReceivePrizesActivity;
import com.velsania.yuwan.activity.SignRewardActivity;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.net.bean.SignSuccess;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.ScreenUtil;
import com.velsania.yuwan.util.ViewUtil;

/**
 * 签到成功
 */
public class DialogSignSuccess extends Dialog implements View.OnClickListener {

    private ImageView mImgReward;
    private TextView mTextRewardName;
    private TextView mTextHint;
    private TextView mBtnConfirm;
    private SignSuccess mData;
    private ImageView mImgOther;

    public DialogSignSuccess(@NonNull Context context, SignSuccess data) {
        super(context, R.style.bottom_pop);
        this.mData = data;
    }

    /**
     * Leaves mData null, which onCreate and onClick both read.
     */
    public DialogSignSuccess(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Adds nothing to Dialog.show; the views are filled in onCreate, which the first show
     * triggers.
     */
    @Override
    public void show() {
        super.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获得自定义布局的基布局
        View view = ViewUtil.inflate(getContext(), R.layout.dialog_sign_success);
        setContentView(view);

        //计算出Layout
        ScreenUtil.setDialogLayout(getWindow(), getContext(), Gravity.CENTER, 0.73, 0.42, 0, 0);

        //查找控件
        mImgReward = view.findViewById(R.id.mImgReward);
        mImgOther = view.findViewById(R.id.mImgOther);
        mTextRewardName = view.findViewById(R.id.mTextRewardName);
        mTextHint = view.findViewById(R.id.mTextHint);
        mBtnConfirm = view.findViewById(R.id.mBtnConfirm);

        //设置监听事件
        mBtnConfirm.setOnClickListener(this);

        //点击外部隐藏dialog
        setCanceledOnTouchOutside(true);

        // A null sign stops here, after the button listener and outside-tap cancel are set, so a
        // tap still closes the dialog.
        if (mData.getSign() == null) {
            return;
        }
        if (mData.getSign().getType().equals("YUWAN_BI")) {//丸子
            // The reward name is used as the amount, e.g. name 10 shows 10个丸子.
            mTextRewardName.setText(mData.getSign().getName() + "个丸子");
            mBtnConfirm.setText("知道了");
            mImgReward.setVisibility(View.VISIBLE);
            mImgOther.setVisibility(View.GONE);
            mTextHint.setText("丸子已放入您的账户");
        } else if (mData.getSign().getType().equals("CARD")) {//卡片
            // A card status other than PULL_DOWN or UN_PULLDOWN keeps the default texts but still
            // shows the cover.
            if (mData.getStatus().equals("PULL_DOWN")) {
                mTextRewardName.setText("兑换码");
                mBtnConfirm.setText("查看兑换码");
                mTextHint.setText("兑换码已通过站内信形式发送给您，如有延迟请稍后在签到页“我的奖品”查看");
            } else if (mData.getStatus().equals("UN_PULLDOWN")) {
                mTextRewardName.setText(mData.getSign().getName());
                mBtnConfirm.setText("查看我的奖品");
                mTextHint.setText("我们将在15个工作日内将兑换码及使用方式发送给您，可点击签到页“我的奖品”查看");
            }
            mImgReward.setVisibility(View.GONE);
            mImgOther.setVisibility(View.VISIBLE);
            // The cover path goes through GlobalConfig.getRemoteUrl before Glide loads it.
            GlideUtil.loadCover(GlobalConfig.getRemoteUrl(mData.getSign().getCover()), mImgOther);
        } else if (mData.getSign().getType().equals("OTHERS")) {//实物
            mTextRewardName.setText(mData.getSign().getName());
            mTextHint.setText("我们将在15个工作日内将实物寄送给您，请点击“马上领取”或签到页“我的奖品”完善收货信息");
            mBtnConfirm.setText("马上领取");
            mImgReward.setVisibility(View.GONE);
            mImgOther.setVisibility(View.VISIBLE);
            GlideUtil.loadCover(GlobalConfig.getRemoteUrl(mData.getSign().getCover()), mImgOther);
        }
    }

    @Override
    public void onClick(View v) {
        if (mData.getSign() == null) {
            dismiss();
            return;
        }
        if (mData.getSign().getType().equals("YUWAN_BI")) {//丸子
            dismiss();
        } else if (mData.getSign().getType().equals("CARD")) {//卡片
            if (mData.getStatus().equals("PULL_DOWN")) {
                Bundle bundle = new Bundle();
                // Opens the page at the data's H5 URL with extra_has_share_menu set to false.
                bundle.putBoolean("extra_has_share_menu", false);
                NavigateManager.navigateToWeb(getContext(), mData.getH5URL(), bundle);
            } else if (mData.getStatus().equals("UN_PULLDOWN")) {
                //跳转到签到活动页
                getContext().startActivity(new Intent(getContext(), SignRewardActivity.class));
            }
        } else if (mData.getSign().getType().equals("OTHERS")) {//实物
            Intent intent = new Intent(getContext(), ReceivePrizesActivity.class);
            // The id gets Sign appended, e.g. order 42 becomes 42Sign.
            intent.putExtra("extra_id", mData.getSignOrderId() + "Sign");
            getContext().startActivity(intent);
        }
        // Reached by every path with a non-null sign, so each tap closes the dialog, even after
        // starting another screen.
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
