// Stand-in for the QQ connect SDK's error report (com.tencent.tauth.UiError), written from its
// callers (fragment.UserLoginFragment, share.ShareActivity).
package com.tencent.tauth;

/**
 * Why a QQ sign-in or share failed.
 */
public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
