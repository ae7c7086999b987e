/*
 * String codes that identify the WeChat Pay and Alipay payment methods.
 */
package com.velsania.yuwan.pay;

/**
 * 支付方式
 */
public class PayMethod {
    public static final String WECHATPAY = "WEI_XIN";
    public static final String ALIPAY = "ZHI_FU_BAO";
}
