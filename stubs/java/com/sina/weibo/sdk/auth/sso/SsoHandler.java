// Stand-in for the Weibo SDK's sign-in handler (com.sina.weibo.sdk.auth.sso.SsoHandler), written
// from its caller (fragment.UserLoginFragment). Weibo is never available here: every sign-in fails.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

/**
 * Weibo sign-in. Without the Weibo app nothing can be signed in, so authorize answers
 * {@link WbAuthListener#onFailure} at once and starts no activity.
 */
public class SsoHandler {

    /** Error code reported when Weibo is not available. */
    public static final String ERROR_WEIBO_NOT_INSTALLED = "weibo_not_installed";

    public SsoHandler(Activity activity) {
    }

    public void authorize(WbAuthListener listener) {
        if (listener != null) {
            listener.onFailure(new WbConnectErrorMessage(ERROR_WEIBO_NOT_INSTALLED, "Weibo is not installed"));
        }
    }

    /** Hands on an activity result of a sign-in; none is ever started, so there is nothing to do. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
