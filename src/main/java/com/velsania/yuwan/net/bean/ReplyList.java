/*
 * Wraps the list of replies, each a Comment object. The getter returns the stored list itself.
 */
package com.velsania.yuwan.net.bean;

import java.util.List;

/**
 * 评论回复列表
 */

public class ReplyList {

    private List<Comment> replyList; //回复列表

    public List<Comment> getReplyList() {
        return replyList;
    }

    @Override
    public String toString() {
        return "ReplyList{" +
                "replyList=" + replyList +
                '}';
    }
}
