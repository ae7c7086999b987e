// Stand-in for the Youzan shop SDK's session token (com.youzan.androidsdk.YouzanToken), written from
// its caller (fragment.YouzanFragment).
package com.youzan.androidsdk;

import org.json.JSONObject;

/**
 * The shop session handed to {@link com.youzan.androidsdk.basic.YouzanBrowser#sync}: an access token
 * and the cookie that carries it, read from "access_token", "cookie_key" and "cookie_value".
 */
public class YouzanToken {

    private final String accessToken;
    private final String cookieKey;
    private final String cookieValue;

    public YouzanToken(JSONObject json) {
        accessToken = json.optString("access_token");
        cookieKey = json.optString("cookie_key");
        cookieValue = json.optString("cookie_value");
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getCookieKey() {
        return cookieKey;
    }

    public String getCookieValue() {
        return cookieValue;
    }
}
