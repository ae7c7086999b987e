/*
 * Name and cover of a sign-in prize order. cover is a plain String, as in PrizesDetail.
 */
package com.velsania.yuwan.net.bean;

/**
 * 签到奖品订单
 */

public class SignOrder {

    private String name; //奖品名称
    private String cover; //封面

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    @Override
    public String toString() {
        return "SignOrder{" +
                "name='" + name + '\'' +
                ", cover='" + cover + '\'' +
                '}';
    }
}
