/*
 * Holds one banner: an id, a cover string, and a target given by a type string and an id. It is a
 * serializable record whose setters return the same instance so calls can be chained. toString
 * prints the fields in declaration order.
 */
package com.velsania.yuwan.bean.pojos;

import java.io.Serializable;

public class ShopBanner implements Serializable {
    private static final long serialVersionUID = 174881245L;
    private Integer id;
    private String targetType;
    private Integer targetId;
    private String cover;

    public ShopBanner() {}

    /**
     * Copies all four fields from value, which must not be null. The fields are immutable Integer
     * and String values, so the two objects stay independent afterwards.
     */
    public ShopBanner(ShopBanner value) {
        this.id = value.id;
        this.targetType = value.targetType;
        this.targetId = value.targetId;
        this.cover = value.cover;
    }

    /**
     * Parameters follow the field order: id, targetType, targetId, cover.
     */
    public ShopBanner(
        Integer id,
        String targetType,
        Integer targetId,
        String cover
    ) {
        this.id = id;
        this.targetType = targetType;
        this.targetId = targetId;
        this.cover = cover;
    }

    public Integer getId() {
        return this.id;
    }

    public ShopBanner setId(Integer id) {
        this.id = id;
        return this;
    }

    public String getTargetType() {
        return this.targetType;
    }

    public ShopBanner setTargetType(String targetType) {
        this.targetType = targetType;
        return this;
    }

    public Integer getTargetId() {
        return this.targetId;
    }

    public ShopBanner setTargetId(Integer targetId) {
        this.targetId = targetId;
        return this;
    }

    public String getCover() {
        return this.cover;
    }

    public ShopBanner setCover(String cover) {
        this.cover = cover;
        return this;
    }

    @Override
    public String toString() {
        // Unset fields print as "null", e.g. "ShopBanner (2, null, 7, null)".
        StringBuilder sb = new StringBuilder("ShopBanner (");

        sb.append(id);
        sb.append(", ").append(targetType);
        sb.append(", ").append(targetId);
        sb.append(", ").append(cover);

        sb.append(")");
        return sb.toString();
    }
}
