/*
 * Title and cover of a card-coupon prize. cover is a plain String here, not an ImageBean as in the
 * product beans.
 */
package com.velsania.yuwan.net.bean;

/**
 * 卡券奖品详情
 */

public class PrizesDetail {

    private String title; //标题
    private String cover; //封面

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    @Override
    public String toString() {
        return "PrizesDetail{" +
                "title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                '}';
    }
}
