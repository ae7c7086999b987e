/*
 * Detail of one exchange order: status, delivery address, cover, price, quantity, freight, order
 * number, creation and payment times, and express config. Address and KuaidiConfig come from the
 * app's bean package and ImageBean from this one. All fields are read-only once deserialized.
 */
package com.velsania.yuwan.net.bean;

import com.velsania.yuwan.bean.Address;
import com.velsania.yuwan.bean.KuaidiConfig;

/**
 * 兑换订单详情
 */

public class OrderDetail {

    private String status; //订单状态
    private Address addressBean; //收货地址
    private ImageBean cover; //封面
    /**
     * price is a float but buyCount and freight are ints, so arithmetic on them goes through
     * float. For example, 9.9f * 2 + 5 yields roughly 24.8 rather than an exact decimal.
     */
    private float price; //价格
    private int buyCount; //数量
    private int freight; //运费
    private String orderNo; //订单编号
    private String time; //创建时间
    /**
     * A key missing from the JSON leaves this null, so check it before showing it.
     */
    private String payTime; //付款时间
    private KuaidiConfig expressConfig; //快递信息

    public String getStatus() {
        return status;
    }

    public Address getAddressBean() {
        return addressBean;
    }

    public ImageBean getCover() {
        return cover;
    }

    public float getPrice() {
        return price;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public int getFreight() {
        return freight;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTime() {
        return time;
    }

    public String getPayTime() {
        return payTime;
    }

    public KuaidiConfig getExpressConfig() {
        return expressConfig;
    }

    @Override
    public String toString() {
        return "OrderDetail{" +
                "status='" + status + '\'' +
                ", addressBean=" + addressBean +
                ", cover=" + cover +
                ", price=" + price +
                ", buyCount=" + buyCount +
                ", freight=" + freight +
                ", orderNo='" + orderNo + '\'' +
                ", time='" + time + '\'' +
                ", payTime='" + payTime + '\'' +
                ", expressConfig=" + expressConfig +
                '}';
    }
}
