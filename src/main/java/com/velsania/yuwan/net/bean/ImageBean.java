/*
 * Image address with its width and height. Their ratio gives the shape before loading, for example
 * 750 and 500 give 1.5.
 */
package com.velsania.yuwan.net.bean;

import java.io.Serializable;

/**
 * 图片：地址和宽高
 */

public class ImageBean implements Serializable {

    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "ImageBean{" +
                "url='" + url + '\'' +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
