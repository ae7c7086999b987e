/*
 * One product in a shop list: id, name, float exchange price and cover image, set only through
 * deserialization. It has the same shape as ProductDetail minus stock, freight, article items and
 * type.
 */
package com.velsania.yuwan.net.bean;

/**
 * 商城商品列表单个对象
 */

public class PDetail {

    private int id;
    private String name; //商品名称
    private float price; //兑换价格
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

    public ImageBean getCover() {
        return cover;
    }

    @Override
    public String toString() {
        return "PDetail{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", cover=" + cover +
                '}';
    }
}
