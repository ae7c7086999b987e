/*
 * Holds an access token and openid pair, set once in the constructor and read through two getters.
 * It is Serializable, so it can go into a Bundle or Intent extra.
 */
package com.velsania.yuwan.event;

import java.io.Serializable;

public class AccessTokenEvent implements Serializable{

    private String access_token;
    private String openid;

    public AccessTokenEvent(String access_token, String openid) {
        this.access_token = access_token;
        this.openid = openid;
    }

    public String getAccessToken() {
        return access_token;
    }

    public String getOpenId() {
        return openid;
    }
}
