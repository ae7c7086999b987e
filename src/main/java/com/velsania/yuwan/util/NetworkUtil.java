/*
 * Tells whether the device has a connected active network, or a connected Wi-Fi one, from the
 * NetworkInfo the ConnectivityManager reports. Each check fetches that info fresh through one
 * private helper, and a missing service or no active network counts as not connected.
 */
package com.velsania.yuwan.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velsania.yuwan.config.GlobalConfig;

/**
 * Connectivity checks on the active network.
 */
public class NetworkUtil {

    /**
     * Uses the application context held by GlobalConfig.
     */
    public static boolean isNetworkConnected() {
        return isNetworkConnected(GlobalConfig.getAppContext());
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A connected mobile or other non-Wi-Fi network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
