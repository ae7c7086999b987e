/*
 * One page of messages. total is a separate count from the JSON and is not derived from
 * queryMsg.size().
 */
package com.velsania.yuwan.net.bean;

import java.util.List;

/**
 * 消息列表
 */

public class MsgList {

    private int total; //条数
    private List<Msg> queryMsg; //消息列表

    public int getTotal() {
        return total;
    }

    public List<Msg> getQueryMsg() {
        // Returns the stored list itself, not a copy; it is null when the JSON has no queryMsg.
        return queryMsg;
    }

    @Override
    public String toString() {
        return "MsgList{" +
                "total=" + total +
                ", queryMsg=" + queryMsg +
                '}';
    }
}
