// Stand-in for the Youzan shop SDK's entry point (com.youzan.androidsdk.YouzanSDK), written from its
// caller (fragment.HomeSettingFragment).
package com.youzan.androidsdk;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * The shop session lives in the web view cookies that {@link com.youzan.androidsdk.basic.YouzanBrowser#sync}
 * sets; signing out drops them.
 */
public class YouzanSDK {

    private YouzanSDK() {
    }

    public static void userLogout(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
