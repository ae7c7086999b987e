// Stand-in for the Inke live SDK (com.meelive.ingkee.sdk.plugin.InKeSdkPluginAPI), written from its
// caller (fragment.HomeMainFragment). It shows nothing: it records the room it was asked to open.
package com.meelive.ingkee.sdk.plugin;

import android.content.Context;

/**
 * Live rooms. start records the viewer and the room instead of opening the live screen;
 * getLastLiveId/getLastUserInfo read them back.
 */
public class InKeSdkPluginAPI {

    private static InKeUserInfo lastUserInfo;
    private static String lastLiveId;

    private InKeSdkPluginAPI() {
    }

    public static void start(Context context, InKeUserInfo userInfo, String liveId) {
        lastUserInfo = userInfo;
        lastLiveId = liveId;
    }

    public static InKeUserInfo getLastUserInfo() {
        return lastUserInfo;
    }

    public static String getLastLiveId() {
        return lastLiveId;
    }
}
