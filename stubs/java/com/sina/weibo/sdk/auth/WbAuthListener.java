// Stand-in for the Weibo SDK's sign-in listener (com.sina.weibo.sdk.auth.WbAuthListener), written
// from its caller (fragment.UserLoginFragment).
package com.sina.weibo.sdk.auth;

/**
 * Receives the outcome of a Weibo sign-in.
 */
public interface WbAuthListener {

    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
