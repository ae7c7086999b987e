/*
 * Share state of a piece of content: whether sharing pays out, and the amount shown in the
 * toolbar.
 */
package com.velsania.yuwan.net.bean;

/**
 * 内容分享状态
 */

public class ShareStatus {

    private boolean shareStatus; //分享是否有收益
    /**
     * An int, so a missing JSON value reads as 0.
     */
    private int shareFrequency; //分享可得收益，显示在工具栏

    public boolean isShareStatus() {
        return shareStatus;
    }

    public int getShareFrequency() {
        return shareFrequency;
    }

    @Override
    public String toString() {
        return "ShareStatus{" +
                "shareStatus=" + shareStatus +
                ", shareFrequency=" + shareFrequency +
                '}';
    }
}
