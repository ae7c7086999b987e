/*
 * One product category: its id and display name, set only through deserialization and read through
 * two getters.
 */
package com.velsania.yuwan.net.bean;

/**
 * 商品分类
 */

public class ProductTypeDetail {

    private int id;
    private String typeName; //分类名称

    public int getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    @Override
    public String toString() {
        return "ProductTypeDetail{" +
                "id=" + id +
                ", typeName='" + typeName + '\'' +
                '}';
    }
}
