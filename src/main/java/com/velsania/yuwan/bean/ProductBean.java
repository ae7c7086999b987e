/*
 * Serializable product record with name, stock, status, cover image and rich detail items
 * alongside its pricing.
 */
package com.velsania.yuwan.bean;

import com.velsania.yuwan.bean.content.Image;
import com.velsania.yuwan.bean.content.article.ArticleItem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ProductBean implements Serializable {
    public Integer id;
    public String name;
    /**
     * price is a float while sum is a BigDecimal, so combining them needs an explicit conversion
     * such as BigDecimal.valueOf(price).
     */
    public float price;
    public Integer remain;
    public String status;
    public Image cover;
    public BigDecimal sum;
    public List<ArticleItem> articleItems;
}
