/*
 * Holds a total count and a list of SignOrderDetail; as with ProductList, total is set
 * independently of the list and is 0 when absent.
 */
package com.velsania.yuwan.net.bean;

import java.util.List;

public class SignOrderList {
    private int total;
    private List<SignOrderDetail> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SignOrderDetail> getList() {
        return list;
    }

    public void setList(List<SignOrderDetail> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "SignOrderList{" +
                "total=" + total +
                ", list=" + list +
                '}';
    }
}
