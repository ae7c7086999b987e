package com.velsania.yuwan.holder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsania.yuwan.R;
import com.velsania.yuwan.activity.DetailOrderActivity;
import com.velsania.yuwan.base.BaseHolder;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.net.NetWork;
import com.velsania.yuwan.net.bean.Msg;
import com.velsania.yuwan.util.DensityUtil;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TextMsgHolder extends BaseHolder<Msg> {

    @BindView(R.id.mUnReadHint)
    View mUnReadHint;

    @BindView(R.id.mTextMsgTitle)
    TextView mTextMsgTitle;

    @BindView(R.id.mTextContent)
    TextView mTextContent;

    @BindView(R.id.mTextTime)
    TextView mTextTime;

    @BindView(R.id.mMsgCover)
    ImageView mMsgCover;


    public TextMsgHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(Msg data, int pos) {
        super.setData(data, pos);

        // Read rows get a 14dp left margin on the title, and unread rows get none while the dot
        // beside it is visible. Both branches replace the params, so a margin set for an earlier
        // Msg does not stay.
        if (data.isRead()) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = DensityUtil.dip2px(14);
            mTextMsgTitle.setLayoutParams(lp);
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mTextMsgTitle.setLayoutParams(lp);
        }
        mUnReadHint.setVisibility(data.isRead() ? View.GONE : View.VISIBLE);
        mTextMsgTitle.setText(data.getTitle());
        mTextContent.setText(data.getContent());
        mTextTime.setText(data.getCreateDate());
        // An empty or null image path hides the cover; otherwise the path is resolved through
        // GlobalConfig.getRemoteUrl before loading.
        if (TextUtils.isEmpty(data.getImg())) {
            mMsgCover.setVisibility(View.GONE);
        } else {
            mMsgCover.setVisibility(View.VISIBLE);
            GlideUtil.loadCover(GlobalConfig.getRemoteUrl(data.getImg()), mMsgCover);
        }

    }

    @OnClick(R.id.mTextMsgItem)
    void itemClick(View view) {
        // Marking read runs before the type switch, so it happens for every type, including the
        // default case.
        updateMsg();

        switch (mData.getDefaultMsgType()) {
            case 100:
                Bundle userInfoNavi = new Bundle();
                userInfoNavi.putBoolean("extra_has_share_menu", true);
                // The current user's id is appended as the u query parameter; with no logged-in
                // user the URL ends in an empty ?u=. The page opens with the share menu enabled.
                NavigateManager.navigateToWeb(mContext, mData.getJoinUrl() + "?u=" + (GlobalConfig.getUserBean() == null ? "" : GlobalConfig.getUserBean().getId() + ""), userInfoNavi);
                break;
            case 101:
                ToastUtil.showShort(mContext.getResources().getString(R.string.msg_click_hint));
                break;
            case 102:
                Bundle termCertNavi = new Bundle();
                termCertNavi.putBoolean("extra_has_share_menu", false);
                NavigateManager.navigateToWeb(mContext, mData.getJoinUrl(), termCertNavi);
                break;
            case 103:
                Bundle userCertNavi = new Bundle();
                userCertNavi.putBoolean("extra_has_share_menu", true);
                // Builds the same URL as type 100.
                NavigateManager.navigateToWeb(mContext, mData.getJoinUrl() + "?u=" + (GlobalConfig.getUserBean() == null ? "" : GlobalConfig.getUserBean().getId() + ""), userCertNavi);
                break;
            case 104:
                ToastUtil.showShort(mContext.getResources().getString(R.string.msg_click_hint));
                break;
            case 105:
                new Bundle().putBoolean("extra_has_share_menu", true);
                NavigateManager.navigateToWeb(mContext, mData.getJoinUrl());
                break;
            case 106:
                Intent orderIntent = new Intent(mContext, DetailOrderActivity.class);
                // For this type the join URL field carries the order id, which is passed as
                // extra_id.
                orderIntent.putExtra("extra_id", mData.getJoinUrl());
                mContext.startActivity(orderIntent);
                break;
            case 110:
                NavigateManager.navigateTo(mContext, "yuwan://detail/article/" + mData.getContentTitleType());
                break;
            case 111:
                NavigateManager.navigateTo(mContext, "yuwan://detail/article/" + mData.getContentTitleType());
                break;
            case 112:
                NavigateManager.navigateTo(mContext, "yuwan://detail/tv/" + mData.getContentTitleType());
                break;
            case 113:
                NavigateManager.navigateTo(mContext, "yuwan://detail/movie/" + mData.getContentTitleType());
                break;
            case 114:
                NavigateManager.navigateTo(mContext, "yuwan://star/" + mData.getContentTitleType());
                break;
            case 115:
                NavigateManager.navigateTo(mContext, "yuwan://detail/article/" + mData.getContentTitleType());
                break;
            case 116:
                Bundle msgInfoNavi = new Bundle();
                msgInfoNavi.putBoolean("extra_has_share_menu", true);
                NavigateManager.navigateToWeb(mContext, mData.getJoinUrl(), msgInfoNavi);
                break;
            case 117:
                Bundle videoParams = new Bundle();
                videoParams.putBoolean("extra_has_share_menu", false);
                NavigateManager.navigateToWeb(mContext, mData.getJoinUrl(), videoParams);
                break;
            case 118:
                Bundle webParams = new Bundle();
                webParams.putBoolean("extra_has_share_menu", false);
                NavigateManager.navigateToWeb(mContext, mData.getJoinUrl(), webParams);
                break;
            default:
                break;
        }

    }

    /**
     * 更新消息状态为已读
     */
    public void updateMsg() {
        // The hint is hidden and the 14dp title margin applied here so the row looks read at once,
        // matching what setData shows for a read Msg.
        mUnReadHint.setVisibility(View.GONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DensityUtil.dip2px(14);
        mTextMsgTitle.setLayoutParams(lp);
        // mData is flagged read before the request is sent, and neither callback does anything, so
        // the local flag stays set whatever the server returns.
        mData.setRead(true);
        Map<String, String> params = new HashMap<>();
        // With no logged-in user, userId is sent as an empty string.
        params.put("userId", GlobalConfig.getUserBean() == null ? "" : GlobalConfig.getUserBean().getId() + "");
        params.put("id", mData.getId() + "");
        NetWork.getInstance().post("updateMsgStatues", params, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }
}
