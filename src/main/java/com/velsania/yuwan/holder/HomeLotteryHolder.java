/*
 * Shows a lottery prize cover in a list row. On tap it sends signed-out users to the login route
 * and signed-in users to the prize web page, with share options passed in a Bundle. setData stores
 * the item in the base holder so the click handler can read it later.
 */
package com.velsania.yuwan.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsania.yuwan.R;
import com.velsania.yuwan.base.BaseHolder;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.item.LotteryItem;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.util.GlideUtil;

public class HomeLotteryHolder extends BaseHolder<LotteryItem> {
    @BindView(R.id.lottery_image)
    ImageView           lotteryImage;

    public HomeLotteryHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(LotteryItem mData, int mPosition) {
        super.setData(mData, mPosition);
        GlideUtil.loadCover(mData.getPrizeCover(), lotteryImage);
    }

    @OnClick(R.id.lottery_image)
    void lotteryClick(View v) {
        // An empty or null auth token counts as signed out.
        if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
            NavigateManager.navigateTo(mContext,"yuwan://user/login");
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("extra_has_share_menu", true);
            bundle.putString("extra_share_url", mData.getShareUrl()+"?id=" + mData.getId());
            // The prize type number is turned into a string by concatenation.
            bundle.putString("extra_activity_type", mData.getPrizeTypeNum()+"");
            // With a user bean, the page URL gains the user and prize ids: URL "u", user id 7 and
            // prize id 3 give "u?userId=7&id=3". Without a user bean the bare URL is used.
            NavigateManager.navigateToWeb(mContext,
                    GlobalConfig.getUserBean() == null ? mData.getUrl() : (mData.getUrl() +
                            "?userId=" + GlobalConfig.getUserBean().getId() + "&id=" + mData.getId()), bundle);
        }
    }
}
