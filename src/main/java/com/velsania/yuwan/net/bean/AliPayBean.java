/*
 * Holds the single order string that a payment call returns. It has only a getter.
 */
package com.velsania.yuwan.net.bean;

/**
 * 支付宝支付订单
 */

public class AliPayBean {

    private String orderStr; //交给支付宝 SDK 的订单串

    public String getOrderStr() {
        return orderStr;
    }

    @Override
    public String toString() {
        return "AliPayBean{" +
                "orderStr='" + orderStr + '\'' +
                '}';
    }
}
