// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api.Unicorn), written from its
// callers (util.CustomerServiceUtil, request.RequestCenter, fragment.HomeSettingFragment). It shows
// nothing: it keeps the user it was given and the last session it was asked to open.
package com.qiyukf.unicorn.api;

import android.content.Context;

/**
 * Customer service. openServiceActivity records the session (title and source) instead of
 * showing a chat screen; getLastTitle/getLastSource read it back.
 */
public class Unicorn {

    private static YSFUserInfo userInfo;
    private static String lastTitle;
    private static ConsultSource lastSource;

    private Unicorn() {
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    public static void logout() {
        userInfo = null;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        lastTitle = title;
        lastSource = source;
    }

    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static String getLastTitle() {
        return lastTitle;
    }

    public static ConsultSource getLastSource() {
        return lastSource;
    }
}
