/*
 * Serializable record tying a user id and password to a primitive expiry time.
 */
package com.velsania.yuwan.bean;

import java.io.Serializable;

public class AccessToken implements Serializable {
    public Integer userId;
    public String password;
    public long expireTime;

}
