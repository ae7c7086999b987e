/*
 * Holds an order's numeric id and its order number string. Implementing Serializable lets standard
 * Java serialization write both fields. productOrderId stays 0 and orderNO null until they are
 * set.
 */
package com.velsania.yuwan.net.bean;

import java.io.Serializable;

/**
 * 生成订单
 */

public class ExchangeOrder implements Serializable {

    private int productOrderId; //订单ID
    private String orderNO; //订单号

    public int getProductOrderId() {
        return productOrderId;
    }

    public void setProductOrderId(int productOrderId) {
        this.productOrderId = productOrderId;
    }

    public String getOrderNO() {
        return orderNO;
    }

    public void setOrderNO(String orderNO) {
        this.orderNO = orderNO;
    }

    @Override
    public String toString() {
        return "ExchangeOrder{" +
                "productOrderId=" + productOrderId +
                ", orderNO='" + orderNO + '\'' +
                '}';
    }
}
