/*
 * Holds one message as the server sends it: title, body, image, creation time, jump target and
 * type, plus a read flag. Every field is private and has only a getter, so values can arrive only
 * reflectively, as Gson deserialization does. read is the one field the app can change afterwards,
 * through setRead.
 */
package com.velsania.yuwan.net.bean;

/**
 * 消息
 */

public class Msg {

    private int id;
    private String title; //标题
    private String content; //内容
    private String img; //图片
    private String createDate; //时间
    private String joinUrl; //跳转地址
    /**
     * Stored as a plain int, and nothing here checks the range, so any number in the JSON is kept
     * as is.
     */
    private int defaultMsgType; //消息类型 100-118
    private String contentTitleType; //跳转内容 id
    private boolean read; //是否已读

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getJoinUrl() {
        return joinUrl;
    }

    public int getDefaultMsgType() {
        return defaultMsgType;
    }

    public String getContentTitleType() {
        return contentTitleType;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Changes only this object in memory; no request is made here.
     */
    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public String toString() {
        return "Msg{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", img='" + img + '\'' +
                ", createDate='" + createDate + '\'' +
                ", joinUrl='" + joinUrl + '\'' +
                ", defaultMsgType=" + defaultMsgType +
                ", contentTitleType='" + contentTitleType + '\'' +
                ", read=" + read +
                '}';
    }
}
