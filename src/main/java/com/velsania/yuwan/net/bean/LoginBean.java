/*
 * Login result holding only the access token. toString prints the token in full.
 */
package com.velsania.yuwan.net.bean;

/**
 * 登录结果
 */

public class LoginBean {

    private String accessToken; //用户登录凭证

    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String toString() {
        return "LoginBean{" +
                "accessToken='" + accessToken + '\'' +
                '}';
    }
}
