/*
 * Pairs a filter type string with an integer tag id. Both are fixed at construction and read
 * through getters.
 */
package com.velsania.yuwan.event;

public class StarFilterEvent {

    private String type;

    private int tagId;

    public StarFilterEvent(String type, int tagId) {
        this.type = type;
        this.tagId = tagId;
    }

    public String getType() {
        return type;
    }

    public int getTagId() {
        return tagId;
    }
}
