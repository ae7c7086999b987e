package com.velsania.yuwan.event;

import java.io.Serializable;

/**
 * Posted when a letter of the index column is tapped; position is the letter's row.
 */
public class CharIndexClickEvent implements Serializable {

    private int position;

    public CharIndexClickEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
