// Stand-in for the Weibo SDK's share handler (com.sina.weibo.sdk.share.WbShareHandler), written
// from its callers (share.ShareActivity, share.ShareManager). Weibo is never available here:
// every share fails.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

/**
 * Weibo share for one activity. Without the Weibo app a share cannot start, so shareMessage
 * reports {@link WbShareCallback#onWbShareFail()} to the activity when it is a WbShareCallback.
 */
public class WbShareHandler {

    /**
     * Extra of a share result intent: {@link #RESULT_SUCCESS}, {@link #RESULT_CANCEL} or
     * {@link #RESULT_FAIL}.
     */
    public static final String EXTRA_SHARE_RESULT = "wb_share_result";
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_CANCEL = 1;
    public static final int RESULT_FAIL = 2;

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    /** Registers the app with Weibo; false, as Weibo is not available. */
    public boolean registerApp() {
        return false;
    }

    /** Shares a title, text and link; fails at once, as Weibo is not available. */
    public void shareMessage(String title, String description, String url) {
        if (activity instanceof WbShareCallback) {
            ((WbShareCallback) activity).onWbShareFail();
        }
    }

    /**
     * Turns a share result intent into one callback. An intent without {@link #EXTRA_SHARE_RESULT}
     * is not a share result and calls nothing.
     */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || callback == null || !intent.hasExtra(EXTRA_SHARE_RESULT)) {
            return;
        }
        switch (intent.getIntExtra(EXTRA_SHARE_RESULT, RESULT_FAIL)) {
            case RESULT_SUCCESS:
                callback.onWbShareSuccess();
                break;
            case RESULT_CANCEL:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
                break;
        }
    }
}
