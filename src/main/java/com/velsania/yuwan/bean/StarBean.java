/*
 * Wraps a star entity with its tag and a subscription flag, readable through public fields or
 * accessors.
 */
package com.velsania.yuwan.bean;

import java.io.Serializable;

public class StarBean implements Serializable {
    public Star star; // 明星实体
    /**
     * The field is named isSubscribe but its accessors are isSubscribe and setSubscribe, so
     * JavaBeans tools see a property named subscribe while field-based tools see isSubscribe.
     */
    public boolean isSubscribe; // 是否被订阅 true 已订阅 false 未订阅
    public Tag tag; // 标签实体


    public Star getStar() {
        return star;
    }

    public void setStar(Star star) {
        this.star = star;
    }

    public boolean isSubscribe() {
        return isSubscribe;
    }

    public void setSubscribe(boolean subscribe) {
        isSubscribe = subscribe;
    }

    public Tag getTag() {
        return tag;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        // Prints star and tag through their own toString, or null when unset.
        return "StarBean{" +
                "star=" + star +
                ", isSubscribe=" + isSubscribe +
                ", tag=" + tag +
                '}';
    }
}
