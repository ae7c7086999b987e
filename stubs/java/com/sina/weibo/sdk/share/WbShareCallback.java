// Stand-in for the Weibo SDK's share result callback (com.sina.weibo.sdk.share.WbShareCallback),
// written from its implementer (share.ShareActivity).
package com.sina.weibo.sdk.share;

/**
 * Receives the outcome of a Weibo share.
 */
public interface WbShareCallback {

    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
