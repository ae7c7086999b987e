/*
 * Full detail of one product: price, stock, freight, cover, article items and type. It implements
 * Serializable so it can travel in an Intent or Bundle. Writing it works only if ImageBean and
 * ArticleItems are serializable too; otherwise NotSerializableException is thrown.
 */
package com.velsania.yuwan.net.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情
 */

public class ProductDetail implements Serializable {

    private int id;
    private String name; //商品名称
    private float price; //兑换价格
    /**
     * An int stock count; nothing here stops a zero or negative value.
     */
    private int remain; //库存
    private int freight; //运费
    private ImageBean cover; //封面
    private List<ArticleItems> articleItems; //图文详情
    /**
     * A plain String, so code that branches on it must compare with equals, not ==.
     */
    private String type; //CARD 卡券, OTHERS 实物

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public int getRemain() {
        return remain;
    }

    public int getFreight() {
        return freight;
    }

    public ImageBean getCover() {
        return cover;
    }

    public List<ArticleItems> getArticleItems() {
        return articleItems;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ProductDetail{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", remain=" + remain +
                ", freight=" + freight +
                ", cover=" + cover +
                ", articleItems=" + articleItems +
                '}';
    }
}
