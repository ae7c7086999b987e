/*
 * Carries a group id with one slot per entity kind, from auctions and content to products and
 * crowdfunding, in one serializable object; any slot not set stays null.
 */
package com.velsania.yuwan.bean;

import com.velsania.yuwan.bean.crowdfunding.CrowdfundingBean;
import com.velsania.yuwan.bean.pojos.Auction;

import java.io.Serializable;

public class GroupEntityBean implements Serializable {
    public Integer groupId;
    public Auction auction;
    public ContentBean content;
    public BannerBean banner;
    public ShopBannerBean shopBanner;
    public StarBean star;
    public ProductBean product;
    public ProductNavigationBean productNavigation;
    public CrowdfundingBean crowdfunding;
}
