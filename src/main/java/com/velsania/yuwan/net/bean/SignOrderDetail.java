/*
 * One row of the sign-in prize order list: id, name, cover, status, type, time and card page
 * address. Every field except id is a String.
 */
package com.velsania.yuwan.net.bean;

/**
 * 签到奖品订单列表单个对象
 */

public class SignOrderDetail {

    private int id;
    private String name; //奖品名称
    private String cover; //封面
    private String status; //订单状态
    private String type; //奖品类型
    private String time; //时间
    /**
     * Spelled h5URL here but h5Url in ProductOrder. When JSON is bound by field name, as Gson does
     * by default, the key must match each spelling exactly, so the two beans read different keys.
     */
    private String h5URL; //卡券页面

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getH5URL() {
        return h5URL;
    }

    @Override
    public String toString() {
        return "SignOrderDetail{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", cover='" + cover + '\'' +
                ", status='" + status + '\'' +
                ", type='" + type + '\'' +
                ", time='" + time + '\'' +
                ", h5URL='" + h5URL + '\'' +
                '}';
    }
}
