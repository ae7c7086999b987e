/*
 * One letter of an alphabet index bar, with two flags that a list flips through setters.
 */
package com.velsania.yuwan.net.bean;

/**
 * 字母索引单个对象
 */

public class CharIndex {

    private String index; //字母
    private boolean hasData; //该字母下是否有商品
    private boolean select; //是否选中

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public boolean isHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Nothing here keeps only one letter selected. A caller that selects a new letter must clear
     * the old one itself.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String toString() {
        return "CharIndex{" +
                "index='" + index + '\'' +
                ", hasData=" + hasData +
                ", select=" + select +
                '}';
    }
}
