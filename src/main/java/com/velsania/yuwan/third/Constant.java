package com.velsania.yuwan.third;

/**
 * App ids registered with the sign-in and share platforms. These are placeholders, not live ids.
 */
public class Constant {
    // 微信开放平台 AppID
    public static final String WEIXIN_API_ID = "wx0000000000000000";

    // QQ互联 AppID
    public static final String QQ_APP_ID = "1000000000";

    // QQ登录申请的权限
    public static final String QQ_SCOPE = "all";
}
