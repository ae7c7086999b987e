// Stand-in for the QQ connect SDK's result listener (com.tencent.tauth.IUiListener), written from
// its callers (fragment.UserLoginFragment, share.ShareActivity).
package com.tencent.tauth;

/**
 * Receives the outcome of a QQ sign-in or share.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
