/*
 * One category of star works: its index and name. index is an int, so a missing value reads as 0.
 */
package com.velsania.yuwan.net.bean;

/**
 * 明星作品分类
 */

public class StarWork {

    private int index; //分类序号
    private String typeName; //分类名称

    public int getIndex() {
        return index;
    }

    public String getTypeName() {
        return typeName;
    }

    @Override
    public String toString() {
        return "StarWork{" +
                "index=" + index +
                ", typeName='" + typeName + '\'' +
                '}';
    }
}
