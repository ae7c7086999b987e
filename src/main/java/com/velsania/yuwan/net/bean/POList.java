/*
 * Wraps one ProductOrderList, returns it by reference, and prints it through its own toString when
 * this object is printed.
 */
package com.velsania.yuwan.net.bean;

/**
 * 订单列表单个对象
 */

public class POList {

    private ProductOrderList productOrderList; //订单列表

    public ProductOrderList getProductOrderList() {
        return productOrderList;
    }

    public void setProductOrderList(ProductOrderList productOrderList) {
        this.productOrderList = productOrderList;
    }

    @Override
    public String toString() {
        return "POList{" +
                "productOrderList=" + productOrderList +
                '}';
    }
}
