/*
 * Keeps process-wide app state in Android's default SharedPreferences: the login token, the user
 * and finance profiles stored as Gson JSON, and several boolean and timestamp flags. Every
 * accessor reads or writes preferences through the static appContext, so setAppContext must run
 * before any other call. Saving or clearing the user profile also updates the analytics profile
 * and the push alias. Writes use apply(), so a read right after a save already sees the new value
 * while the disk write finishes later.
 */
package com.velsania.yuwan.config;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.velsania.yuwan.bean.UserBean;
import com.velsania.yuwan.bean.UserFinanceBean;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class GlobalConfig {

    /**
     * Held statically and passed to PreferenceManager by every getter and setter in this class.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context appContext) {
        GlobalConfig.appContext = appContext;
    }

    public static final String SHARED_PREFERENCES_NAME = "YUWAN";

    private static final String KEY_YUWAN_AUTH = "YUWAN_AUTH";
    private static final String KEY_YUWAN_USER_INFO = "YUWAN_USER_INFO";
    private static final String KEY_YUWAN_USER_FINANCE_INFO = "YUWAN_USER_FINANCE_INFO";

    /**
     * Returns "" when no token was ever saved and after clearAuth.
     */
    public static String getAuth() {
        return PreferenceManager.getDefaultSharedPreferences(appContext).getString(KEY_YUWAN_AUTH, "");
    }

    public static void saveAuth(String auth) {
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().putString(KEY_YUWAN_AUTH, auth).apply();
    }

    /**
     * Clears the token first, then stores a null user, which signs off analytics and removes the
     * push alias. Last, it posts an empty UserBean on the default EventBus so subscribers can
     * react to the logout.
     */
    public static void clearAuth() {
        saveAuth("");
        saveUserBean(null);
        EventBus.getDefault().post(new UserBean());
    }

    /**
     * Returns null in three cases: the key is absent, it holds "" after saveUserBean(null), or the
     * JSON fails to parse. A parse error is printed, not thrown.
     */
    public static UserBean getUserBean() {
        String userJson = PreferenceManager.getDefaultSharedPreferences(appContext).getString(KEY_YUWAN_USER_INFO, "");
        if (!TextUtils.isEmpty(userJson)) {
            try {
                return new Gson().fromJson(userJson, UserBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * A null bean writes "" instead of removing the key. getUserBean then treats that as no user.
     */
    public static void saveUserBean(UserBean bean) {
        String userJson = "";
        if (bean != null) {
            userJson = new Gson().toJson(bean);
        }
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().putString(KEY_YUWAN_USER_INFO, userJson).apply();

        // A non-null bean signs in the analytics profile and sets the push alias to the user id as
        // a string. A null bean signs off the analytics profile and deletes the alias.
        if (bean != null) {
            MobclickAgent.onProfileSignIn(String.valueOf(bean.id));
            // The sequence number is the current time in milliseconds cut to its low 32 bits by
            // intValue, so it can come out negative.
            JPushInterface.setAlias(appContext, new Long(System.currentTimeMillis()).intValue(), String.valueOf(bean.id));
        } else {
            MobclickAgent.onProfileSignOff();
            JPushInterface.deleteAlias(appContext, new Long(System.currentTimeMillis()).intValue());
        }
    }

    /**
     * Returns null in the same cases as getUserBean: the key is absent, it holds "", or the JSON
     * fails to parse.
     */
    public static UserFinanceBean getUserFinanceBean() {
        String userFinanceJson = PreferenceManager.getDefaultSharedPreferences(appContext).getString(KEY_YUWAN_USER_FINANCE_INFO, "");
        if (!TextUtils.isEmpty(userFinanceJson)) {
            try {
                return new Gson().fromJson(userFinanceJson, UserFinanceBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Unlike saveUserBean, this has no analytics or push side effects; null still stores "".
     */
    public static void saveUserFinanceBean(UserFinanceBean bean) {
        String userJson = "";
        if (bean != null) {
            userJson = new Gson().toJson(bean);
        }
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().putString(KEY_YUWAN_USER_FINANCE_INFO, userJson).apply();
    }

    public static final String SHARE_TOKEN = "TOKEN";

    private static final String KEY_PUSH_NOTIFY = "KEY_PUSH_NOTIFY";

    /**
     * This flag defaults to true when never set. The other boolean flags below default to false.
     */
    public static boolean isPushNotifyOn() {
        return PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean(KEY_PUSH_NOTIFY, true);
    }

    public static void setPushNotifyOn(boolean pushNotify) {
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().putBoolean(KEY_PUSH_NOTIFY, pushNotify).apply();
    }

    private static final String KEY_ONLINE_USE_LIVE = "ONLINE_USE_LIVE";

    public static boolean isOnlineUseLive() {
        return PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean(KEY_ONLINE_USE_LIVE, false);
    }

    public static void setOnlineUseLive(boolean onlineUseLive) {
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().putBoolean(KEY_ONLINE_USE_LIVE, onlineUseLive).apply();
    }

    private static final String KEY_CROWD_ENABLE = "KEY_CROWD_ENABLE";

    public static boolean isCrowdEnable() {
        return PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean(KEY_CROWD_ENABLE, false);
    }

    public static void setCrowdEnable(boolean crowdEnable) {
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().putBoolean(KEY_CROWD_ENABLE, crowdEnable).apply();
    }

    private static final String KEY_AUCTION_ENABLE = "KEY_AUCTION_ENABLE";

    public static boolean isAuctionEnable() {
        return PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean(KEY_AUCTION_ENABLE, false);
    }

    public static void setAuctionEnable(boolean auctionEnable) {
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().putBoolean(KEY_AUCTION_ENABLE, auctionEnable).apply();
    }

    private static final String KEY_GUIDE_SHOWN = "KEY_GUIDE_SHOWN";

    public static boolean isKeyGuideShown() {
        return PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean(KEY_GUIDE_SHOWN, false);
    }

    public static void setKeyGuideShown(boolean shown) {
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().putBoolean(KEY_GUIDE_SHOWN, shown).apply();
    }

    private static final String KEY_LAST_SHOW_UPDATE_TIME = "KEY_LAST_SHOW_UPDATE_TIME";

    /**
     * Returns 0 until a time has been recorded.
     */
    public static long getLastShowUpdateTime() {
        return PreferenceManager.getDefaultSharedPreferences(appContext).getLong(KEY_LAST_SHOW_UPDATE_TIME, 0);
    }

    public static void setLastShowUpdateTime(long time) {
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().putLong(KEY_LAST_SHOW_UPDATE_TIME, time).apply();
    }

    private static final String KEY_TEST_ENVIRONMENT = "KEY_TEST_ENVIRONMENT";

    public static boolean isTestEnvironment() {
        return PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean(KEY_TEST_ENVIRONMENT, false);
    }

    public static void setTestEnvironment(boolean testEnvironment) {
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().putBoolean(KEY_TEST_ENVIRONMENT, testEnvironment).apply();
    }

    public static String getRemoteUrl(String url) {
        if (!url.startsWith("http://image.cdn.example/")) {
            return "http://image.cdn.example/" + url;
        }
        return url;
    }
}
