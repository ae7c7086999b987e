/*
 * Opens the Unicorn SDK's online customer-service screen, titled from a string resource, after
 * registering the current user's details built by ThirdUtil.
 */
package com.velsania.yuwan.util;

import android.content.Context;

import com.velsania.yuwan.R;
import com.velsania.yuwan.third.ThirdUtil;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

/**
 * @description 在线客服工具类
 */
public class CustomerServiceUtil {

    /**
     * 跳转至在线客服
     */
    public static void openCustomerService(Context context) {
        String title = context.getString(R.string.customer_service_title);
        ConsultSource source = new ConsultSource("", "", "");
        // User info is set before the service activity opens, so the chat session starts with this
        // user attached.
        Unicorn.setUserInfo(ThirdUtil.buildYSFUserInfo());
        Unicorn.openServiceActivity(context, title, source);
    }
}
