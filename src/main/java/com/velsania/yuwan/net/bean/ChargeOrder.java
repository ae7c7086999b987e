/*
 * Top-up order payment result. The flag stays false unless the response sets it.
 */
package com.velsania.yuwan.net.bean;

/**
 * 充值订单支付状态
 */

public class ChargeOrder {

    private boolean payStatus; //是否已支付

    public boolean isPayStatus() {
        return payStatus;
    }

    @Override
    public String toString() {
        return "ChargeOrder{" +
                "payStatus=" + payStatus +
                '}';
    }
}
