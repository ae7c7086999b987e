/*
 * Collects the absolute web addresses the app opens or shares. Most are fixed prefixes ending in
 * id= or inviterId=, so a caller appends the value. One address is built on each call from the
 * signed-in user. The lottery address reads GlobalConfig when it is called, while every other
 * member is a constant fixed when the class loads.
 */
package com.velsania.yuwan.config;

/**
 * Holds only static members, so there is no per-instance state.
 */
public class YuwanWebUrl {
    /**
     * Built on each call, so the URL carries the userId of whoever is signed in at that moment, or
     * none.
     */
    public static String getLotteryUrl() {
        return GlobalConfig.getUserBean() == null ? "http://203.0.113.10:18888/H5/YvWanH5/draw/shakeDraw.html"
            : "http://203.0.113.10:18888/H5/YvWanH5/draw/shakeDraw.html?userId="
                + GlobalConfig.getUserBean().getId();
    }

    // 详情
    public static final String DETAIL_PRODUCT = "http://www.app-site.example/detail/product.html?id=";
    /**
     * Detail prefixes end in ?id=, so the id is concatenated directly; DETAIL_TV + 5 ends in
     * tv.html?id=5.
     */
    public static final String DETAIL_ARTICLE = "http://www.app-site.example/detail/article.html?id=";
    public static final String DETAIL_MOVIE = "http://www.app-site.example/detail/movie.html?id=";
    public static final String DETAIL_VIDEO = "http://www.app-site.example/detail/video.html?id=";
    public static final String DETAIL_TV = "http://www.app-site.example/detail/tv.html?id=";
    public static final String DETAIL_CALENDAR = "http://www.app-site.example/detail/calendar.html?id=";
    public static final String DETAIL_AUCTION = "http://www.app-site.example/detail/auction.html?id=";
    public static final String DETAIL_CROWD = "http://www.app-site.example/detail/crowd.html?id=";
    //明星
    public static final String STAR = "http://www.app-site.example/star.html?id=";
    // 关于声明
    public static final String DISCLAIMER = "http://www.app-site.example/disclaimer.html";
    /**
     * Page addresses with no query part, used exactly as written.
     */
    public static final String COIN_TIP = "http://www.app-site.example/coin_tip.html";

    // 关于
    public static final String ABOUT = "http://www.app-site.example/about.html";

    // 图标
    public static final String ICON = "http://www.app-site.example/images/icon.png";
    // 新的邀请码
    public static final String INVITE_REGISTER_URL = "http://share.app-site.example/YvWanH5/register.html?inviterId=";

    //想要钱URL
    public static final String WANT_COIN = "http://share.app-site.example/YvWanH5/coin_want.html";

    public static final String YUWAN_LAO_QUESTION = "http://www.baidu.com";

    //有赞
    public static final String YOUZAN_URL = "https://h5.youzan.com/v2/showcase/homepage?alias=YOUR_SHOP_ALIAS";

    //微博
    public static final String YUWAN_WEIBO_URL = "http://weibo.com/u/YOUR_WEIBO_ID";

    public static final String YUWAN_COIN_LICENSE = "http://www.app-site.example/coin_license.html";

    public static final String YUWAN_AUCTION_LICENSE = "http://www.app-site.example/auction_license.html";

    //快递查询的网址
    public static final String EXPRESS_URL = "https://m.kuaidi100.com/index_all.html?type=%1$s&postid=%2$s";
}
