/*
 * Holds the activity list of ActivityItem entries; @NonNull is only a lint annotation, so the
 * field stays null until setActivity is called.
 */
package com.velsania.yuwan.net.bean;

import android.support.annotation.NonNull;

import com.velsania.yuwan.item.ActivityItem;

import java.util.List;

/**
 * 签到送钻石
 */

public class ActivityBean {
    @NonNull
    private List<ActivityItem> activity;

    @NonNull
    public List<ActivityItem> getActivity() {
        return activity;
    }

    public void setActivity(@NonNull List<ActivityItem> activity) {
        this.activity = activity;
    }

    @Override
    public String toString() {
        return "ActivityBean{" +
                "activity=" + activity +
                '}';
    }
}
