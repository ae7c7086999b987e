/*
 * Serializable record of one crowdfunding range, tied to a campaign by crowdfundingId, with
 * maxJoinNum and currentJoinNum counts, text, a BigDecimal price and a cover.
 */
package com.velsania.yuwan.bean.crowdfunding;

import com.velsania.yuwan.bean.content.Image;

import java.io.Serializable;
import java.math.BigDecimal;

public class CrowdfundingRange implements Serializable {
    public Integer id;
    public Integer maxJoinNum;
    public Integer currentJoinNum;
    public Integer crowdfundingId;
    public String title;
    public String description;
    public BigDecimal price;
    public Image cover;
}
