/*
 * Serializable holder with a product slot and a task slot; a slot left unset is null.
 */
package com.velsania.yuwan.bean;

import java.io.Serializable;

public class OrderContentItem implements Serializable {
    public ProductBean product; //订单内容商品
    public TaskBean task; //订单内容任务
}
