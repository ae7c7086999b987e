/*
 * Wraps a single OrderDetail in productOrder; the getter returns whatever was last set, which is
 * null by default.
 */
package com.velsania.yuwan.net.bean;

/**
 * 订单详情
 */

public class OrderDetailBean {

    private OrderDetail productOrder; //订单详情

    public OrderDetail getProductOrder() {
        return productOrder;
    }

    public void setProductOrder(OrderDetail productOrder) {
        this.productOrder = productOrder;
    }

    @Override
    public String toString() {
        return "OrderDetailBean{" +
                "productOrder=" + productOrder +
                '}';
    }
}
