package com.velsania.yuwan.config;

public class YuwanIntent {
    /**
     * Prefix for an app-store link; the package id is appended directly, with no separator added
     * here.
     */
    public static final String MARKET_URL = "market://details?id=";

    public static final String PARAM_KEY_TITLE = "title";
    /**
     * Same text as the query name written into YUWAN_WEB_URL.
     */
    public static final String PARAM_KEY_URL = "url";

    // HOST
    public static final String YUWAN_HOST = "yuwan://";
    public static final String YUWAN_HOME = YUWAN_HOST + "home/";
    /**
     * Same string as YUWAN_LIST below, so routes built from either share one prefix.
     */
    public static final String YUWAN_CONTAINER = YUWAN_HOST + "list/";
    public static final String YUWAN_DETAIL = YUWAN_HOST + "detail/";
    public static final String YUWAN_SHOP = YUWAN_HOST + "shop/";
    public static final String YUWAN_USER = YUWAN_HOST + "user/";

    // 关于和引导
    public static final String YUWAN_ABOUT = YUWAN_HOST + "about";
    /**
     * These single-screen routes have no trailing slash, unlike the section prefixes, and take no
     * argument.
     */
    public static final String YUWAN_GUIDE = YUWAN_HOST + "guide";
    //新人指导
    public static final String YUWAN_NEWBIE = YUWAN_HOST + "newbie";

    // Web
    public static final String YUWAN_WEB = YUWAN_HOST + "web";
    /**
     * Format pattern: String.format(YUWAN_WEB_URL, page) inserts the page address as given, so any
     * & or # in it is read as part of this route's own query unless the caller encodes it first.
     */
    public static final String YUWAN_WEB_URL = YUWAN_WEB + "?url=%1$s";

    // Container
    public static final String YUWAN_LIST = YUWAN_HOST + "list/";
    /**
     * Fixed list routes; only the bid route and the per-star routes further down carry a
     * placeholder.
     */
    public static final String YUWAN_LIST_NEWS = YUWAN_LIST + "news";
    public static final String YUWAN_LIST_TASK = YUWAN_LIST + "task";
    public static final String YUWAN_LIST_BID = YUWAN_LIST + "bid/%1$d";
    public static final String YUWAN_LIST_ORDER = YUWAN_LIST + "order";
    public static final String YUWAN_LIST_RECHARGE = YUWAN_LIST + "recharge";
    public static final String YUWAN_LIST_MY_COLLECT = YUWAN_LIST + "mycollect";
    public static final String YUWAN_LIST_MY_FOLLOW = YUWAN_LIST + "myfollow";

    // List
    public static final String YUWAN_LIST_DETAILS = YUWAN_LIST + "details";

    // 搜索
    public static final String YUWAN_SEARCH = YUWAN_HOST + "search";

    // 明星、作品列表
    public static final String YUWAN_STAR = YUWAN_HOST + "star";

    public static final String YUWAN_STARS = YUWAN_HOST + "stars";
    public static final String YUWAN_LIST_TEXT_STAR = YUWAN_LIST + "text/star/%1$s";
    public static final String YUWAN_LIST_MUSIC_STAR = YUWAN_LIST + "music/star/%1$s";
    public static final String YUWAN_LIST_MOVIE_STAR = YUWAN_LIST + "movie/star/%1$s";
    public static final String YUWAN_LIST_TV_STAR = YUWAN_LIST + "tv/star/%1$s";
    /**
     * Has no placeholder, unlike the four per-star routes above.
     */
    public static final String YUWAN_LIST_STAR_WORK = YUWAN_LIST + "star_work";

    // 商品
    public static final String YUWAN_SHOP_DETAIL = YUWAN_HOST + "detail/";
    // 拍卖竞投详情
    public static final String YUWAN_SHOP_DETAIL_AUCTION = YUWAN_SHOP_DETAIL + "auction/%1$d";
    // 众筹详情
    public static final String YUWAN_SHOP_DETAIL_CROWD = YUWAN_SHOP_DETAIL + "crowdfunding/%1$d";
    //物流详情
    public static final String YUWAN_SHOP_DETAIL_EXPRESS = YUWAN_SHOP_DETAIL + "express";
    //订单详情
    public static final String YUWAN_SHOP_DETAIL_ORDER = YUWAN_SHOP_DETAIL + "order";
    //周边
    public static final String YUWAN_LIST_PERIPHERY = YUWAN_LIST + "periphery";
    //拍卖
    public static final String YUWAN_LIST_AUCTION = YUWAN_LIST + "auction";
    //众筹
    public static final String YUWAN_LIST_CROWD = YUWAN_LIST + "crowdfunding";

    // 内容详情

    public static final String YUWAN_DETAIL_ARTICLE = YUWAN_DETAIL + "article/";
    public static final String YUWAN_DETAIL_ALBUM = YUWAN_DETAIL + "album/";
    public static final String YUWAN_DETAIL_MOVIE = YUWAN_DETAIL + "movie/";
    public static final String YUWAN_DETAIL_BOOK = YUWAN_DETAIL + "book/";
    public static final String YUWAN_DETAIL_TV = YUWAN_DETAIL + "tv/";
    public static final String YUWAN_DETAIL_CALENDAR = YUWAN_DETAIL + "calendar/";
    public static final String YUWAN_CONTENT = YUWAN_DETAIL + "content/";

    // 评论
    public static final String YUWAN_COMMENTS = YUWAN_HOST + "comments/%1$s";

    // 众筹订单
    public static final String YUWAN_PAY_CROWD_ORDER = YUWAN_SHOP + "pay/crowd_order";
    // 拍卖保证金订单
    public static final String YUWAN_PAY_AUCTION_GURANTEE = YUWAN_SHOP + "pay/auction_guarantee";


    // 充值
    public static final String YUWAN_RECHARGE = YUWAN_SHOP + "recharge";

    // User
    public static final String YUWAN_USER_LOGIN = YUWAN_USER + "login";
    public static final String YUWAN_USER_REGISTER = YUWAN_USER + "register";
    public static final String YUWAN_USER_FORGET = YUWAN_USER + "forget";
    public static final String YUWAN_USER_EDIT = YUWAN_USER + "edit";
    public static final String YUWAN_USER_EDIT_AVATAR = YUWAN_USER_EDIT + "/avatar";
    public static final String YUWAN_USER_EDIT_NICK = YUWAN_USER_EDIT + "/nick";
    public static final String YUWAN_USER_EDIT_ADDRESS = YUWAN_USER_EDIT + "/address";

    /**
     * These routes sit under the host with a lao/ segment, not under YUWAN_USER or YUWAN_SHOP.
     */
    public static final String YUWAN_LAO_HOME = YUWAN_HOST + "lao/home";
    public static final String YUWAN_LAO_ACCOUNT_DETAIL = YUWAN_HOST + "lao/details";
    //我的兑换码页面
    public static final String YUWAN_LAO_EXCHANGE = YUWAN_HOST + "lao/exchange";
    public static final String YUWAN_LAO_STORE = YUWAN_HOST + "lao/store";
    //商品详情获取物品
    public static final String YUWAN_LAO_GOODS = YUWAN_DETAIL + "product";

/*************************************************************************
 * 启动活动需要的额外参数
 **************************************************************************/
    public static final String EXTRA_ID = "extra_id";
    /**
     * Extra keys name the Bundle entries that a launching screen writes and the started screen
     * reads. Both sides must use these constants so the strings match.
     */
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_TAG = "extra_tag";
    public static final String EXTRA_IMAGES = "extra_images";

    public static final String EXTRA_AVATAR = "extra_avatar";
    public static final String EXTRA_IMAGE_URL = "extra_image_url";
    public static final String EXTRA_IMAGE_ID = "extra_image_id";

    public static final String EXTRA_TAB = "extra_tab";

    public static final String EXTRA_ORDER_TYPE = "extra_order_type";

    public static final String EXTRA_ACTIVITY_TYPE = "extra_activity_type";
    public static final String EXTRA_TEMPLATE_TYPE = "extra_template_type";

    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_NICK = "extra_nick";

    //订单过来的购买实体类
    public static final String EXTRA_ORDER_BEAN = "extra_order_bean";

    //商品主体
    public static final String EXTRA_PRODUCT = "extra_product";

    //分享的面板
    public static final String EXTRA_HAS_SHARE_MENU = "extra_has_share_menu";
    //分享的面板各个图标的标题
    public static final String EXTRA_SHARE_WEIXIN_TITLE = "extra_share_weixin_title";
    public static final String EXTRA_SHARE_WEIBO_TITLE = "extra_share_weibo_title";
    public static final String EXTRA_SHARE_CIRCLE_TITLE = "extra_share_circle_title";
    public static final String EXTRA_SHARE_QZONE_TITLE = "extra_share_qzone_title";
    public static final String EXTRA_SHARE_QQ_TITLE = "extra_share_qq_title";

    //分享的面板其他变量

    public static final String EXTRA_SHARE_CONTENT_BEAN = "extra_share_content_bean";
    public static final String EXTRA_SHARE_URL = "extra_share_url";
    public static final String EXTRA_SHARE_BITMAP_BYTES = "extra_share_bitmap";
    public static final String EXTRA_SHARE_TASK_BEAN = "extra_share_task_bean";

    public static final String EXTRA_PLATFORM = "extra_platform";

    /**
     * ChooseCrowdGradeDialog stores the chosen CrowdfundingRange under this key with
     * putSerializable, so a reader fetches it with getSerializable and a cast.
     */
    public static final String EXTRA_CROWD_RANGE = "extra_crowd_range";
    public static final String EXTRA_AUCTION = "extra_auction";
    public static final String EXTRA_ADDRESS = "extra_address";
    public static final String EXTRA_ROOM = "extra_room";
    public static final String EXTRA_DESCRIPTION = "extra_description";

}
