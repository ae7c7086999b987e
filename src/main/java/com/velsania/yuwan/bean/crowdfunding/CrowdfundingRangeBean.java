/*
 * Same fields as CrowdfundingRange plus a CrowdfundingBean reference; it does not implement
 * Serializable, so Java object streams refuse to write it.
 */
package com.velsania.yuwan.bean.crowdfunding;

import com.velsania.yuwan.bean.content.Image;

import java.math.BigDecimal;

public class CrowdfundingRangeBean {
    public Integer id;
    public Integer maxJoinNum;
    public Integer currentJoinNum;
    public String title;
    public String description;
    public BigDecimal price;
    public Image cover;
    public CrowdfundingBean crowdfundingBean;
    public Integer crowdfundingId;
}
