/*
 * Shares a title, description and url passed in as intent extras, either straight to the platform
 * named in extra_platform or, when that is empty or unknown, through a bottom dialog of platform
 * buttons. Both paths hand the content to the ShareManager singleton with a per-platform title
 * that falls back to the common title. Results return through the Weibo handler in onNewIntent,
 * through onActivityResult into the QQ listener, or as a ShareFinishEvent on EventBus, and the
 * callbacks on each route finish the activity. onDestroy releases ShareManager and drops the
 * EventBus registration that onCreate made.
 */
package com.velsania.yuwan.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.velsania.yuwan.R;
import com.velsania.yuwan.util.ShareUtil;
import com.velsania.yuwan.util.ViewUtil;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 执行分享的Activity，可直接分享到指定平台或弹出分享菜单
 */

public class ShareActivity extends Activity implements WbShareCallback {

    /**
     * title, description and url are filled from extras in handleIntent and passed unchanged to
     * every share; title is also the fallback for each platform title.
     */
    private String title;

    private String description;

    private String url;

    /**
     * Set from extra_platform, then overwritten by the dialog buttons with the chosen platform
     * constant.
     */
    private String platform;

    /**
     * Created in onCreate before any share begins; onNewIntent depends on it being non-null.
     */
    private WbShareHandler shareHandler;

    @Override
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        // Registered before any share starts, so a ShareFinishEvent posted during the share can
        // still close the activity.
        EventBus.getDefault().register(this);
        initWeiboSDK();
        handleIntent(getIntent());
        //如果传进来的是一个有效的分享项目参数，那么直接跳转到相应的社交平台
        if(!TextUtils.isEmpty(platform)){
            // An unrecognised value, for example "line", matches no branch and returns false, so
            // the menu opens instead. Unlike the dialog buttons, this direct path does not check
            // whether Weixin or QQ share is supported and does not call finish itself, leaving
            // that to the platform callbacks or a ShareFinishEvent.
            boolean isAvaliable = shareToPlatform();
            //如果是不支持的分享项目，仅弹出菜单
            if(!isAvaliable){
                showShareDialog();
            }
        }else{
            showShareDialog();
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Runs on every destroy, including when the dialog was closed without sharing.
        ShareManager.getInstance().release();
        // Undoes the registration from onCreate; without it EventBus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so finish runs there whichever thread
     * posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShareFinishEvent event){
        finish();
    }

    /**
     * Returns true for the five known platform constants and false otherwise. Only the two Weixin
     * targets receive the bitmap bytes, and the boolean argument is true only for the moments and
     * Qzone targets.
     */
    private boolean shareToPlatform(){
        boolean isAvaliable = false;
        if(TextUtils.equals(platform, ShareConfig.PLATFORM_WEIXIN)){
            String weixinTitle = getWeixinShareTitle();
            ShareManager.getInstance().shareInfoToWeixin(this, weixinTitle, description, url, false, getShareBitmapBytes());
            isAvaliable = true;
        }else if(TextUtils.equals(platform, ShareConfig.PLATFORM_CIRCLE)){
            String circleTitle = getCircleShareTitle();
            ShareManager.getInstance().shareInfoToWeixin(this, circleTitle, description, url, true, getShareBitmapBytes());
            isAvaliable = true;
        }else if(TextUtils.equals(platform, ShareConfig.PLATFORM_WEIBO)){
            String weiboTitle = getWeiboShareTitle();
            ShareManager.getInstance().shareInfoToWeibo(this, weiboTitle, description, url);
            isAvaliable = true;
        }else if(TextUtils.equals(platform, ShareConfig.PLATFORM_QQ)){
            String qqTitle = getQQShareTitle();
            ShareManager.getInstance().shareInfoToQQ(this, qqTitle, description, url, false, uiListener);
            isAvaliable = true;
        }else if(TextUtils.equals(platform, ShareConfig.PLATFORM_QZONE)){
            String qzoneTitle = getQzoneShareTitle();
            ShareManager.getInstance().shareInfoToQQ(this, qzoneTitle, description, url, true, uiListener);
            isAvaliable = true;
        }
        return isAvaliable;
    }


    /**
     * 解析传来的intent内容
     * @param intent
     */
    private void handleIntent(Intent intent){
        // With a null intent all four fields stay null, so onCreate sees an empty platform and
        // shows the menu.
        if(intent!=null){
            //获取分享内容
            title = intent.getStringExtra("extra_title");
            description = intent.getStringExtra("extra_description");
            url = intent.getStringExtra("extra_url");
            //获取可能的分享平台参数
            platform = intent.getStringExtra("extra_platform");
        }
    }

    /**
     * Reads a platform-specific extra from the current intent; a missing or empty one falls back
     * to title, and a null title becomes "", so ShareManager never gets null from here. The four
     * getters below follow the same rule, each with its own extra key.
     */
    private String getWeixinShareTitle(){
        String weixinTitle;
        Intent intent = getIntent();
        if(intent!=null){
            weixinTitle = intent.getStringExtra("extra_share_weixin_title");
            if(!TextUtils.isEmpty(weixinTitle)){
                return weixinTitle;
            }
        }
        weixinTitle = TextUtils.isEmpty(title)?"":title;
        return weixinTitle;
    }

    private String getCircleShareTitle(){
        String circleTitle;
        Intent intent = getIntent();
        if(intent!=null){
            circleTitle = intent.getStringExtra("extra_share_circle_title");
            if(!TextUtils.isEmpty(circleTitle)){
                return circleTitle;
            }
        }
        circleTitle = TextUtils.isEmpty(title)?"":title;
        return circleTitle;
    }

    private String getWeiboShareTitle(){
        String weiboTitle;
        Intent intent = getIntent();
        if(intent!=null){
            weiboTitle = intent.getStringExtra("extra_share_weibo_title");
            if(!TextUtils.isEmpty(weiboTitle)){
                return weiboTitle;
            }
        }
        weiboTitle = TextUtils.isEmpty(title)?"":title;
        return weiboTitle;
    }

    private String getQQShareTitle(){
        String qqTitle;
        Intent intent = getIntent();
        if(intent!=null){
            qqTitle = intent.getStringExtra("extra_share_qq_title");
            if(!TextUtils.isEmpty(qqTitle)){
                return qqTitle;
            }
        }
        qqTitle = TextUtils.isEmpty(title)?"":title;
        return qqTitle;
    }

    private String getQzoneShareTitle(){
        String qzoneTitle;
        Intent intent = getIntent();
        if(intent!=null){
            qzoneTitle = intent.getStringExtra("extra_share_qzone_title");
            if(!TextUtils.isEmpty(qzoneTitle)){
                return qzoneTitle;
            }
        }
        qzoneTitle = TextUtils.isEmpty(title)?"":title;
        return qzoneTitle;
    }

    /**
     * Returns null when the intent or the extra is missing; the result goes only to the Weixin and
     * moments shares.
     */
    private byte[] getShareBitmapBytes(){
        Intent intent = getIntent();
        if(intent!=null){
            return intent.getByteArrayExtra("extra_share_bitmap");
        }
        return null;
    }

    /**
     * Weixin and moments buttons finish the activity right after the hand-off to ShareManager,
     * supported or not. Weibo, QQ and Qzone keep the activity open after a hand-off so the SDK
     * result can reach this activity's callbacks; QQ and Qzone finish at once only when
     * unsupported.
     */
    private void showShareDialog(){
        final Dialog dialog = new Dialog(this, R.style.dialog_share);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        View shareView = ViewUtil.inflate(this, R.layout.dialog_share_platform);
        shareView.findViewById(R.id.share_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isWeixinSupport = ShareManager.getInstance().isWeixinShareSupported();
                if(isWeixinSupport) {
                    platform = ShareConfig.PLATFORM_WEIXIN;
                    String weixinTitle = getWeixinShareTitle();
                    ShareManager.getInstance().shareInfoToWeixin(ShareActivity.this, weixinTitle, description, url, false, getShareBitmapBytes());
                    dialog.dismiss();
                    finish();
                }else{
                    Toast.makeText(ShareActivity.this, R.string.toast_weixin_notavailable, Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                    finish();
                }
            }
        });
        shareView.findViewById(R.id.share_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                platform = ShareConfig.PLATFORM_CIRCLE;
                if(ShareManager.getInstance().isWeixinShareSupported()) {
                    String circleTitle = getCircleShareTitle();
                    ShareManager.getInstance().shareInfoToWeixin(ShareActivity.this, circleTitle, description, url, true, getShareBitmapBytes());
                    dialog.dismiss();
                    finish();
                }else{
                    Toast.makeText(ShareActivity.this, R.string.toast_weixin_notavailable, Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                    finish();
                }
            }
        });
        shareView.findViewById(R.id.share_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                platform = ShareConfig.PLATFORM_WEIBO;
                String weiboTitle = getWeiboShareTitle();
                ShareManager.getInstance().shareInfoToWeibo(ShareActivity.this, weiboTitle, description, url);
                // Weibo has no support check; the activity stays until the Weibo result arrives
                // through onNewIntent and one of the onWbShare callbacks finishes it.
                dialog.dismiss();
            }
        });
        shareView.findViewById(R.id.share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isQQSupport = ShareManager.getInstance().isQQShareSupported();
                if(isQQSupport) {
                    platform = ShareConfig.PLATFORM_QQ;
                    String qqTitle = getQQShareTitle();
                    ShareManager.getInstance().shareInfoToQQ(ShareActivity.this, qqTitle, description, url, false, uiListener);
                    // The activity stays open so the QQ result can come back through
                    // onActivityResult into uiListener, which finishes it.
                    dialog.dismiss();
                }else{
                    Toast.makeText(ShareActivity.this, R.string.toast_qq_notavailable, Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                    finish();
                }
            }
        });
        shareView.findViewById(R.id.share_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Qzone uses the same QQ support check as the QQ button.
                boolean isQzoneSupport = ShareManager.getInstance().isQQShareSupported();
                if(isQzoneSupport) {
                    platform = ShareConfig.PLATFORM_QZONE;
                    String qzoneTitle = getQzoneShareTitle();
                    ShareManager.getInstance().shareInfoToQQ(ShareActivity.this, qzoneTitle, description, url, true, uiListener);
                    dialog.dismiss();
                }else{
                    Toast.makeText(ShareActivity.this, R.string.toast_qq_notavailable, Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                    finish();
                }
            }
        });
        shareView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        window.setContentView(shareView);
        // Applied after setContentView so the sheet spans the full width at the bottom set by the
        // gravity above, with its height taken from the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Cancelling by back press or an outside touch finishes the activity here; the buttons
        // call dismiss, which does not fire this listener, so they call finish themselves.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is not stored with setIntent, so the title and bitmap getters keep
        // reading the intent that started the activity.
        shareHandler.doResultIntent(intent, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //为了支持QQ分享的回调
        if(requestCode==10103 || requestCode==10104){
            // Only the two QQ request codes are forwarded; any other result is ignored.
            Tencent.onActivityResultData(requestCode,resultCode,data,uiListener);
        }
    }

    //用于接收QQ平台的分享回调
    private IUiListener uiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            ShareUtil.onShareSuccess();
            ShareUtil.clearShareToken();
            finish();
        }

        @Override
        public void onError(UiError uiError) {
            ShareUtil.clearShareToken();
            finish();
        }

        @Override
        public void onCancel() {
            ShareUtil.clearShareToken();
            finish();
        }
    };

    private void initWeiboSDK(){
        // Must be registered before onNewIntent can route Weibo results back to the onWbShare
        // callbacks below.
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();
    }

    @Override
    public void onWbShareSuccess() {
        ShareUtil.onShareSuccess();
        ShareUtil.clearShareToken();
        finish();
    }

    @Override
    public void onWbShareCancel() {
        ShareUtil.clearShareToken();
        finish();
    }

    @Override
    public void onWbShareFail() {
        // Only the failure path shows a toast; success and cancel close silently.
        Toast.makeText(this, R.string.toast_share_failed, Toast.LENGTH_SHORT).show();
        ShareUtil.clearShareToken();
        finish();
    }
}
