/*
 * Centered check-in dialog that shows the user's check-in days in a 4-column grid and lets them
 * check in. show registers it with EventBus, sets the button from a SignStatus supplied earlier
 * and posts getSign to fill the streak text and the grid; dismiss unregisters. Checking in posts
 * userSign and, on success, opens DialogSignSuccess with the returned data, marks the button and
 * the shared SignStatus as signed and closes this dialog. A SignItemEvent from the bus starts the
 * same check-in. Both requests send the logged-in user's id, or an empty string when there is
 * none, and ignore network failures.
 */
package com.velsania.yuwan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.activity.SignRewardActivity;
import com.velsania.yuwan.adapter.GridDividerItemDecoration;
import com.velsania.yuwan.base.BaseRecyclerAdapter;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.event.SignItemEvent;
import com.velsania.yuwan.holder.SignItemHolder;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.NetWork;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.net.bean.SignStatus;
import com.velsania.yuwan.net.bean.SignStatusBean;
import com.velsania.yuwan.net.bean.SignSuccess;
import com.velsania.yuwan.util.DensityUtil;
import com.velsania.yuwan.util.LogUtil;
import com.velsania.yuwan.util.ScreenUtil;
import com.velsania.yuwan.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 签到dialog
 */
public class DialogSign extends Dialog implements View.OnClickListener {

    private ImageView mBtnClose;
    private TextView mBtnGif;
    private TextView mBtnSign;
    private RecyclerView mRecyclerSign;
    /**
     * Created in onCreate but attached to the RecyclerView only when getSign returns data.
     */
    private BaseRecyclerAdapter mAdapter;
    private TextView mTextHint;
    private DialogSignSuccess dialogSignSuccess;
    /**
     * The caller's object; it is set to signed here after a successful check-in, so the button
     * shows signed on the next show.
     */
    private SignStatus mSignStatus;

    public DialogSign(@NonNull Context context) {
        super(context, R.style.bottom_pop);
    }

    public DialogSign(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Call before show for the button state to apply; getSign does not touch the button.
     */
    public void setSignStatus(SignStatus signStatus) {
        this.mSignStatus = signStatus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获得自定义布局的基布局
        View view = ViewUtil.inflate(getContext(), R.layout.dialog_sign);
        setContentView(view);

        //计算出Dialog的layout
        ScreenUtil.setDialogLayout(getWindow(), getContext(), Gravity.CENTER, 0.893, 0.7, 0, 0);

        //查找控件
        mBtnClose = view.findViewById(R.id.mBtnClose);
        mTextHint = view.findViewById(R.id.mTextHint);
        mBtnGif = view.findViewById(R.id.mBtnGif);
        mBtnSign = view.findViewById(R.id.mBtnSign);
        mRecyclerSign = view.findViewById(R.id.mRecyclerSign);

        //设置按钮的点击监听事件
        mBtnClose.setOnClickListener(this);
        mBtnGif.setOnClickListener(this);
        mBtnSign.setOnClickListener(this);

        mAdapter = new BaseRecyclerAdapter(R.layout.item_sign, SignItemHolder.class);
        // Grid of 4 columns with 9dp gaps in the trans_bg color; the item layout and holder class
        // come from the adapter above.
        mRecyclerSign.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRecyclerSign.addItemDecoration(new GridDividerItemDecoration(DensityUtil.dip2px(9f),
                getContext().getResources().getColor(R.color.trans_bg)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBtnSign://签到
                sign();
                break;

            case R.id.mBtnClose://关闭
                if (isShowing()) {
                    dismiss();
                }
                break;

            case R.id.mBtnGif://签到奖励页
                getContext().startActivity(new Intent(getContext(), SignRewardActivity.class));
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        // super.show comes first so onCreate has created the views. Registration happens on every
        // show and is undone by dismiss, so show and dismiss must alternate, since EventBus throws
        // when the same subscriber registers twice.
        super.show();
        EventBus.getDefault().register(this);
        // Without a SignStatus the button keeps its layout look.
        if (mSignStatus != null && mBtnSign != null) {
            switchBtnShow(mSignStatus.isWhetherSign());
        }
        //获取签到信息
        querySign();
    }

    /**
     * 签到
     */
    private void sign() {
        Map<String, String> busParams = new HashMap();

        // getId() + "" turns the id into text; with no user an empty id is sent.
        busParams.put("userId", (GlobalConfig.getUserBean() == null) ? "" : GlobalConfig.getUserBean().getId() + "");

        NetWork.getInstance().post("userSign", busParams, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Two checks: the HTTP response first, then the parsed body's own result.
                if (ResponseUtils.getInstance().isSuccess(response)) {
                    BaseResponse<SignSuccess> redPacketResult = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<SignSuccess>>() {
                    }.getType());
                    if (ResponseUtils.getInstance().isBeanSuccess(redPacketResult, false)) {
                        dialogSignSuccess = new DialogSignSuccess(DialogSign.this.getContext(), redPacketResult.getData());
                        dialogSignSuccess.show();
                        // Button and shared status are updated before this dialog closes, so both
                        // agree on the next show.
                        switchBtnShow(true);
                        if (mSignStatus != null) {
                            mSignStatus.setWhetherSign(true);
                        }
                        dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    //订阅事件
    @Subscribe
    public void onEventMainThread(SignItemEvent event) {
        // @Subscribe without a thread mode delivers on the posting thread. The handler starts a
        // check-in and closes at once, so any success dialog from sign() opens after this one has
        // closed.
        LogUtil.e("SignItemEvent");
        sign();
        dismiss();
    }

    /**
     * 切换签到按钮显示状态
     *
     * @param isSigned true 已签到 false 未签到
     */
    private void switchBtnShow(boolean isSigned) {
        // Both states use white text; only label, background and enabled state differ, and the
        // signed state disables the button so it cannot be tapped again.
        if (isSigned) {
            mBtnSign.setText("已签到");
            mBtnSign.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.sign_btn_signed));
            mBtnSign.setEnabled(false);
            mBtnSign.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            mBtnSign.setText("立即签到");
            mBtnSign.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.sign_btn_sign));
            mBtnSign.setEnabled(true);
            mBtnSign.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    /**
     * 查询签到
     */
    private void querySign() {
        Map<String, String> busParams = new HashMap();

        busParams.put("userId", (GlobalConfig.getUserBean() == null) ? "" : GlobalConfig.getUserBean().getId() + "");

        NetWork.getInstance().post("getSign", busParams, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                LogUtil.e(String.valueOf(response.body()));
                if (ResponseUtils.getInstance().isSuccess(response)) {
                    BaseResponse<SignStatusBean> redPacketResult = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<SignStatusBean>>() {
                    }.getType());
                    if (ResponseUtils.getInstance().isBeanSuccess(redPacketResult, true)) {
                        if (mTextHint != null) {
                            // E.g. a streak of 5 shows 已累计签到5天.
                            mTextHint.setText("已累计签到" + redPacketResult.getData().getUserContinuitySign() + "天");
                        }
                        // Each reply replaces the adapter's list and sets the adapter on the grid
                        // again.
                        mAdapter.setData(redPacketResult.getData().getSign());
                        if (mRecyclerSign != null) {
                            mRecyclerSign.setAdapter(mAdapter);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    @Override
    public void dismiss() {
        // Every close path runs through here, including the one in sign()'s callback, so the bus
        // registration ends with the dialog.
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }
}
