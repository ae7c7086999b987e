/*
 * Serializable pair of strings used together to look up one shipment.
 */
package com.velsania.yuwan.bean;

import java.io.Serializable;

public class KuaidiConfig implements Serializable {
    public String type; //快递公司代码
    public String postId; //快递单号
}
