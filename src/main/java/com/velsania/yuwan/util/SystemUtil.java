/*
 * Reads the app's own PackageInfo from the PackageManager by its package name and returns its
 * version code or version name, with a failed lookup turned into 0 or an empty string.
 */
package com.velsania.yuwan.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's own version.
 */
public class SystemUtil {

    /**
     * 0 when the package cannot be read.
     */
    public static int getLocalVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * "" when the package cannot be read.
     */
    public static String getLocalVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A package with no versionName also gives "" rather than null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Null here makes both callers fall back to their default value.
            return null;
        }
    }
}
