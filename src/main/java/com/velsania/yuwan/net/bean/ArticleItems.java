/*
 * One paragraph of a goods detail body, either text or an image, depending on type.
 */
package com.velsania.yuwan.net.bean;

import java.io.Serializable;

/**
 * 商品详情图文段落
 */

public class ArticleItems implements Serializable {

    private String type; //TEXT 或 IMAGE
    private String text; //文字
    /**
     * Writing this object needs ImageBean to be Serializable too, which it is, or serialization
     * fails.
     */
    private ImageBean image; //图片

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public ImageBean getImage() {
        return image;
    }

    @Override
    public String toString() {
        return "ArticleItems{" +
                "type='" + type + '\'' +
                ", text='" + text + '\'' +
                ", image=" + image +
                '}';
    }
}
