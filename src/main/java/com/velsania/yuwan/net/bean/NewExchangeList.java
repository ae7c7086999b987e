/*
 * Holds a product list of NewExchangeItem; nothing here copies the list, so the getter returns the
 * same reference the setter stored.
 */
package com.velsania.yuwan.net.bean;

import java.util.List;

/**
 * 新兑换列表
 */

public class NewExchangeList {
    private List<NewExchangeItem> product; //商品列表

    public List<NewExchangeItem> getProduct() {
        return product;
    }

    public void setProduct(List<NewExchangeItem> product) {
        this.product = product;
    }

    @Override
    public String toString() {
        return "NewExchangeList{" +
                "product=" + product +
                '}';
    }
}
