package com.velsania.yuwan.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velsania.yuwan.bean.pay.WechatPayMessage;
import com.velsania.yuwan.third.Constant;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts Alipay and WeChat Pay payments. This build carries no Alipay client: every Alipay payment
 * ends unpaid, reported as the user cancelling (resultStatus 6001). WeChat Pay goes through the
 * WeChat SDK, which cannot pay without the WeChat app.
 */
public class PayManager {
    private static final String ALIPAY_CANCELLED = "6001";

    private static PayManager instance;

    private PayManager() {
    }

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * The result is posted to handler as a message with this what and a Map<String, String> obj
     * holding resultStatus, result and memo, as bean.pay.AliPayResult reads it.
     */
    public void aliPay(Activity activity, String orderStr, Handler handler, int what) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", ALIPAY_CANCELLED);
        result.put("result", "");
        result.put("memo", "用户取消");
        Message msg = handler.obtainMessage(what, result);
        handler.sendMessage(msg);
    }

    /**
     * Hands the server's prepay order to WeChat; the outcome would come back to
     * wxapi.WXPayEntryActivity. Without the WeChat app nothing is paid and nothing comes back.
     */
    public void weixinPay(Activity activity, WechatPayMessage payMessage) {
        String appId = TextUtils.isEmpty(payMessage.appid) ? Constant.WEIXIN_API_ID : payMessage.appid;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, false);
        api.registerApp(appId);

        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = payMessage.partnerid;
        req.prepayId = payMessage.prepayid;
        req.packageValue = payMessage.packageStr;
        req.nonceStr = payMessage.noncestr;
        req.timeStamp = String.valueOf(payMessage.timestamp);
        req.sign = payMessage.sign;
        api.sendReq(req);
    }
}
