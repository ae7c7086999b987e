// Stand-in for the Weibo SDK's access token (com.sina.weibo.sdk.auth.Oauth2AccessToken), written
// from its caller (fragment.UserLoginFragment).
package com.sina.weibo.sdk.auth;

/**
 * The token a successful Weibo sign-in hands to {@link WbAuthListener#onSuccess}.
 */
public class Oauth2AccessToken {

    private final String token;

    public Oauth2AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
