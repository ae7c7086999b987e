/*
 * One exchangeable item shown on the home page: id, name, exchange price and image. There are no
 * setters, so the fields are filled only by deserialization.
 */
package com.velsania.yuwan.net.bean;

/**
 * 首页兑换商品
 */

public class NewExchangeItem {

    private int id;
    private String name; //商品名称
    /**
     * Kept as a String, unlike the float price in PDetail and ProductDetail, so no numeric parsing
     * happens here.
     */
    private String price; //兑换价格
    private ImageBean image; //图片

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public ImageBean getImage() {
        return image;
    }

    @Override
    public String toString() {
        return "NewExchangeItem{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", image=" + image +
                '}';
    }
}
