package com.velsania.yuwan.util;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * App log output under one tag, and click statistics sent to UMeng.
 */
public class LogUtil {
    private static final String TAG = "yuwan";

    /**
     * A null message is logged as "null".
     */
    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Counts one click as the UMeng event named by event, with the page and label as attributes.
     */
    public static void logClick(Context context, String page, String event, String label) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("page", page);
        attributes.put("label", label);
        MobclickAgent.onEvent(context, event, attributes);
    }
}
