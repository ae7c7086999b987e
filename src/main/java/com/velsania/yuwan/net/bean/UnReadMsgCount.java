/*
 * Holds three unread counters, for chat messages, system messages and a total, each an int that
 * defaults to 0.
 */
package com.velsania.yuwan.net.bean;

/**
 * 未读消息类
 */

public class UnReadMsgCount {

    private int msgNumber; // 聊天消息

    private int announcementNumber; // 系统消息

    /**
     * Stored, not computed: setTotalNumber accepts any value, so the total need not equal
     * msgNumber plus announcementNumber; for example, counts of 3 and 2 can sit beside a total of
     * 4.
     */
    private int totalNumber; // 消息总数

    public int getMsgNumber() {
        return msgNumber;
    }

    public void setMsgNumber(int msgNumber) {
        this.msgNumber = msgNumber;
    }

    public int getAnnouncementNumber() {
        return announcementNumber;
    }

    public void setAnnouncementNumber(int announcementNumber) {
        this.announcementNumber = announcementNumber;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    @Override
    public String toString() {
        return "UnReadMsgCount{" +
                "msgNumber=" + msgNumber +
                ", announcementNumber=" + announcementNumber +
                ", totalNumber=" + totalNumber +
                '}';
    }
}
