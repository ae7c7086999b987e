/*
 * Serializable result pairing an int code with a WechatPayMessage in msg.
 */
package com.velsania.yuwan.bean.pay;

import java.io.Serializable;

public class WechatPayResult implements Serializable {
    public int code;
    public WechatPayMessage msg;
}
