// Stand-in for the QQ connect SDK entry point (com.tencent.tauth.Tencent), written from its callers
// (fragment.UserLoginFragment, share.ShareActivity, share.ShareManager). QQ is never available
// here: every sign-in and share reports an error to its listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * QQ sign-in and share. Without the QQ app nothing can be signed in or shared, so each request
 * answers {@link IUiListener#onError(UiError)} at once, and no activity result ever belongs to it.
 */
public class Tencent {

    /** Error code reported when QQ is not available. */
    public static final int ERROR_QQ_NOT_INSTALLED = -1;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void login(Fragment fragment, String scope, IUiListener listener) {
        notInstalled(listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    /**
     * Hands an activity result to the listener of the request that started it. No request here
     * starts an activity, so nothing is handed on.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void notInstalled(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
        }
    }
}
