// Stand-in for the Youzan shop SDK's browser (com.youzan.androidsdk.basic.YouzanBrowser), written from
// its caller (fragment.YouzanFragment): a WebView that loads the shop pages and raises the shop events.
package com.youzan.androidsdk.basic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;

/**
 * WebView for the shop pages.
 * <ul>
 * <li>Auth: until a session is synced, each loadUrl asks the subscribed AbsAuthEvent (needLogin
 * false); a page asks with needLogin true through the script method {@link #needLogin()}.
 * sync(token) stores the session cookie and reloads the page; sync and syncNot tell the
 * AbsStateEvent.</li>
 * <li>Files: a page's file input raises the AbsChooserEvent with {@link #REQUEST_CODE_CHOOSER};
 * receiveFile hands the picked file back to the page.</li>
 * <li>Share: a page shares through the script method {@link #shareGoods}, which raises the
 * AbsShareEvent.</li>
 * </ul>
 * The script methods are on the page's window object as "YouzanBrowser".
 */
public class YouzanBrowser extends WebView {

    /** Request code of the file chooser intent (not the app's login code 1001). */
    public static final int REQUEST_CODE_CHOOSER = 2001;

    private static final String SHOP_URL = "https://h5.youzan.com";

    private AbsAuthEvent mAuthEvent;
    private AbsChooserEvent mChooserEvent;
    private AbsStateEvent mStateEvent;
    private AbsShareEvent mShareEvent;

    /** Script methods are called off the main thread; their events are raised on it. */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mSynced;
    private ValueCallback<Uri[]> mFileCallback;

    public YouzanBrowser(Context context) {
        super(context);
        init();
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(this, "YouzanBrowser");
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                if (mChooserEvent == null) {
                    return false;
                }
                // Only one pick at a time: an unanswered earlier one is answered with nothing.
                answerFile(null);
                mFileCallback = filePathCallback;
                try {
                    mChooserEvent.call(getContext(), fileChooserParams.createIntent(), REQUEST_CODE_CHOOSER);
                } catch (ActivityNotFoundException e) {
                    answerFile(null);
                }
                return true;
            }
        });
    }

    public void subscribe(AbsAuthEvent event) {
        mAuthEvent = event;
    }

    public void subscribe(AbsChooserEvent event) {
        mChooserEvent = event;
    }

    public void subscribe(AbsStateEvent event) {
        mStateEvent = event;
    }

    public void subscribe(AbsShareEvent event) {
        mShareEvent = event;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        if (!mSynced && mAuthEvent != null) {
            mAuthEvent.call(getContext(), false);
        }
    }

    /** Signs the shop pages in with the token's cookie and reloads the current page. */
    public void sync(YouzanToken token) {
        mSynced = true;
        if (!TextUtils.isEmpty(token.getCookieKey())) {
            String url = TextUtils.isEmpty(getUrl()) ? SHOP_URL : getUrl();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(url, token.getCookieKey() + "=" + token.getCookieValue());
            cookieManager.flush();
        }
        if (mStateEvent != null) {
            mStateEvent.call(getContext());
        }
        reload();
    }

    /** Answers a sign-in request without a session: the pages go on as a guest. */
    public void syncNot() {
        mSynced = false;
        if (mStateEvent != null) {
            mStateEvent.call(getContext());
        }
    }

    public boolean pageCanGoBack() {
        return canGoBack();
    }

    public void pageGoBack() {
        goBack();
    }

    /** Hands a picked file (an OK result of the chooser intent) to the page that asked for it. */
    public void receiveFile(int requestCode, Intent data) {
        if (requestCode == REQUEST_CODE_CHOOSER) {
            answerFile(WebChromeClient.FileChooserParams.parseResult(Activity.RESULT_OK, data));
        }
    }

    private void answerFile(Uri[] result) {
        if (mFileCallback != null) {
            mFileCallback.onReceiveValue(result);
            mFileCallback = null;
        }
    }

    /** Script method: the page needs a signed-in user. */
    @JavascriptInterface
    public void needLogin() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAuthEvent != null) {
                    mAuthEvent.call(getContext(), true);
                }
            }
        });
    }

    /** Script method: the page shares a goods item. */
    @JavascriptInterface
    public void shareGoods(final String title, final String desc, final String link) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mShareEvent != null) {
                    mShareEvent.call(getContext(), new GoodsShareModel(title, desc, link));
                }
            }
        });
    }
}
