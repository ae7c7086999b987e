/*
 * Holds an ArrayList of StarWork in starWorksList; the getter returns the stored reference itself,
 * which is null until setStarWorksList runs.
 */
package com.velsania.yuwan.net.bean;

import java.util.ArrayList;

/**
 * 帖子或者视频
 */

public class StarWorkList {

    private ArrayList<StarWork> starWorksList;

    public ArrayList<StarWork> getStarWorksList() {
        return starWorksList;
    }

    public void setStarWorksList(ArrayList<StarWork> starWorksList) {
        this.starWorksList = starWorksList;
    }

    @Override
    public String toString() {
        return "StarWorkList{" +
                "starWorksList=" + starWorksList +
                '}';
    }
}
