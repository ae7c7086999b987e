/*
 * Holds the listProductType list of ProductTypeDetail; the list is kept by reference, so changes
 * made through the getter's result show up in this object.
 */
package com.velsania.yuwan.net.bean;

import java.util.List;

/**
 * 商品
 */

public class ProductType {
    private List<ProductTypeDetail> listProductType; //商品list

    public List<ProductTypeDetail> getListProductType() {
        return listProductType;
    }

    public void setListProductType(List<ProductTypeDetail> listProductType) {
        this.listProductType = listProductType;
    }

    @Override
    public String toString() {
        return "ProductType{" +
                "listProductType=" + listProductType +
                '}';
    }
}
