package com.velsania.yuwan.bean;

import java.io.Serializable;

public class Order implements Serializable {
    public long id; //用户支付订单号
    public String orderContentType; //订单内容类型 任务摘要/产品摘要/....
    public long orderContentId; //内容ID 任务ID/产品ID/....
    public long userId; //用户ID
    /**
     * price is a float, so amounts are approximate rather than exact decimals.
     */
    public float price; //支付金额
    public long time; //下单时间
    public String status; //订单状态
}
