/*
 * Wraps one SignOrderList, a total plus its entries, in signOrder; the field is null until it is
 * set.
 */
package com.velsania.yuwan.net.bean;

/**
 * 我的抽奖（新）
 */

public class MyRewardBean {
    private SignOrderList signOrder;

    public SignOrderList getSignOrder() {
        return signOrder;
    }

    public void setSignOrder(SignOrderList signOrder) {
        this.signOrder = signOrder;
    }

    @Override
    public String toString() {
        return "MyRewardBean{" +
                "signOrder=" + signOrder +
                '}';
    }
}
