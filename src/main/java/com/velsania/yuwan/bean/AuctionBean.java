/*
 * Serializable auction record joining display images, rich detail items, pricing figures and the
 * awarded user.
 */
package com.velsania.yuwan.bean;

import com.velsania.yuwan.bean.content.Image;
import com.velsania.yuwan.bean.content.article.ArticleItem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class AuctionBean implements Serializable {
    public Integer id;
    public String title;
    public String status;
    public Image cover;
    public Image thumbnail;
    public Image homeCover;
    /**
     * bail, currentMaxPrice and basePrice are BigDecimal, so compare them with compareTo, since
     * equals also checks scale (2.0 differs from 2.00).
     */
    public BigDecimal bail;
    public List<ArticleItem> detail;
    public BigDecimal currentMaxPrice;
    public UserBean awardUser;
    public BigDecimal basePrice;
    public Integer priceRange;
    /**
     * Start and end times are boxed Long, so either may be null when unset.
     */
    public Long starTime;
    public Long endTime;
    public Integer peroid;
}
