/*
 * Wraps a product list of NewExchangeItem with plain accessors; it has the same shape as
 * NewExchangeList.
 */
package com.velsania.yuwan.net.bean;

import java.util.List;

public class ExchangeBean {
    private List<NewExchangeItem> product; //商品列表

    public List<NewExchangeItem> getProduct() {
        return product;
    }

    public void setProduct(List<NewExchangeItem> product) {
        this.product = product;
    }

    @Override
    public String toString() {
        return "ExchangeBean{" +
                "product=" + product +
                '}';
    }
}
