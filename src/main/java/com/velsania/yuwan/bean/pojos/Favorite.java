/*
 * Holds one favorite: a user id, a target given by a type string and an id, and a time. Every
 * setter returns the same instance, so calls can be chained. The copy constructor and toString
 * both go through the fields in declaration order.
 */
package com.velsania.yuwan.bean.pojos;

import java.io.Serializable;

public class Favorite implements Serializable {
    private static final long serialVersionUID = 1942312634L;
    private Integer id;
    private Integer userId;
    private String targetType;
    private Integer targetId;
    private long time;

    public Favorite() {}

    /**
     * Copies all five fields from value, which must not be null. Integer and String are immutable
     * and time is a primitive, so later setter calls on either object never change the other.
     */
    public Favorite(Favorite value) {
        this.id = value.id;
        this.userId = value.userId;
        this.targetType = value.targetType;
        this.targetId = value.targetId;
        this.time = value.time;
    }

    public Favorite(
        Integer id,
        Integer userId,
        String targetType,
        Integer targetId,
        long time
    ) {
        this.id = id;
        this.userId = userId;
        this.targetType = targetType;
        this.targetId = targetId;
        this.time = time;
    }

    public Integer getId() {
        return this.id;
    }

    /**
     * Returns this so setters chain, e.g. new Favorite().setUserId(3).setTargetId(8) sets both
     * fields on one object.
     */
    public Favorite setId(Integer id) {
        this.id = id;
        return this;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public Favorite setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public String getTargetType() {
        return this.targetType;
    }

    public Favorite setTargetType(String targetType) {
        this.targetType = targetType;
        return this;
    }

    public Integer getTargetId() {
        return this.targetId;
    }

    public Favorite setTargetId(Integer targetId) {
        this.targetId = targetId;
        return this;
    }

    public long getTime() {
        return this.time;
    }

    public Favorite setTime(long time) {
        this.time = time;
        return this;
    }

    @Override
    public String toString() {
        // Unset Integer or String fields print as "null" and an unset time prints as 0, e.g.
        // "Favorite (1, 3, null, 8, 0)".
        StringBuilder sb = new StringBuilder("Favorite (");

        sb.append(id);
        sb.append(", ").append(userId);
        sb.append(", ").append(targetType);
        sb.append(", ").append(targetId);
        sb.append(", ").append(time);

        sb.append(")");
        return sb.toString();
    }
}
