/*
 * One page of comments for a piece of content, plus the content's own like totals.
 */
package com.velsania.yuwan.net.bean;

import java.util.List;

/**
 * 评论列表
 */

public class CommentList {

    /**
     * total counts this query's comments while totalComment counts all of them. For example, total
     * 20 with totalComment 53 leaves 33 not in this page.
     */
    private int total; //本次查询的评论条数
    private int totalComment; //评论总数
    private int totalLike; //内容点赞数
    /**
     * Unlike Comment's like flag, this one has no setter.
     */
    private boolean like; //当前用户是否已点赞内容
    private List<Comment> commentList; //评论列表

    public int getTotal() {
        return total;
    }

    public int getTotalComment() {
        return totalComment;
    }

    public int getTotalLike() {
        return totalLike;
    }

    public boolean isLike() {
        return like;
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    @Override
    public String toString() {
        return "CommentList{" +
                "total=" + total +
                ", totalComment=" + totalComment +
                ", totalLike=" + totalLike +
                ", like=" + like +
                ", commentList=" + commentList +
                '}';
    }
}
