package com.velsania.yuwan.bean.pojos;

import java.io.Serializable;

/**
 * Comment record held by CommentBean. Unlike the other records here its fields are public,
 * because the comment card reads them directly. time is in milliseconds and reads 0 when unset.
 */
public class Comment implements Serializable {
    public String comment;
    public long time;
}
