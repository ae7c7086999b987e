/*
 * Wraps one SignOrder in signOrder, whereas MyRewardBean's signOrder is a SignOrderList.
 */
package com.velsania.yuwan.net.bean;

public class QueryRewardReceive {
    private SignOrder signOrder;

    public SignOrder getSignOrder() {
        return signOrder;
    }

    public void setSignOrder(SignOrder signOrder) {
        this.signOrder = signOrder;
    }

    @Override
    public String toString() {
        return "QueryRewardReceive{" +
                "signOrder=" + signOrder +
                '}';
    }
}
