/*
 * Holds the productList of PDetail; as in ActivityBean, @NonNull only guides lint, so the field is
 * null until setProductList is called.
 */
package com.velsania.yuwan.net.bean;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * 我的微店
 */

public class StoreProductBean {
    @NonNull
    private List<PDetail> productList;

    @NonNull
    public List<PDetail> getProductList() {
        return productList;
    }

    public void setProductList(@NonNull List<PDetail> productList) {
        this.productList = productList;
    }

    @Override
    public String toString() {
        return "StoreProductBean{" +
                "productList=" + productList +
                '}';
    }
}
