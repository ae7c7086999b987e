/*
 * String constants for shop item states; status fields here are plain strings, so compare against
 * these with equals, not ==.
 */
package com.velsania.yuwan.bean;

public class ShopItemStatus {
    public static final String ONLINE = "ONLINE";
    public static final String BEFORE_START = "BEFORE_START";
    public static final String FINISH_SUCCESS = "FINISH_SUCCESS";
    public static final String FINISH_FAILED = "FINISH_FAILED";
}
