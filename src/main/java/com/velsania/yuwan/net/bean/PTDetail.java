/*
 * Product list for one category: a flag for whether a letter index is shown, the initial letters,
 * and the products themselves in ProductList.
 */
package com.velsania.yuwan.net.bean;

import java.util.List;

/**
 * 某类商品列表
 */

public class PTDetail {

    private boolean show; //是否显示字母索引
    /**
     * Letters are kept as strings, and the getter returns this list without copying it.
     */
    private List<String> listLetter; //有商品的首字母
    private ProductList productList; //商品列表

    public boolean isShow() {
        return show;
    }

    public List<String> getListLetter() {
        return listLetter;
    }

    public ProductList getProductList() {
        return productList;
    }

    @Override
    public String toString() {
        return "PTDetail{" +
                "show=" + show +
                ", listLetter=" + listLetter +
                ", productList=" + productList +
                '}';
    }
}
