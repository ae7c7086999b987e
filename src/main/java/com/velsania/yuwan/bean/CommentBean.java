package com.velsania.yuwan.bean;

import com.velsania.yuwan.bean.pojos.Comment;

import java.io.Serializable;
import java.util.List;

/**
 * One comment record with its author and the replies to it.
 */
public class CommentBean implements Serializable {
    public Comment comment;
    public UserBean user;
    public List<CommentBean> replies;
}
