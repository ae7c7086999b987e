package com.velsania.yuwan.bean;

import java.io.Serializable;

/**
 * Star tag. selected marks the tag shown as chosen in the tag bar.
 */
public class Tag implements Serializable {
    public int id;
    public String name;
    public boolean selected;

    public Tag(int id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }
}
