/*
 * Holds a product count and an ArrayList of PDetail. total is stored separately, so nothing here
 * keeps it equal to list.size(); for example, total can be 57 while the list holds 10.
 */
package com.velsania.yuwan.net.bean;

import java.util.ArrayList;

/**
 * 商品List对象
 */

public class ProductList {
    private int total; //条数
    private ArrayList<PDetail> list; //商品列表

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<PDetail> getList() {
        return list;
    }

    public void setList(ArrayList<PDetail> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "ProductList{" +
                "total=" + total +
                ", list=" + list +
                '}';
    }
}
