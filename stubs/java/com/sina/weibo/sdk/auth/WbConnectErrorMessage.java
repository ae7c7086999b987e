// Stand-in for the Weibo SDK's sign-in error (com.sina.weibo.sdk.auth.WbConnectErrorMessage),
// written from its caller (fragment.UserLoginFragment).
package com.sina.weibo.sdk.auth;

/**
 * Why a Weibo sign-in failed.
 */
public class WbConnectErrorMessage {

    public final String errorCode;
    public final String errorMessage;

    public WbConnectErrorMessage(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
