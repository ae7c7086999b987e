/*
 * Holds the app's HTTP endpoint addresses as string constants, grouped by feature: user, content,
 * stars, subscriptions, orders, crowdfunding, auctions, charging and configuration keys. Most
 * constants are built during class initialization by joining a relative endpoint path onto
 * getYuwanHost(). That method picks the test or production base from
 * GlobalConfig.isTestEnvironment(), then lets server() replace the base with the yuwan.server
 * system property when it is set. Static fields are initialized once, so the environment flag and
 * the property are read only when the class first loads, and later changes leave every prefixed
 * constant as it was. Constants from GET_IMG_CODE onward are bare method names or relative paths
 * with no host, and a few absolute URLs are fixed literals that neither the flag nor the property
 * affects.
 */
package com.velsania.yuwan.config;

/**
 * The host-prefixed fields call getYuwanHost() while the class is still initializing. This works
 * because the base hosts it reads are constant literals, which the compiler inlines, so they are
 * never seen as null even partway through initialization.
 */
public class YuwanApi {

    /**
     * A complete URL literal that is not built through getYuwanHost(), so neither the test flag
     * nor the yuwan.server property changes it.
     */
    public static final String GET_CONTENT = "http://203.0.113.26/yuwanapi/app/getContent";

    /**
     * Holds the same literal value as ZHOUGANG_YUWAN_TEST_HOST, and getYuwanHost() reads neither
     * of them.
     */
    public static final String TEST_HEAD = "http://192.168.1.93:8080/yuwan/";  //测试客户端对外接口

    /**
     * Shares its path suffix with NEW_YUWAN_HOST, and GET_CONTENT above is this base plus
     * getContent. Nothing in this class chooses between the two new-style bases.
     */
    public static final String NEW_YUWAN_TEST_HOST = "http://203.0.113.26/yuwanapi/app/";


    /**
     * This is the base getYuwanHost() uses when GlobalConfig reports a test environment. The
     * trailing slash matters because the endpoint paths below are appended without a leading
     * slash.
     */
    public static final String YUWAN_TEST_HOST = "http://203.0.113.26/yuwan-webapp/";

    public static final String ZHOUGANG_YUWAN_TEST_HOST = "http://192.168.1.93:8080/yuwan/";

    /**
     * This is the production base getYuwanHost() uses otherwise. Like the test base it ends with a
     * slash, so appending user/login yields exactly one separator between host and path.
     */
    public static final String YUWAN_HOST = "http://api.app.example/";

    public static final String NEW_YUWAN_HOST = "http://new-api.app.example/yuwanapi/app/";


    /**
     * An image host prefix kept as a plain literal, which getYuwanHost() and server() never touch
     * in this class.
     */
    public static final String YUWAN_IMAGE_HEAD = "http://image.app.example/";

    /**
     * Evaluated once when the class loads. With no property and the production flag, this is
     * YUWAN_HOST followed by user/login. With yuwan.server set to some value S that has no
     * trailing slash, it becomes S/user/login in either environment.
     */
    public static final String USER_LOGIN = getYuwanHost() + "user/login";      // 用户登录

    public static final String USER_VERIFY_CODE = getYuwanHost() + "user/verifyCode";       // 验证码获取或验证

    public static final String USER_REGISTER = getYuwanHost() + "user/register";            // 用户注册

    public static final String USER_FORGET_PASSWORD = getYuwanHost() + "user/forgetPassword";       // 忘记密码

    public static final String USER_PROFILE = getYuwanHost() + "user/profile";               // 分享用户信息

    public static final String USER_UPDATE_NICK = getYuwanHost() + "user/updateNick";       // 修改昵称

    public static final String IMAGE_UPLOAD = getYuwanHost() + "image/upload";              // 上传头像

    public static final String USER_UPDATE_AVATAR = getYuwanHost() + "user/updateAvatar";

    public static final String USER_UPDATE_ADDRESS = getYuwanHost() + "user/updateAddress";

    /**
     * The three flow URLs reach the same endpoint and differ only in the filterType query value. A
     * query string is already present, so any further parameters appended to these need '&' rather
     * than '?'.
     */
    public static final String USER_FLOW_ALL = getYuwanHost() + "user/flow?filterType=ALL";          // 全部流水

    public static final String USER_FLOW_INCOME = getYuwanHost() + "user/flow?filterType=INCOME";    // 收入流水

    public static final String USER_FLOW_PAY = getYuwanHost() + "user/flow?filterType=PAY";          // 支出流水

    public static final String USER_SIGN = getYuwanHost() + "user/sign";

    public static final String USER_ISSIGNED_TODAY = getYuwanHost() + "user/isSignedToday";

    public static final String AUTH_TOKEN = getYuwanHost() + "auth/token";                 //获取小唯币登录接口;

    public static final String AUTH_LOGIN = getYuwanHost() + "auth/login";                 //获取小唯币登录接口;

    /**
     * Content lists share content/contents and pick a kind through the type query parameter.
     * STAR_VIDEO, STAR_LIVE and STAR_CALENDAR below hold the same strings as HOME_VIDEO, HOME_LIVE
     * and HOME_TRACK.
     */
    public static final String HOME_VIDEO = getYuwanHost() + "content/contents?type=VIDEO"; //首页视频

    public static final String HOME_LIVE = getYuwanHost() + "content/contents?type=LIVE";  //直播预告

    public static final String HOME_TOWN = getYuwanHost() + "content/contents?type=TOWN";  //首页小镇

    public static final String HOME_TRACK = getYuwanHost() + "content/contents?type=CALENDAR"; //首页追踪

    public static final String SHOP_TOPIC = getYuwanHost() + "content/contents?type=TOPIC"; //商品专题列表

    public static final String HOME_FOLLOW = getYuwanHost() + "subscribe/homeTimeline"; //首页关注

    /**
     * DETAIL_CONTENT through DETAIL_ARTICLE are identical strings that differ only in name, so the
     * URL alone does not say which kind of content is wanted.
     */
    public static final String DETAIL_CONTENT = getYuwanHost() + "content/content"; //内容详情

    public static final String DETAIL_MOVIE = getYuwanHost() + "content/content"; //电影详情

    public static final String DETAIL_TV = getYuwanHost() + "content/content"; //电视剧详情

    public static final String DETAIL_CALENDAR = getYuwanHost() + "content/content"; //追剧日历详情

    public static final String DETAIL_BOOK = getYuwanHost() + "content/content"; //小说详情

    public static final String DETAIL_ARTICLE = getYuwanHost() + "content/content"; //文章详情

    public static final String HOMEPAGE_FEED = getYuwanHost() + "homepage/feed";  //轮播图接口

    public static final String HOMEPAGE_FEED_ANCHOR = getYuwanHost() + "homepage/feedAnchor";  //直播中滚动Banner栏

    public final static String STAR_STAR = getYuwanHost() + "star/star";

    public final static String STAR_BY_NAME = getYuwanHost() + "star/getStarByName";

    public final static String STAR_VIDEO = getYuwanHost() + "content/contents?type=VIDEO";

    public final static String STAR_LIVE = getYuwanHost() + "content/contents?type=LIVE";

    public final static String STAR_NEWS = getYuwanHost() + "content/contents?type=NEWS";

    public final static String STAR_PERIPHERY = getYuwanHost() + "content/contents?type=PERIPHERY";

    public final static String STAR_ALBUM = getYuwanHost() + "content/contents?type=IMAGE";

    public final static String STAR_CALENDAR = getYuwanHost() + "content/contents?type=CALENDAR";

    /**
     * Ends with an empty starId parameter and fixes paging at start=0 and max=6, so an appended id
     * completes the query. For star id 42 the result ends in type=MOVIE&start=0&max=6&starId=42,
     * and STAR_TV and STAR_MUSIC follow the same shape.
     */
    public final static String STAR_MOVIE = getYuwanHost() + "content/contents?type=MOVIE&start=0&max=6&starId=";

    public final static String STAR_TV = getYuwanHost() + "content/contents?type=TV&start=0&max=6&starId=";

    /**
     * Asks for two content types at once as a comma-separated type value, and uses a smaller page
     * of two items.
     */
    public final static String STAR_TEXT = getYuwanHost() + "content/contents?type=ARTICLE,BOOK&start=0&max=2&starId=";

    public final static String STAR_MUSIC = getYuwanHost() + "content/contents?type=MUSIC&start=0&max=6&starId=";

    /**
     * The STAR_WORK_ variants omit start and max, so the URL carries only the type and whatever is
     * appended after starId=.
     */
    public final static String STAR_WORK_MOVIE = getYuwanHost() + "content/contents?type=MOVIE&starId=";

    public final static String STAR_WORK_TV = getYuwanHost() + "content/contents?type=TV&starId=";

    public final static String STAR_WORK_TEXT = getYuwanHost() + "content/contents?type=ARTICLE,BOOK&starId=";

    public final static String STAR_WORK_MUSIC = getYuwanHost() + "content/contents?type=MUSIC&starId=";

    public final static String SUBSCRIBE_SUBSCRIBE = getYuwanHost() + "subscribe/subscribe";

    public final static String SUBSCRIBE_MYSUBSCRIBES = getYuwanHost() + "subscribe/mySubscribes";

    public final static String STAR_STARS = getYuwanHost() + "star/stars";

    public final static String STAR_TAGS = getYuwanHost() + "star/tags";

    public static final String GROUP_RANDOMGROUP = getYuwanHost() + "group/randomGroup";    //继主派对之后的组,附加分享内容;

    /**
     * Feature switches and settings are read through config/getKey with the key in the query, and
     * each of these constants differs only in that key value.
     */
    public static final String LIVE_CONFIG = getYuwanHost() + "config/getKey?key=use.live";    //直播管理;

    public static final String CROWD_CONFIG = getYuwanHost() + "config/getKey?key=shop.crowd.enable";    //众筹管理;

    public static final String AUCTION_CONFIG = getYuwanHost() + "config/getKey?key=shop.auction.enable";    //拍卖管理;

    public static final String UPGRADE_CONFIG = getYuwanHost() + "config/getKey?key=android.upgrade_info";    //版本升级管理;

    public static final String LOTTERY_IMAGE_CONFIG = getYuwanHost() + "config/getKey?key=lottery.image";    //抽奖进度动画

    public static final String GROUP_ENTITIES = getYuwanHost() + "group/entities";  //获取到达派对

    public static final String USER_FINANCE = getYuwanHost() + "user/finance";  //获取个人钱包余粮

    public static final String TASK_TASKS = getYuwanHost() + "task/tasks";  //获取个人任务列表钱包

    public static final String TASK_USERRANK = getYuwanHost() + "task/userRank";  //任务用户排名

    public static final String ORDER_ORDERS = getYuwanHost() + "order/orders"; // 获取拍卖订单历史

    public static final String ORDER_ADDORDER = getYuwanHost() + "order/addOrder";  // 加入预约订单

    public static final String COMMENT_ADDCOMMENT = getYuwanHost() + "comment/addComment"; //添加评论

    public static final String COMMENT_COMMENTS = getYuwanHost() + "comment/comments"; //评论列表

    public static final String DETAIL_LIKE = getYuwanHost() + "comment/like"; //评论点赞

    public static final String COMMENT_NEWCOMMENTS = getYuwanHost() + "comment/newComments"; //24小时内最新评论,附加分享内容

    public static final String SHARETOKEN = getYuwanHost() + "shareToken"; // 分享请求接口一

    public static final String SHARE = getYuwanHost() + "share"; // 分享请求接口二

    public static final String PRODUCT_PRODUCTS = getYuwanHost() + "product/products";  //积分商品列表

    public static final String PRODUCT_EXCHANGE = getYuwanHost() + "product/exchange";  //商品兑换

    public static final String PRODUCT_MY_PRODUCT_ORDERS = getYuwanHost() + "product/myProductOrders";

    public static final String PRODUCT_ADDORDER = getYuwanHost() + "product/addOrder";

    public static final String PRODUCT_PAYORDER = getYuwanHost() + "product/payOrder"; //商品抢兑

    public static final String PRODUCT_ORDER_DETAIL = getYuwanHost() + "product/productOrders/getByOrderNO";  //查询商品订单详情

    public static final String PRODUCT_ORDER_RECEIVE = getYuwanHost() + "product/confirmOrderReceived"; // 商品订单收货确认

    public static final String PRODUCT_CANCEL_ORDER = getYuwanHost() + "product/productOrders/cancel";  //取消商品订单

    public static final String PRODUCT_DELETE_ORDER = getYuwanHost() + "product/productOrders/delete";  //删除商品订单

    public static final String GROUP_ONBOARD_ADS = getYuwanHost() + "group/onboardAds";  //这里是个引导页

    public static final String GET_INKE_YUWAN_ORDER = getYuwanHost() + "inke/order";  //在小唯平台生成一个yuwan单号

    public static final String GET_WEIXIN_PREORDER = getYuwanHost() + "weixin/preorder";  //获取微信订单详情

    public static final String STARS_BY_CONTENTID = getYuwanHost() + "star/starsByContentId"; // 获取Banner详情页面表演者

    public static final String HOME_ICON_CONFIG = getYuwanHost() + "config/getKey?key=home.icons"; // 首页图标管理;

    public static final String HOME_ICON_CONFIG2 = getYuwanHost() + "config/getKey?key=home.icons2"; // 首页图标管理;

    public static final String GUIDE_CONFIG = getYuwanHost() + "config/getKey?key=home.guides"; // 首页引导管理;

    /**
     * Event-related values use config/getEventKey instead of config/getKey, with the same
     * key-in-query shape.
     */
    public static final String SIGN_COIN_CONFIG = getYuwanHost() + "config/getEventKey?key=sign.send.yuwan";  //签到小唯币数的配置接口

    public static final String REGISTER_COIN_CONFIG = getYuwanHost() + "config/getEventKey?key=register.send.yuwan";  //注册用户总数和注册小唯币数接口

    public static final String INVITE_REGISTER_COIN_CONFIG = getYuwanHost() + "config/getEventKey?key=invite.register.login.send.yuwan";  //邀请用户注册送散的小唯币数

    public static final String FAVORITE_FAVORITE = getYuwanHost() + "favorite/favorite";    //收藏请求接口
    /**
     * Ends with an empty targetType parameter, so the appended text becomes that parameter's value
     * directly.
     */
    public static final String FAVORITE_MYFAVORITES = getYuwanHost() + "favorite/myFavorites?targetType="; //收藏列表
    public static final String FAVORITE_UNFAVORITE = getYuwanHost() + "favorite/unFavorite"; //取消收藏请求接口
    public static final String FAVORITE_ISFAVORITE = getYuwanHost() + "favorite/isFavorite"; //是否已收藏请求接口

    public static final String CROWDFUNDING_LAST = getYuwanHost() + "crowdfunding/crowdfundings/last"; //最近一期预告
    public static final String CROWDFUNDING_ANNOUNCE = getYuwanHost() + "crowdfunding/crowdfundings/announce"; //已预告的
    public static final String CROWDFUNDING_WILLFINISH = getYuwanHost() + "crowdfunding/crowdfundings/willfinish"; //正在进行中的
    public static final String CROWDFUNDING_FINISHED = getYuwanHost() + "crowdfunding/crowdfundings/finished"; //已结束的
    /**
     * Ends with a slash so whatever is appended becomes the next path segment rather than part of
     * a query. DETAIL_CROWDFUNDING_RANGES and CROWDFUNDING_ORDER_DETAIL follow the same pattern.
     */
    public static final String DETAIL_CROWDFUNDING = getYuwanHost() + "crowdfunding/crowdfundings/"; //查看详情
    public static final String DETAIL_CROWDFUNDING_RANGES = getYuwanHost() + "crowdfunding/crowdfundingRanges/"; //查看详情

    public static final String CROWDFUNDING_ADDORDER = getYuwanHost() + "crowdfunding/addOrder";  // 加入预约订单
    public static final String CROWDFUNDING_PAYORDER = getYuwanHost() + "crowdfunding/payOrder"; //商品抢兑
    public static final String CROWDFUNDING_ORDER_DETAIL = getYuwanHost() + "crowdfunding/crowdfundingOrders/";  //查询商品订单详情
    public static final String CROWDFUNDING_ORDER_RECEIVE = getYuwanHost() + "crowdfunding/confirmOrderReceived"; // 商品订单收货确认
    public static final String CROWDFUNDING_CANCEL_ORDER = getYuwanHost() + "crowdfunding/crowdfundingOrders/cancel";  //取消商品订单
    public static final String CROWDFUNDING_DELETE_ORDER = getYuwanHost() + "crowdfunding/crowdfundingOrders/delete";  //删除商品订单
    public static final String MY_CROWDFUNDING_ORDERS = getYuwanHost() + "crowdfunding/myCrowdundingOrders"; //我的订单列表

    public static final String SUBSCRIBE_CROWDFUNDING = getYuwanHost() + "subscribe/subscribeCrowdfunding"; // 预约上线提醒
    public static final String MY_SUBSCRIBE_CROWDFUNDING = getYuwanHost() + "subscribe/mySubscribeCrowdfundings"; // 我的预约
    public static final String SUBSCRIBE_ISSUBSCRIBE = getYuwanHost() + "subscribe/isSubscribe";  //是否预约

    public static final String SEARCH_STAR_BY_NAME = getYuwanHost() + "star/searchStarByName";//搜索接口,目前仅搜演员用的接口

    public static final String AUCTION_LAST = getYuwanHost() + "auction/auctions/last";//拍卖轮播
    public static final String AUCTION_ANNOUNCE = getYuwanHost() + "auction/auctions/announce";//已预告列表
    public static final String AUCTION_WILLFINISH = getYuwanHost() + "auction/auctions/willfinish";//正在进行
    public static final String AUCTION_FINISHED = getYuwanHost() + "auction/auctions/finished";//已结束
    public static final String AUCTION_PAYBAIL = getYuwanHost() + "auction/payBail";  //拍卖缴纳订金
    public static final String AUCTION_BID = getYuwanHost() + "auction/bid";  //参与拍卖竞拍
    public static final String AUCTION_VIEW_BIDS = getYuwanHost() + "auction/bids";  //查看竞拍信息列表
    public static final String AUCTION_ISPAYBAIL = getYuwanHost() + "auction/isPayBail";  //是否已缴纳保证金
    public static final String AUCTION_PAYORDER = getYuwanHost() + "auction/payOrder";  //拍卖订单结算
    /**
     * Slash-terminated like the crowdfunding detail URLs. AUCTION_CANCEL_ORDER and
     * AUCTION_DELETE_ORDER sit under the same auctionOrders segment but are complete paths with
     * nothing to append.
     */
    public static final String AUCTION_ORDER_DETAIL = getYuwanHost() + "auction/auctionOrders/";  //查询商品订单详情
    public static final String AUCTION_ORDER_RECEIVE = getYuwanHost() + "auction/confirmOrderReceived"; // 商品订单收货确认
    public static final String AUCTION_CANCEL_ORDER = getYuwanHost() + "auction/auctionOrders/cancel";  //取消商品订单
    public static final String AUCTION_DELETE_ORDER = getYuwanHost() + "auction/auctionOrders/delete";  //删除拍卖订单
    public static final String SUBSCRIBE_AUCTION = getYuwanHost() + "subscribe/subscribeAuction"; // 预约拍卖提醒
    public static final String MY_SUBSCRIBE_AUCTIONS = getYuwanHost() + "subscribe/mySubscribeAuctions"; // 我的预约拍卖列表
    /**
     * Shares the auction/auctions/ prefix with the listing URLs above. Whatever is appended after
     * the slash takes the place that last, announce, willfinish or finished hold in those URLs.
     */
    public static final String DETAIL_AUCTION = getYuwanHost() + "auction/auctions/"; //查看详情
    public static final String BATCH_UNSUBSCRIBE = getYuwanHost() + "subscribe/batchUnSubscribe";  //批量取消预约接口

    public static final String MY_AUCTION_ORDERS = getYuwanHost() + "auction/auctions/myAuctionOrders";  //查询我的拍卖
    public static final String AUCTION_ADDREMIND = getYuwanHost() + "auction/addRemind";  //拍卖提醒;
    public static final String ACUTION_DELETEREMIND = getYuwanHost() + "auction/deleteRemind"; //取消拍卖提醒;
    public static final String AUCTION_ISNEEDREMIND = getYuwanHost() + "auction/isNeedRemind"; //需要拍卖提醒;


    public static final String CHARGE_ADDORDER = getYuwanHost() + "charge/addOrder"; //生成充值订单

    public static final String PAY_PAYORDER = getYuwanHost() + "pay/payOrder"; //支付订单

    public static final String MY_CHARGE_ORDERS = getYuwanHost() + "charge/getMyChargeOrders"; //我的充值订单

    public static final String GET_ORDER_DETAIL = getYuwanHost() + "charge/getOrder"; // 充值订单详情

    public static final String YOUZAN_TOKEN = getYuwanHost() + "youzan/initToken";//有赞商店

    public static final String YOUZAN_LOGIN = getYuwanHost() + "youzan/login";//有赞商店


    /**
     * Returns the base that every host-prefixed constant starts with. It is private and called
     * only from the field initializers above, so its result is fixed at class load. Both branches
     * pass an empty path to server(), so when the property is set the environment choice has no
     * effect and the result is just the property value with a trailing slash.
     */
    private static String getYuwanHost() {
        // GlobalConfig must already be usable when this class initializes, because this check runs
        // inside the static initializers. Whatever it reports at that moment is what all the
        // constants keep.
        if (GlobalConfig.isTestEnvironment()) {
            return server(YUWAN_TEST_HOST, "");
        } else {
            return server(YUWAN_HOST, "");
        }
    }

    /**
     * With the system property yuwan.server set (e.g. http://127.0.0.1:18080/), every API host
     * points at it: the result is that server followed by path. Unset, base is returned unchanged.
     */
    public static String server(String base, String path) {
        // The property is read on every call, but for the constants above that happens only during
        // class initialization. A property set later affects only direct calls made after it.
        String server = System.getProperty("yuwan.server");
        // An empty value is treated like an unset one, so base comes back untouched and path is
        // ignored entirely.
        if (server == null || server.isEmpty()) {
            return base;
        }
        // Adds a slash only when it is missing, then appends path unchanged, dropping any path
        // that was inside base. For example, server S with a base ending in yuwan-webapp/ and an
        // empty path gives S/, so USER_LOGIN becomes S/user/login, not S/yuwan-webapp/user/login.
        // A path that starts with '/' would produce a double slash.
        return (server.endsWith("/") ? server : server + "/") + path;
    }

    /**
     * From here on the values are bare method names or relative paths with no host. They do not
     * pass through getYuwanHost() or server(), and nothing in this class joins them to a base.
     */
    public static final String GET_IMG_CODE = "getImg";  //获取图形验证码
    public static final String GET_MSG_CODE = "generateVerifyCode";  //获取短信验证码


    public static final String GET_NEW_LOGIN = "login";                // 新用户登录

    public static final String NEW_LOGIN = "newLogin";

    public static final String GET_TYPE_LIST_PRODUCT = "listProduct"; // 获取商品列表

    public static final String GET_PRODUCT_TYPE = "listProductType"; // 获取商品列表类型

    public static final String USER_SIGN_EXCHANGE = "signExchange"; //积分兑换

    public static final String USER_SIGN_ORDER = "userSignOrder"; //获取订单列表

    public static final String DELETE_ORDER = "deleteProductOrder"; //删除兑换订单


    public static final String PayOrder = "payOrder";  //充值

    public static final String NEW_REGISTER = "register";  //注册;

    public static final String GET_ORDER_BY_ID = "getOrderById";  //获取充值历史列表;

    public static final String MSG_COUNT = "countMsg";  //消息个数

    public static final String QUERY_MSG = "queryMsg";  //查看消息

    public static final String QUERY_COMMENT = "queryComment"; //查看评论事项

    public static final String INSERT_COMMENT = "insertComment";   // 添加评论

    public static final String QUERY_COMMENT_REPLY = "listCommenByParentId"; // 查看评论回复

    public static final String ADD_COMMENT_LIKE = "addLikeCount"; //评论赞

    public static final String QUERY_PRIZE_ACTIVITY = "queryPrizeActivity";  //查询红包活动

    public static final String RECEIVE_PRIZE = "receivePrize";  //获取红包

    public static final String EXCHANGE_PRODUCT = "exchange";

    public static final String GET_PRODUCT_DETAIL = "getProduct";  //获取商品详情

    /**
     * These three repeat the favorite/ paths of FAVORITE_ISFAVORITE, FAVORITE_FAVORITE and
     * FAVORITE_UNFAVORITE, but without a host prefix.
     */
    public static final String GET_PRODUCT_DETAIL_STATUS = "favorite/isFavorite";  //是否已收藏

    public static final String GET_PRODUCT_DETAIL_COLLECT = "favorite/favorite";  //添加收藏

    public static final String GET_PRODUCT_DETAIL_COLLECT_CANCEL = "favorite/unFavorite";  //取消收藏

    public static final String UPDATE_MSG_STATUS = "updateMsgStatues";  //查看消息将消息状态改为已读

    /**
     * An absolute third-party URL kept as a literal, so the test flag and the yuwan.server
     * property do not affect it. INKE_HOT_LIVE below is handled the same way.
     */
    public static final String KUAIDI_API = "http://api.kuaidi100.com/api";     // 快递信息查询api接接口;

    public static final String NEW_GET_SIGN_STATUS = "getSignStatus";  //获取签到状态status,-1:已领取;0:已签到,1:未签到;

    public static final String SERVICE_PHONE = "10000000000";   // 小唯主播阵营客服电话

    public static final String TEXT_MSG_LIST = ""; /*wexin wap page*/

    public static final String SYS_MSG_LIST = ""; /*wexin wap page*/

    public static final String CONFIRM_ORDER = "confirm";     // 账户认证接口

    public static final String NEW_USER_SIGN = "userSign";

    public static final String QUERY_SIGN = "getSign";  // 查询签到

    /**
     * The same relative path that SHARE prefixes with the host, here left without one.
     */
    public static final String SHARE_CONTENT = "share"; // 文章分享

    public static final String GET_CHARGE_ORDER = "getChargeOrder"; // 创建充值订单

    public static final String INKE_HOT_LIVE = "http://openapi.busi.inke.cn/open-expand-api"; // ink接口

    public static final String GET_CONTENT_SHARE_STATUS = "getContentShareStatus";  // 获取更多分享人物

    public static final String LIKE = "addContentLikeCount";  // 点赞

    public static final String GET_CONTENT_STARVO = "getContentStarVo";  // 获取Banner详情页面表演者

    public static final String EVERY_BODY_EXCHANGE = "everybodyChange"; //兑吧积分兑换

    public static final String LIST_PRODUCT_ORDER = "listProductOrder"; //积分兑换列表

    public static final String GET_ORDER_DETAIL_NEW = "getProductOrder"; //获取订单详情

    public static final String FIND_CARD_BY_ID = "findCardById"; //根据id查询卡片

}
