/*
 * Holds one auction order as a mutable, serializable record with copy and all-field constructors,
 * getters, chaining setters and a toString. Fields mix boxed and primitive types: id, userId,
 * auctionId, price, status, orderNo and kuaidiConfig can be null, while time, payTime and sendTime
 * are primitive long and read 0 until set. Nothing here validates values or links the order to an
 * Auction beyond the stored auctionId.
 */
package com.velsania.yuwan.bean.pojos;

import java.io.Serializable;
import java.math.BigDecimal;

@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class AuctionOrder implements Serializable {

    // Fixed so serialized streams stay readable across compatible edits; without it Java derives
    // the value from the class shape and a new field would break old data.
    private static final long serialVersionUID = 1505652358;

    private Integer    id;
    private Integer    userId;
    private Integer    auctionId;
    private BigDecimal    price;
    private String  status;
    // Primitive longs cannot hold null, so 0 is the only unset marker; passing a null Long to
    // setTime, setPayTime or setSendTime unboxes and throws NullPointerException.
    private long time;
    private String orderNo;
    private long payTime;
    private long sendTime;
    private String  kuaidiConfig;

    public AuctionOrder() {}

    // Shallow copy; the BigDecimal price is shared, which is harmless because BigDecimal is
    // immutable. A null value throws NullPointerException.
    public AuctionOrder(AuctionOrder value) {
        this.id = value.id;
        this.userId = value.userId;
        this.auctionId = value.auctionId;
        this.price = value.price;
        this.status = value.status;
        this.time = value.time;
        this.orderNo = value.orderNo;
        this.payTime = value.payTime;
        this.sendTime = value.sendTime;
        this.kuaidiConfig = value.kuaidiConfig;
    }

    // id, userId and auctionId are three adjacent Integer parameters, so passing them in the wrong
    // order compiles and silently misassigns the ids.
    public AuctionOrder(
        Integer    id,
        Integer    userId,
        Integer    auctionId,
        BigDecimal    price,
        String  status,
        long time,
        String orderNo,
        long payTime,
        long sendTime,
        String  kuaidiConfig
    ) {
        this.id = id;
        this.userId = userId;
        this.auctionId = auctionId;
        this.price = price;
        this.status = status;
        this.time = time;
        this.orderNo = orderNo;
        this.payTime = payTime;
        this.sendTime = sendTime;
        this.kuaidiConfig = kuaidiConfig;
    }

    public Integer getId() {
        return this.id;
    }

    public AuctionOrder setId(Integer id) {
        this.id = id;
        return this;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public AuctionOrder setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public Integer getAuctionId() {
        return this.auctionId;
    }

    public AuctionOrder setAuctionId(Integer auctionId) {
        this.auctionId = auctionId;
        return this;
    }

    public BigDecimal getPrice() {
        return this.price;
    }

    public AuctionOrder setPrice(BigDecimal price) {
        this.price = price;
        return this;
    }

    public String getStatus() {
        return this.status;
    }

    public AuctionOrder setStatus(String status) {
        this.status = status;
        return this;
    }

    public long getTime() {
        return this.time;
    }

    public AuctionOrder setTime(long time) {
        this.time = time;
        return this;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public AuctionOrder setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public long getPayTime() {
        return this.payTime;
    }

    public AuctionOrder setPayTime(long payTime) {
        this.payTime = payTime;
        return this;
    }

    public long getSendTime() {
        return this.sendTime;
    }

    public AuctionOrder setSendTime(long sendTime) {
        this.sendTime = sendTime;
        return this;
    }

    public String getKuaidiConfig() {
        return this.kuaidiConfig;
    }

    public AuctionOrder setKuaidiConfig(String kuaidiConfig) {
        this.kuaidiConfig = kuaidiConfig;
        return this;
    }

    @Override
    public String toString() {
        // Values appear in declaration order separated by ", "; boxed nulls print as "null" but
        // unset longs print 0, e.g. new AuctionOrder().setId(5) gives "AuctionOrder (5, null,
        // null, null, null, 0, null, 0, 0, null)".
        StringBuilder sb = new StringBuilder("AuctionOrder (");

        sb.append(id);
        sb.append(", ").append(userId);
        sb.append(", ").append(auctionId);
        sb.append(", ").append(price);
        sb.append(", ").append(status);
        sb.append(", ").append(time);
        sb.append(", ").append(orderNo);
        sb.append(", ").append(payTime);
        sb.append(", ").append(sendTime);
        sb.append(", ").append(kuaidiConfig);

        sb.append(")");
        return sb.toString();
    }
}
