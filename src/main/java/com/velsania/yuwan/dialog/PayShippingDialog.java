/*
 * Bottom sheet for paying an order's freight with Alipay or WeChat. switchType toggles between the
 * payment summary and a method picker, and payType (1 Alipay, 2 WeChat) decides which request the
 * pay button sends. Both pay paths post "payOrder" with the order number and hand the returned
 * data to PayManager. An Alipay result comes back as a SDK_PAY_FLAG message on the handler, and a
 * PaySuccessEvent received through EventBus while the dialog is started takes the same route.
 * onMessageEvent then asks "getChargeOrder" whether the order is paid. Call setOrderNo before
 * paying, and setFreight after show.
 */
package com.velsania.yuwan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.pay.AliPayResult;
import com.velsania.yuwan.bean.pay.WechatPayResult;
import com.velsania.yuwan.event.MakeOrderSuccessEvent;
import com.velsania.yuwan.event.PaySuccessEvent;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.NetWork;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.net.bean.AliPayBean;
import com.velsania.yuwan.net.bean.ChargeOrder;
import com.velsania.yuwan.pay.PayManager;
import com.velsania.yuwan.util.LogUtil;
import com.velsania.yuwan.util.ScreenUtil;
import com.velsania.yuwan.util.ToastUtil;
import com.velsania.yuwan.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 支付运费dialog
 */

public class PayShippingDialog extends Dialog implements View.OnClickListener {
    private ImageButton mBtnBack;
    private ImageButton mBtnClose;
    private ImageView mRBAliPay;
    private ImageView mRBWechatPay;
    private RelativeLayout mRelateSwitch;
    private TextView mTextTitle;
    private TextView mTextTypeName;
    private TextView mTextCount;
    private TextView mBtnSwitchPayType;
    private TextView mBtnPay;
    private RelativeLayout mRelatePay;
    private LinearLayout mLinearAliPay;
    private LinearLayout mLinearWechat;
    private View mViewLine1;
    private View mViewLine4;
    private View mViewLine5;
    /**
     * Set by setOrderNo and sent with every pay request and status request.
     */
    private String orderNo;
    /**
     * 1 selects Alipay and any other value selects WeChat. It starts at 1, so Alipay is the
     * default until the user picks WeChat.
     */
    private int payType = 1;
    /**
     * Only the single-argument constructor sets this; both payment calls to PayManager receive it.
     */
    private Activity activity;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * aliPay passes this handler and SDK_PAY_FLAG to PayManager, and this switch expects obj to
     * hold the result map. On success it calls onMessageEvent directly instead of posting an
     * event, which starts the order-status check.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        ToastUtil.showShort("支付成功");
                        onMessageEvent(new PaySuccessEvent());
                    } else {
                        ToastUtil.showShort("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Takes an Activity because both PayManager calls need one.
     */
    public PayShippingDialog(@NonNull Activity context) {
        super(context, R.style.bottom_pop);
        this.activity = context;
    }

    public PayShippingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here makes onMessageEvent receive PaySuccessEvent posts. onStart registers
        // again when a dismissed dialog is shown again.
        EventBus.getDefault().register(this);
        View view = ViewUtil.inflate(getContext(), R.layout.dialog_pay_shipping);
        setContentView(view);
        ScreenUtil.setDialogLayout(getWindow(), getContext(), Gravity.BOTTOM, 1.0, 0.48, 0, 0);
        mTextTitle = (TextView) view.findViewById(R.id.mTextTitle);
        mBtnClose = (ImageButton) view.findViewById(R.id.mBtnClose);
        mViewLine1 = view.findViewById(R.id.mViewLine1);
        mRelatePay = (RelativeLayout) view.findViewById(R.id.mRelatePay);
        mTextTypeName = (TextView) view.findViewById(R.id.mTextTypeName);
        mBtnBack = (ImageButton) view.findViewById(R.id.mBtnBack);
        mLinearAliPay = (LinearLayout) view.findViewById(R.id.mLinearAliPay);
        mViewLine4 = view.findViewById(R.id.mViewLine4);
        mLinearWechat = (LinearLayout) view.findViewById(R.id.mLinearWechat);
        mViewLine5 = view.findViewById(R.id.mViewLine5);
        mBtnSwitchPayType = (TextView) view.findViewById(R.id.mBtnSwitchPayType);
        mTextCount = (TextView) view.findViewById(R.id.mTextCount);
        mBtnPay = (TextView) view.findViewById(R.id.mBtnPay);
        mRBAliPay = (ImageView) view.findViewById(R.id.mRBAliPay);
        mRBWechatPay = (ImageView) view.findViewById(R.id.mRBWechatPay);
        mRelateSwitch = (RelativeLayout) view.findViewById(R.id.mRelateSwitch);
        mRelateSwitch.setOnClickListener(this);
        mBtnPay.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);
        mLinearWechat.setOnClickListener(this);
        mLinearAliPay.setOnClickListener(this);
        // Tapping outside the sheet cancels it.
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check prevents registering twice after onCreate has already registered, because
        // EventBus throws on a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Payment events that arrive while the dialog is stopped are not delivered; onStart
        // registers again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Prefixes the amount with the yuan sign, so "12.00" shows "¥12.00". Does nothing until
     * onCreate has found the view.
     */
    public void setFreight(String freight) {
        if (mTextCount != null) {
            mTextCount.setText("¥" + freight);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBtnClose:
                dismiss();
                break;
            // Opens the method picker; the back button or a method row returns to the summary.
            case R.id.mRelateSwitch:
                switchType(true);
                break;
            case R.id.mBtnPay:
                // Sends the request for the method stored in payType.
                if (payType == 1) {
                    aliPay();
                } else {
                    wechatPay();
                }
                break;
            case R.id.mBtnBack:
                switchType(false);
                break;
            case R.id.mLinearAliPay:
                // Selecting a row marks its icon, clears the other icon and records payType. It
                // then returns to the summary, where switchType refreshes the method label.
                mRBAliPay.setSelected(true);
                mRBWechatPay.setSelected(!mRBAliPay.isSelected());
                payType = 1;
                switchType(false);
                break;
            case R.id.mLinearWechat:
                mRBWechatPay.setSelected(true);
                mRBAliPay.setSelected(!mRBWechatPay.isSelected());
                payType = 2;
                switchType(false);
                break;
        }
    }

    /**
     * true shows the picker (back button, both method rows and their dividers) and hides the close
     * button and the pay section; false restores the summary. Both cases first refresh the method
     * label from payType.
     */
    private void switchType(boolean choosePayType) {
        if (payType == 1) {
            mBtnSwitchPayType.setText("支付宝");
        } else {
            mBtnSwitchPayType.setText("微信");
        }
        if (choosePayType) {
            mTextTitle.setText("选择支付方式");
            mBtnClose.setVisibility(View.GONE);
            mRelatePay.setVisibility(View.GONE);
            mBtnBack.setVisibility(View.VISIBLE);
            mLinearAliPay.setVisibility(View.VISIBLE);
            mViewLine4.setVisibility(View.VISIBLE);
            mLinearWechat.setVisibility(View.VISIBLE);
            mViewLine5.setVisibility(View.VISIBLE);
        } else {
            mTextTitle.setText("支付运费");
            mBtnClose.setVisibility(View.VISIBLE);
            mRelatePay.setVisibility(View.VISIBLE);
            mBtnBack.setVisibility(View.GONE);
            mLinearAliPay.setVisibility(View.GONE);
            mViewLine4.setVisibility(View.GONE);
            mLinearWechat.setVisibility(View.GONE);
            mViewLine5.setVisibility(View.GONE);
        }
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Requests a pay order for orderNo with payType ZHI_FU_BAO and orderType ChargeOrder. The
     * returned order string goes to PayManager.aliPay, whose result later reaches handler. Network
     * failures are ignored.
     */
    private void aliPay() {
        Map<String, String> busParams = new HashMap<>();
        busParams.put("payType", "ZHI_FU_BAO");
        busParams.put("orderType", "ChargeOrder");
        busParams.put("orderNO", orderNo);
        Callback<String> responseCallback = new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                LogUtil.e(String.valueOf(response.body()));
                if (ResponseUtils.getInstance().isSuccess(response)) {
                    BaseResponse<AliPayBean> baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<AliPayBean>>() {
                    }.getType());
                    if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, true)) {
                        PayManager.getInstance().aliPay(activity, baseResponse.getData().getOrderStr(), handler, SDK_PAY_FLAG);
                    } else {
                        ToastUtil.showShort("获取支付订单失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        };
        NetWork.getInstance().post("payOrder", busParams, responseCallback);
    }

    /**
     * Sends the same request with WEI_XIN. The response data must also carry its own code 200
     * before msg is passed to PayManager.weixinPay; any other code shows a failure toast.
     */
    private void wechatPay() {
        Map<String, String> busParams = new HashMap<>();
        busParams.put("payType", "WEI_XIN");
        busParams.put("orderType", "ChargeOrder");
        busParams.put("orderNO", orderNo);
        Callback<String> responseCallback = new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                LogUtil.e(String.valueOf(response.body()));
                if (ResponseUtils.getInstance().isSuccess(response)) {
                    BaseResponse<WechatPayResult> baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<WechatPayResult>>() {
                    }.getType());
                    if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, true)) {
                        if(baseResponse.getData().code == 200){
                            PayManager.getInstance().weixinPay(activity, baseResponse.getData().msg);
                        }else {
                            ToastUtil.showShort("获取支付订单失败");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        };
        NetWork.getInstance().post("payOrder", busParams, responseCallback);
    }

    /**
     * Runs on the main thread, whether called directly from handler or delivered by EventBus.
     * Posts orderNo to "getChargeOrder" and treats the order as paid only when the returned
     * ChargeOrder reports isPayStatus. In that case it posts MakeOrderSuccessEvent for
     * subscribers; otherwise it shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaySuccessEvent paySuccessEvent) {
        Map<String, String> busParams = new HashMap<>();
        busParams.put("orderNO", orderNo);
        Callback<String> responseCallback = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                BaseResponse<ChargeOrder> baseResponse = GsonUtil.getInstance().fromJson(response.body(),
                        new TypeToken<BaseResponse<ChargeOrder>>() {
                        }.getType());
                if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, true)) {
                    if (baseResponse.getData().isPayStatus()) {
                        ToastUtil.showShort("获取订单状态成功");
                        EventBus.getDefault().post(new MakeOrderSuccessEvent());
                    } else {
                        ToastUtil.showShort("获取订单状态失败");
                    }
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        };
        NetWork.getInstance().post("getChargeOrder", busParams, responseCallback);
    }

}
