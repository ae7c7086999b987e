package com.velsania.yuwan.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen size and dialog window sizing.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Sizes a dialog window as fractions of the screen, e.g. widthRatio 0.84 on a 1080 px wide
     * screen gives 907 px, and places it by gravity with the x/y offsets.
     */
    public static void setDialogLayout(Window window, Context context, int gravity, double widthRatio,
                                       double heightRatio, int x, int y) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (metrics.widthPixels * widthRatio);
        lp.height = (int) (metrics.heightPixels * heightRatio);
        lp.gravity = gravity;
        lp.x = x;
        lp.y = y;
        window.setAttributes(lp);
    }
}
