/*
 * A page of exchange orders. total is reported by the server, not computed from list.size(), and
 * list holds the ProductOrder rows.
 */
package com.velsania.yuwan.net.bean;

import java.util.List;

/**
 * 兑换订单列表
 */

public class ProductOrderList {

    private int total; //条数
    private List<ProductOrder> list; //订单列表

    public int getTotal() {
        return total;
    }

    public List<ProductOrder> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "ProductOrderList{" +
                "total=" + total +
                ", list=" + list +
                '}';
    }
}
