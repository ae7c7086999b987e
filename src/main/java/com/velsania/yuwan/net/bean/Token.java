/*
 * Wraps the token string from the login call; toString prints it in full.
 */
package com.velsania.yuwan.net.bean;

/**
 * 应用 token（login 接口）
 */

public class Token {

    private String token;

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "Token{" +
                "token='" + token + '\'' +
                '}';
    }
}
