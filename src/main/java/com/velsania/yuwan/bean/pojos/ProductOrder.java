/*
 * Holds one order: an order number, the buying user, product id and count, a status string, three
 * long timestamps and a kuaidiConfig string. It is a plain serializable record. Each setter
 * returns the same instance so calls can be chained. The copy constructor, the full constructor
 * and toString all go through the fields in declaration order.
 */
package com.velsania.yuwan.bean.pojos;

import java.io.Serializable;

public class ProductOrder implements Serializable {
    /**
     * Keeping this value unchanged keeps previously serialized ProductOrder objects readable by
     * standard Java serialization.
     */
    private static final long serialVersionUID = 237464091L;
    /**
     * The Integer and String fields start as null on a new empty object, but the three long time
     * fields start at 0. Code that reads them cannot tell "unset" from an explicit zero.
     */
    private Integer id;
    private String orderNo;
    private Integer userId;
    private Integer buyCount;
    private Integer productId;
    private String status;
    private long time;
    private long payTime;
    private long sendTime;
    private String kuaidiConfig;

    public ProductOrder() {}

    /**
     * Copies all ten fields from value, which must not be null. Every field is an immutable type
     * or a primitive, so the copy and the source can be changed independently.
     */
    public ProductOrder(ProductOrder value) {
        this.id = value.id;
        this.orderNo = value.orderNo;
        this.userId = value.userId;
        this.buyCount = value.buyCount;
        this.productId = value.productId;
        this.status = value.status;
        this.time = value.time;
        this.payTime = value.payTime;
        this.sendTime = value.sendTime;
        this.kuaidiConfig = value.kuaidiConfig;
    }

    /**
     * Takes ten positional parameters. time, payTime and sendTime are three longs in a row, so
     * swapping two of them still compiles and silently stores the wrong timestamps.
     */
    public ProductOrder(
        Integer id,
        String orderNo,
        Integer userId,
        Integer buyCount,
        Integer productId,
        String status,
        long time,
        long payTime,
        long sendTime,
        String kuaidiConfig
    ) {
        this.id = id;
        this.orderNo = orderNo;
        this.userId = userId;
        this.buyCount = buyCount;
        this.productId = productId;
        this.status = status;
        this.time = time;
        this.payTime = payTime;
        this.sendTime = sendTime;
        this.kuaidiConfig = kuaidiConfig;
    }

    public Integer getId() {
        return this.id;
    }

    /**
     * Setters return this, e.g. new ProductOrder().setUserId(5).setBuyCount(2).setStatus(s) builds
     * one object step by step.
     */
    public ProductOrder setId(Integer id) {
        this.id = id;
        return this;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public ProductOrder setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public ProductOrder setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public Integer getBuyCount() {
        return this.buyCount;
    }

    public ProductOrder setBuyCount(Integer buyCount) {
        this.buyCount = buyCount;
        return this;
    }

    public Integer getProductId() {
        return this.productId;
    }

    public ProductOrder setProductId(Integer productId) {
        this.productId = productId;
        return this;
    }

    public String getStatus() {
        return this.status;
    }

    public ProductOrder setStatus(String status) {
        this.status = status;
        return this;
    }

    public long getTime() {
        return this.time;
    }

    public ProductOrder setTime(long time) {
        this.time = time;
        return this;
    }

    public long getPayTime() {
        return this.payTime;
    }

    public ProductOrder setPayTime(long payTime) {
        this.payTime = payTime;
        return this;
    }

    public long getSendTime() {
        return this.sendTime;
    }

    public ProductOrder setSendTime(long sendTime) {
        this.sendTime = sendTime;
        return this;
    }

    public String getKuaidiConfig() {
        return this.kuaidiConfig;
    }

    public ProductOrder setKuaidiConfig(String kuaidiConfig) {
        this.kuaidiConfig = kuaidiConfig;
        return this;
    }

    @Override
    public String toString() {
        // Prints the ten fields comma-separated in declaration order. null objects appear as
        // "null" and unset times as 0, e.g. "ProductOrder (null, null, 5, 2, null, null, 0, 0, 0,
        // null)".
        StringBuilder sb = new StringBuilder("ProductOrder (");

        sb.append(id);
        sb.append(", ").append(orderNo);
        sb.append(", ").append(userId);
        sb.append(", ").append(buyCount);
        sb.append(", ").append(productId);
        sb.append(", ").append(status);
        sb.append(", ").append(time);
        sb.append(", ").append(payTime);
        sb.append(", ").append(sendTime);
        sb.append(", ").append(kuaidiConfig);

        sb.append(")");
        return sb.toString();
    }
}
