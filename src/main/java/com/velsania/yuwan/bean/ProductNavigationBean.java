/*
 * Navigation entry that points at a product by id or url, optionally carrying the full
 * ProductBean; it is not Serializable.
 */
package com.velsania.yuwan.bean;

import com.velsania.yuwan.bean.content.Image;

public class ProductNavigationBean {
    public Integer id;
    public String type;
    public String title;
    public String description;
    public Integer productId;
    public String url;
    public Image cover;
    public ProductBean productBean;
}
