/*
 * Serializable set of payment parameters as strings plus a long timestamp; because package is a
 * reserved Java word, that field is named packageStr.
 */
package com.velsania.yuwan.bean.pay;

import java.io.Serializable;

public class WechatPayMessage implements Serializable {
    public String partnerid;
    public String prepayid;
    public String packageStr;
    public String noncestr;
    public long timestamp;
    public String sign;
    public String appid;

}
