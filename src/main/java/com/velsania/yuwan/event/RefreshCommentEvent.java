package com.velsania.yuwan.event;

import java.io.Serializable;

/**
 * Posted after a reply is sent, so the comment with this id reloads its replies.
 */
public class RefreshCommentEvent implements Serializable {

    private String parentId;

    public RefreshCommentEvent(String parentId) {
        this.parentId = parentId;
    }

    public String getParentId() {
        return parentId;
    }
}
