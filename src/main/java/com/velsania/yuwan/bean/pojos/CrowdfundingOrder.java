/*
 * Holds one crowdfunding order as a mutable, serializable record with copy and all-field
 * constructors, getters, chaining setters and a toString. It carries userId, crowdfundingId and
 * crowdfundingRangeId as Integer ids, plus price, buyCount, orderNo, status, kuaidiConfig and
 * three times. Boxed fields read null when unset, while time, payTime and sendTime are primitive
 * long and read 0. Nothing here checks that the ids match or that buyCount fits any limit.
 */
package com.velsania.yuwan.bean.pojos;

import java.io.Serializable;
import java.math.BigDecimal;

@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class CrowdfundingOrder implements Serializable {

    // Fixed so serialized streams stay readable across compatible edits; a derived value would
    // change when a field is added and break old data.
    private static final long serialVersionUID = 1070649674;

    private Integer    id;
    private Integer    userId;
    private Integer    crowdfundingId;
    // Stored exactly as given; nothing here derives price from buyCount or a range price.
    private BigDecimal    price;
    // Primitive long: 0 marks an unset time, and passing a null Long to its setter unboxes and
    // throws NullPointerException.
    private long time;
    private Integer    buyCount;
    private Integer    crowdfundingRangeId;
    private String  orderNo;
    private String  status;
    private long payTime;
    private long sendTime;
    private String  kuaidiConfig;

    public CrowdfundingOrder() {}

    // Shallow copy; the shared BigDecimal and String values are immutable, so the copy changes
    // independently. A null value throws NullPointerException.
    public CrowdfundingOrder(CrowdfundingOrder value) {
        this.id = value.id;
        this.userId = value.userId;
        this.crowdfundingId = value.crowdfundingId;
        this.price = value.price;
        this.time = value.time;
        this.buyCount = value.buyCount;
        this.crowdfundingRangeId = value.crowdfundingRangeId;
        this.orderNo = value.orderNo;
        this.status = value.status;
        this.payTime = value.payTime;
        this.sendTime = value.sendTime;
        this.kuaidiConfig = value.kuaidiConfig;
    }

    // id, userId and crowdfundingId are adjacent Integer parameters, as are buyCount and
    // crowdfundingRangeId, so swapping any of them compiles and misassigns values silently.
    public CrowdfundingOrder(
        Integer    id,
        Integer    userId,
        Integer    crowdfundingId,
        BigDecimal    price,
        long time,
        Integer    buyCount,
        Integer    crowdfundingRangeId,
        String  orderNo,
        String  status,
        long payTime,
        long sendTime,
        String  kuaidiConfig
    ) {
        this.id = id;
        this.userId = userId;
        this.crowdfundingId = crowdfundingId;
        this.price = price;
        this.time = time;
        this.buyCount = buyCount;
        this.crowdfundingRangeId = crowdfundingRangeId;
        this.orderNo = orderNo;
        this.status = status;
        this.payTime = payTime;
        this.sendTime = sendTime;
        this.kuaidiConfig = kuaidiConfig;
    }

    public Integer getId() {
        return this.id;
    }

    public CrowdfundingOrder setId(Integer id) {
        this.id = id;
        return this;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public CrowdfundingOrder setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public Integer getCrowdfundingId() {
        return this.crowdfundingId;
    }

    public CrowdfundingOrder setCrowdfundingId(Integer crowdfundingId) {
        this.crowdfundingId = crowdfundingId;
        return this;
    }

    public BigDecimal getPrice() {
        return this.price;
    }

    public CrowdfundingOrder setPrice(BigDecimal price) {
        this.price = price;
        return this;
    }

    public long getTime() {
        return this.time;
    }

    public CrowdfundingOrder setTime(long time) {
        this.time = time;
        return this;
    }

    public Integer getBuyCount() {
        return this.buyCount;
    }

    // Accepts any Integer, including null, zero or a negative count, since no bound is checked
    // here.
    public CrowdfundingOrder setBuyCount(Integer buyCount) {
        this.buyCount = buyCount;
        return this;
    }

    public Integer getCrowdfundingRangeId() {
        return this.crowdfundingRangeId;
    }

    public CrowdfundingOrder setCrowdfundingRangeId(Integer crowdfundingRangeId) {
        this.crowdfundingRangeId = crowdfundingRangeId;
        return this;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public CrowdfundingOrder setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public String getStatus() {
        return this.status;
    }

    public CrowdfundingOrder setStatus(String status) {
        this.status = status;
        return this;
    }

    public long getPayTime() {
        return this.payTime;
    }

    public CrowdfundingOrder setPayTime(long payTime) {
        this.payTime = payTime;
        return this;
    }

    public long getSendTime() {
        return this.sendTime;
    }

    public CrowdfundingOrder setSendTime(long sendTime) {
        this.sendTime = sendTime;
        return this;
    }

    public String getKuaidiConfig() {
        return this.kuaidiConfig;
    }

    public CrowdfundingOrder setKuaidiConfig(String kuaidiConfig) {
        this.kuaidiConfig = kuaidiConfig;
        return this;
    }

    @Override
    public String toString() {
        // Values follow declaration order separated by ", "; new
        // CrowdfundingOrder().setId(4).setBuyCount(2) prints "CrowdfundingOrder (4, null, null,
        // null, 0, 2, null, null, null, 0, 0, null)", with unset longs as 0 and unset boxed fields
        // as null.
        StringBuilder sb = new StringBuilder("CrowdfundingOrder (");

        sb.append(id);
        sb.append(", ").append(userId);
        sb.append(", ").append(crowdfundingId);
        sb.append(", ").append(price);
        sb.append(", ").append(time);
        sb.append(", ").append(buyCount);
        sb.append(", ").append(crowdfundingRangeId);
        sb.append(", ").append(orderNo);
        sb.append(", ").append(status);
        sb.append(", ").append(payTime);
        sb.append(", ").append(sendTime);
        sb.append(", ").append(kuaidiConfig);

        sb.append(")");
        return sb.toString();
    }
}
