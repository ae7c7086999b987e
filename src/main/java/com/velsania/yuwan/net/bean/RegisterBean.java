/*
 * Registration result holding the access token. toString prints the token in full.
 */
package com.velsania.yuwan.net.bean;

/**
 * 注册结果
 */

public class RegisterBean {

    private String accessToken; //用户登录凭证

    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String toString() {
        return "RegisterBean{" +
                "accessToken='" + accessToken + '\'' +
                '}';
    }
}
