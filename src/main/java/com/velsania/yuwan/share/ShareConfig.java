package com.velsania.yuwan.share;

/**
 * 用于配置分享
 */

public class ShareConfig {

    /**
     * 关于一些分享的常见参数
     */

    //表示分享到微信平台
    public static final String PLATFORM_WEIXIN = "wechat";

    //表示分享到朋友圈
    public static final String PLATFORM_CIRCLE = "moments";

    //分享到微博平台
    public static final String PLATFORM_WEIBO = "weibo";

    //分享到QQ平台
    public static final String PLATFORM_QQ = "qq";

    //分享到QQ空间
    public static final String PLATFORM_QZONE = "qqzone";
}
