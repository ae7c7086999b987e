/*
 * Holds one charge order as a mutable, serializable record with copy and all-field constructors,
 * getters, chaining setters and a toString. Every field is boxed, so any unset value, including
 * createTime and modifyTime, reads null rather than 0. Setters return this, so a record can be
 * built as new ChargeOrder().setUserId(2).setPrice(new BigDecimal("9.90")).
 */
package com.velsania.yuwan.bean.pojos;

import java.io.Serializable;
import java.math.BigDecimal;

@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class ChargeOrder implements Serializable {

    // Fixed so serialized streams stay readable after compatible edits; a derived value would
    // change with any new field and make old data fail to load.
    private static final long serialVersionUID = 961021932;

    private Integer    id;
    private String  orderNo;
    private Integer    userId;
    private BigDecimal    price;
    private Long    createTime;
    private String  type;
    private String  outTradeNo;
    private Long    modifyTime;
    private String  status;

    public ChargeOrder() {}

    // Shallow copy of all nine fields; shared String, Integer, Long and BigDecimal values are
    // immutable, so the copy can be changed independently. A null value throws
    // NullPointerException.
    public ChargeOrder(ChargeOrder value) {
        this.id = value.id;
        this.orderNo = value.orderNo;
        this.userId = value.userId;
        this.price = value.price;
        this.createTime = value.createTime;
        this.type = value.type;
        this.outTradeNo = value.outTradeNo;
        this.modifyTime = value.modifyTime;
        this.status = value.status;
    }

    // orderNo, type, outTradeNo and status are all String, and createTime and modifyTime are both
    // Long, so a misordered argument compiles unnoticed.
    public ChargeOrder(
        Integer    id,
        String  orderNo,
        Integer    userId,
        BigDecimal    price,
        Long    createTime,
        String  type,
        String  outTradeNo,
        Long    modifyTime,
        String  status
    ) {
        this.id = id;
        this.orderNo = orderNo;
        this.userId = userId;
        this.price = price;
        this.createTime = createTime;
        this.type = type;
        this.outTradeNo = outTradeNo;
        this.modifyTime = modifyTime;
        this.status = status;
    }

    public Integer getId() {
        return this.id;
    }

    public ChargeOrder setId(Integer id) {
        this.id = id;
        return this;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public ChargeOrder setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public ChargeOrder setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public BigDecimal getPrice() {
        return this.price;
    }

    // Build the price from a string, as new BigDecimal("9.90"); new BigDecimal(9.90) would keep
    // the binary error of the double.
    public ChargeOrder setPrice(BigDecimal price) {
        this.price = price;
        return this;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    // Boxed Long: null is accepted and stays null, unlike the primitive time fields of the other
    // order records.
    public ChargeOrder setCreateTime(Long createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getType() {
        return this.type;
    }

    public ChargeOrder setType(String type) {
        this.type = type;
        return this;
    }

    public String getOutTradeNo() {
        return this.outTradeNo;
    }

    public ChargeOrder setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
        return this;
    }

    public Long getModifyTime() {
        return this.modifyTime;
    }

    public ChargeOrder setModifyTime(Long modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public String getStatus() {
        return this.status;
    }

    public ChargeOrder setStatus(String status) {
        this.status = status;
        return this;
    }

    @Override
    public String toString() {
        // Joins all nine fields in declaration order with ", " inside parentheses, printing null
        // as "null"; new ChargeOrder().setId(1) gives "ChargeOrder (1, null, null, null, null,
        // null, null, null, null)".
        StringBuilder sb = new StringBuilder("ChargeOrder (");

        sb.append(id);
        sb.append(", ").append(orderNo);
        sb.append(", ").append(userId);
        sb.append(", ").append(price);
        sb.append(", ").append(createTime);
        sb.append(", ").append(type);
        sb.append(", ").append(outTradeNo);
        sb.append(", ").append(modifyTime);
        sb.append(", ").append(status);

        sb.append(")");
        return sb.toString();
    }
}
