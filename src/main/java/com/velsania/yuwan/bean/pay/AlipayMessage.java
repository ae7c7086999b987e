/*
 * Serializable holder for a single orderStr string.
 */
package com.velsania.yuwan.bean.pay;

import java.io.Serializable;

public class AlipayMessage implements Serializable {
    public String orderStr;
}
