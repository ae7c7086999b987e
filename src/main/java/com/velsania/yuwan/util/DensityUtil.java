package com.velsania.yuwan.util;

import android.content.res.Resources;

/**
 * dp to px conversion with the screen density.
 */
public class DensityUtil {

    /**
     * Rounded to the nearest pixel, e.g. 9 dp at density 3.0 gives 27 px.
     */
    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
