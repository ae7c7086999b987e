/*
 * Serializable content record whose fields are public and also reachable through matching getters
 * and setters, plus a toString that prints every field. shareStatus alone is private, so it can
 * only be read or changed through isShareStatus and setShareStatus.
 */
package com.velsania.yuwan.bean;

import java.io.Serializable;

public class ContentBean implements Serializable {
    /**
     * id, createTime and modifyTime are primitives, so an unset record reads 0 for them rather
     * than null.
     */
    public int id;
    public ContentItem detail;
    public ContentType type;
    public long createTime;
    public long modifyTime;
    public ContentStatus contentStatus;
    public StarBean star;
    public int shareFrequency;
    /**
     * Starts false, the primitive default, until setShareStatus changes it.
     */
    private boolean shareStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ContentItem getDetail() {
        return detail;
    }

    public void setDetail(ContentItem detail) {
        this.detail = detail;
    }

    public ContentType getType() {
        return type;
    }

    public void setType(ContentType type) {
        this.type = type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public ContentStatus getContentStatus() {
        return contentStatus;
    }

    public void setContentStatus(ContentStatus contentStatus) {
        this.contentStatus = contentStatus;
    }

    public StarBean getStar() {
        return star;
    }

    public void setStar(StarBean star) {
        this.star = star;
    }

    public int getShareFrequency() {
        return shareFrequency;
    }

    public void setShareFrequency(int shareFrequency) {
        this.shareFrequency = shareFrequency;
    }

    /**
     * The is-prefixed boolean getter exposes the property as shareStatus under JavaBeans naming.
     */
    public boolean isShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(boolean shareStatus) {
        this.shareStatus = shareStatus;
    }

    @Override
    public String toString() {
        // String concatenation calls toString on detail and star and writes the text null for any
        // unset reference, e.g. star=null.
        return "ContentBean{" +
                "id=" + id +
                ", detail=" + detail +
                ", type=" + type +
                ", createTime=" + createTime +
                ", modifyTime=" + modifyTime +
                ", contentStatus=" + contentStatus +
                ", star=" + star +
                ", shareFrequency=" + shareFrequency +
                ", shareStatus=" + shareStatus +
                '}';
    }
}
