/*
 * One row of the exchange order list: product id, name, price, status, order time, type, card page
 * address and cover.
 */
package com.velsania.yuwan.net.bean;

/**
 * 兑换订单列表单个对象
 */

public class ProductOrder {

    private int id;
    private String name; //商品名称
    private float price; //价格
    /**
     * Free text from the server; nothing here restricts it to known values.
     */
    private String status; //订单状态
    private String time; //下单时间
    private String type; //商品类型，如 CARD
    /**
     * Null whenever the JSON leaves it out, so check it before loading a page.
     */
    private String h5Url; //卡券页面
    private ImageBean cover; //封面

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getH5Url() {
        return h5Url;
    }

    public ImageBean getCover() {
        return cover;
    }

    @Override
    public String toString() {
        return "ProductOrder{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", status='" + status + '\'' +
                ", time='" + time + '\'' +
                ", type='" + type + '\'' +
                ", h5Url='" + h5Url + '\'' +
                ", cover=" + cover +
                '}';
    }
}
