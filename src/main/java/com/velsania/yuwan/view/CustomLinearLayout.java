package com.velsania.yuwan.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Layout manager of the comment reply list.
 */
public class CustomLinearLayout extends LinearLayoutManager {

    public CustomLinearLayout(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
