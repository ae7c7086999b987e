/*
 * Holds the token, lifetime, identity and scope fields of an authorization response, named in
 * snake_case as they stand.
 */
package com.velsania.yuwan.bean;

import java.io.Serializable;

public class WXAuthBean implements Serializable {
    public String access_token;
    public long expires_in;
    public String refresh_token;
    public String openid;//授权用户唯一标识
    public String scope;//用户授权的作用域，使用逗号（,）分隔
    public String unionid;
}
