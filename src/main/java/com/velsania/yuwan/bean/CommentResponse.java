/*
 * List of comments in one response; each entry nests its own replies.
 */
package com.velsania.yuwan.bean;

import java.io.Serializable;
import java.util.List;

public class CommentResponse implements Serializable {
    public List<CommentBean> comments;
}
