/*
 * Serializable trio of an access token and a cookie key and value.
 */
package com.velsania.yuwan.bean;

import java.io.Serializable;

public class YZToken implements Serializable {
    public String access_token;
    public String cookie_key;
    public String cookie_value;
}
