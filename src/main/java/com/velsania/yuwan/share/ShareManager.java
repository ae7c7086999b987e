package com.velsania.yuwan.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.third.Constant;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Shares a web page link. shareWebUrl opens ShareActivity, which calls back here for the chosen
 * platform: WeChat (friend or Moments), Weibo, or QQ (friend or QZone).
 */
public class ShareManager {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private static ShareManager instance;

    private IWXAPI wxApi;
    private Tencent tencent;

    private ShareManager() {
    }

    public static synchronized ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    public void shareWebUrl(Context context, String title, String description, String url) {
        shareWebUrl(context, title, description, url, null);
    }

    /**
     * extras may carry per-platform titles (extra_share_weixin_title, ...), extra_share_bitmap and
     * extra_platform, which ShareActivity reads beside the title, description and url.
     */
    public void shareWebUrl(Context context, String title, String description, String url, Bundle extras) {
        Intent intent = new Intent(context, ShareActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_description", description);
        intent.putExtra("extra_url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public boolean isWeixinShareSupported() {
        return getWxApi().isWXAppInstalled();
    }

    public boolean isQQShareSupported() {
        try {
            GlobalConfig.getAppContext().getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Sends the page to a WeChat chat, or to Moments when toCircle; the result comes back to
     * wxapi.WXEntryActivity. thumb may be null.
     */
    public void shareInfoToWeixin(Activity activity, String title, String description, String url,
                                  boolean toCircle, byte[] thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        message.thumbData = thumb;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = toCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        getWxApi().sendReq(req);
    }

    /**
     * Shares to a QQ friend, or to QZone when toQzone; the outcome goes to listener.
     */
    public void shareInfoToQQ(Activity activity, String title, String description, String url,
                              boolean toQzone, IUiListener listener) {
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("summary", description);
        params.putString("targetUrl", url);
        if (toQzone) {
            getTencent().shareToQzone(activity, params, listener);
        } else {
            getTencent().shareToQQ(activity, params, listener);
        }
    }

    /**
     * The outcome reaches the activity through its WbShareCallback methods.
     */
    public void shareInfoToWeibo(Activity activity, String title, String description, String url) {
        WbShareHandler handler = new WbShareHandler(activity);
        handler.registerApp();
        handler.shareMessage(title, description, url);
    }

    /**
     * Drops the platform connections; the next share makes new ones.
     */
    public void release() {
        if (wxApi != null) {
            wxApi.detach();
            wxApi = null;
        }
        tencent = null;
    }

    private IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(GlobalConfig.getAppContext(), Constant.WEIXIN_API_ID, false);
            wxApi.registerApp(Constant.WEIXIN_API_ID);
        }
        return wxApi;
    }

    private Tencent getTencent() {
        if (tencent == null) {
            tencent = Tencent.createInstance(Constant.QQ_APP_ID, GlobalConfig.getAppContext());
        }
        return tencent;
    }
}
