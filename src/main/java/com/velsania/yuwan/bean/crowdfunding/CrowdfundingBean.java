/*
 * Serializable view of one crowdfunding campaign: start and end times, status, targetSumPrice and
 * sumPrice, a join count, three Image variants, text, an ArticleItem detail body and its
 * CrowdfundingRange list.
 */
package com.velsania.yuwan.bean.crowdfunding;

import com.velsania.yuwan.bean.content.Image;
import com.velsania.yuwan.bean.content.article.ArticleItem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class CrowdfundingBean implements Serializable {
    /**
     * Every numeric field here is boxed, so unset values are null, and unboxing one into int, long
     * or arithmetic throws NullPointerException.
     */
    public Integer id;
    public Long startTime;
    public Long endTime;
    public String status;
    public BigDecimal targetSumPrice;
    public BigDecimal sumPrice;
    public Integer joinNum;

    public Image cover;
    public Image thumbnail;
    public Image homeCover;

    public String operator;
    public String title;
    public String description;
    public List<ArticleItem> detail;

    public List<CrowdfundingRange> crowdfundingRanges;
}
