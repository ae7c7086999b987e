/*
 * Maps order status codes to the label shown to the user. Known statuses read string resources
 * through the application context held by GlobalConfig, and unknown statuses get an empty string.
 */
package com.velsania.yuwan.order;

import android.text.TextUtils;

import com.velsania.yuwan.R;
import com.velsania.yuwan.config.GlobalConfig;

public class OrderStatus {
    public static final String CREATE    = "CREATE"; // 待支付
    public static final String WAIT_PAY  = "WAIT_PAY"; // 待支付
    public static final String PAYED     = "PAYED"; // 已支付
    public static final String SEND      = "SEND"; // 已发货
    public static final String FINISH    = "FINISH"; // 已完成
    public static final String CLOSED    = "CLOSED"; // 已关闭
    public static final String UN_PULLDOWN    = "UN_PULLDOWN"; // 待发放
    public static final String PULL_DOWN    = "PULL_DOWN"; // 已发放

    /**
     * GlobalConfig must already hold the application context before this is called with CREATE,
     * WAIT_PAY, PAYED, SEND, FINISH or CLOSED. The other cases never touch it.
     */
    public static String getOrderStatusText(String status) {
        String text;
        // CREATE and WAIT_PAY both give the same wait-pay label. A null status matches no constant
        // and falls through to the empty result.
        if (TextUtils.equals(status, CREATE) || TextUtils.equals(status, WAIT_PAY)) {
            text = GlobalConfig.getAppContext().getString(R.string.order_status_wait_pay);
        } else if (TextUtils.equals(status, PAYED)) {
            text = GlobalConfig.getAppContext().getString(R.string.order_status_payed);
        } else if (TextUtils.equals(status, SEND)) {
            text = GlobalConfig.getAppContext().getString(R.string.order_status_send);
        } else if (TextUtils.equals(status, FINISH)) {
            text = GlobalConfig.getAppContext().getString(R.string.order_status_finish);
        } else if (TextUtils.equals(status, CLOSED)) {
            text = GlobalConfig.getAppContext().getString(R.string.order_status_close);
        } else if (TextUtils.equals(status, UN_PULLDOWN)) {
            // The two distribution states return fixed literal text instead of a string resource.
            text = "待发放";
        } else if (TextUtils.equals(status, PULL_DOWN)) {
            text = "已发放";
        } else {
            // Any unknown or null status gives an empty string, never null, so callers can set the
            // result on a view directly.
            text = "";
        }
        return text;
    }

}
