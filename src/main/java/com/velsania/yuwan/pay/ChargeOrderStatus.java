/*
 * Recharge order status codes and their label. Only FINISH counts as success, so INIT, PAY and any
 * other value, null included, get the failed label.
 */
package com.velsania.yuwan.pay;

import android.text.TextUtils;

import com.velsania.yuwan.R;
import com.velsania.yuwan.config.GlobalConfig;

public class ChargeOrderStatus {
    public static final String INIT     = "INIT"; /** 初始化 */
    public static final String SUCCESS     = "PAY";
    public static final String FINISH     = "FINISH"; /** 完成 */
    public static String getChargeStatusText(String status) {
        String text;
        if (TextUtils.equals(status, FINISH)) {
            text = GlobalConfig.getAppContext().getString(R.string.recharge_success);
        } else {
            text = GlobalConfig.getAppContext().getString(R.string.recharge_failed);
        }
        return text;
    }

}
