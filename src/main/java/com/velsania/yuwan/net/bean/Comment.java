/*
 * One comment with its author, target content, like state and nested replies of the same type.
 * Only the like flag has a setter, so a screen can toggle it locally. likeCount has no setter, so
 * it keeps the number it arrived with.
 */
package com.velsania.yuwan.net.bean;

import java.util.List;

/**
 * 评论
 */

public class Comment {

    private int id;
    private int parentId; //所回复评论的 id
    private int contentId; //内容 id
    private int userId;
    private String userName;
    private String userAvatar;
    private String replyName; //被回复人昵称
    private String comment; //评论内容
    private String time; //评论时间
    private int likeCount; //点赞数
    private boolean commentLike; //当前用户是否已点赞
    /**
     * Recursive: each reply is itself a Comment and may carry its own commentVo. The list is null
     * unless the object was filled with one.
     */
    private List<Comment> commentVo; //回复列表

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public int getContentId() {
        return contentId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getReplyName() {
        return replyName;
    }

    public String getComment() {
        return comment;
    }

    public String getTime() {
        return time;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isCommentLike() {
        return commentLike;
    }

    public void setCommentLike(boolean commentLike) {
        this.commentLike = commentLike;
    }

    public List<Comment> getCommentVo() {
        return commentVo;
    }

    /**
     * Recurses through commentVo, so the output grows with the whole reply tree.
     */
    @Override
    public String toString() {
        return "Comment{" +
                "id=" + id +
                ", parentId=" + parentId +
                ", contentId=" + contentId +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", replyName='" + replyName + '\'' +
                ", comment='" + comment + '\'' +
                ", time='" + time + '\'' +
                ", likeCount=" + likeCount +
                ", commentLike=" + commentLike +
                ", commentVo=" + commentVo +
                '}';
    }
}
