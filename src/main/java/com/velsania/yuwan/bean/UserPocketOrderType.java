/*
 * Each constant's value equals its own name, so a stored type string maps back to its constant by
 * plain text.
 */
package com.velsania.yuwan.bean;

public class UserPocketOrderType {
    /**
     * These are compile-time String constants, which Java inlines into calling classes, so
     * changing a value requires recompiling those callers.
     */
    public static final String CHARGE = "CHARGE";
    public static final String SHARE_INCOME = "SHARE_INCOME";
    public static final String PLATFORM = "PLATFORM";
    public static final String PAY_PRODUCT = "PAY_PRODUCT";
    public static final String PAY_AUCTION = "PAY_AUCTION";
    public static final String PAY_BAIL = "PAY_BAIL";
    public static final String PAY_PROMOTION = "PAY_PROMOTION";
    public static final String PAY_CROWDFUND = "PAY_CROWDFUND";
    public static final String REBACK_BAIL = "REBACK_BAIL";
    public static final String PROMOTION_INCOME = "PROMOTION_INCOME";
    public static final String REGISTER_SEND_YUWAN = "REGISTER_SEND_YUWAN";
    public static final String SIGN_SEND_YUWAN = "SIGN_SEND_YUWAN";
    public static final String INVITE_REGISTER_SEND_YUWAN = "INVITE_REGISTER_SEND_YUWAN";
    public static final String YOUZAN_REBATE = "YOUZAN_REBATE";
    public static final String UNKNOWN = "UNKNOWN";
}
