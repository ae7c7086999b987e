// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface), written from its callers
// (config.GlobalConfig, fragment.HomeSettingFragment). No push service runs: it records the alias
// and whether push is stopped.
package cn.jpush.android.api;

import android.content.Context;

/**
 * Push settings: the alias the signed-in user is pushed to, and push on/off.
 */
public class JPushInterface {

    private static String alias;
    private static boolean pushStopped;

    private JPushInterface() {
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    /** The alias last set, or null when none is set. */
    public static String getAlias() {
        return alias;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }
}
