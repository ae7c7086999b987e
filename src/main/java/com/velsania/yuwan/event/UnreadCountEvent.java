/*
 * Serializable holder of a single unread count, fixed at construction with no setter.
 */
package com.velsania.yuwan.event;

import java.io.Serializable;

public class UnreadCountEvent implements Serializable{

    private int count;

    public UnreadCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
