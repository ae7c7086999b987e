/*
 * Wraps one private SharedPreferences file named YUWAN behind static typed get and put methods.
 * init must run first, because the Context it stores is what every other call uses to open the
 * file. Each put opens an editor, writes one key and commits synchronously, so the value is stored
 * when the call returns.
 */
package com.velsania.yuwan.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SharedPrefsUtils {
    public static final String SETTING = "YUWAN";
    private static Context con;

    /**
     * Every other method dereferences con, so calling any of them before init throws a
     * NullPointerException.
     */
    public static void init(Context c) {
        con = c;
    }

    public static void putValue(String key, int value) {
        SharedPreferences.Editor sp = con.getSharedPreferences(SETTING, Context.MODE_PRIVATE).edit();
        sp.putInt(key, value);
        // commit blocks the calling thread until the write finishes, unlike apply.
        sp.commit();
    }

    public static void putValue(String key, boolean value) {
        SharedPreferences.Editor sp = con.getSharedPreferences(SETTING, Context.MODE_PRIVATE).edit();
        sp.putBoolean(key, value);
        sp.commit();
    }

    public static void putValue(String key, String value) {
        SharedPreferences.Editor sp = con.getSharedPreferences(SETTING, Context.MODE_PRIVATE).edit();
        sp.putString(key, value);
        sp.commit();
    }

    public static void putValue(String key, Set<String> value) {
        SharedPreferences.Editor sp = con.getSharedPreferences(SETTING, Context.MODE_PRIVATE).edit();
        sp.putStringSet(key, value);
        sp.commit();
    }

    /**
     * Returns null when no string set is stored under the key.
     */
    public static Set<String> getValue(String key) {
        return con.getSharedPreferences(SETTING, Context.MODE_PRIVATE).getStringSet(key, null);
    }

    public static int getValue(String key, int defValue) {
        return con.getSharedPreferences(SETTING, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static boolean getValue(String key, boolean defValue) {
        return con.getSharedPreferences(SETTING, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static String getValue(String key, String defValue) {
        return con.getSharedPreferences(SETTING, Context.MODE_PRIVATE).getString(key, defValue);
    }

    /**
     * Performs the same lookup as getValue(String, int), reading the int stored under the key or
     * returning defValue.
     */
    public static int getIntValue(String key, int defValue) {
        return con.getSharedPreferences(SETTING, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static void putValue(String key, long value) {
        SharedPreferences.Editor sp = con.getSharedPreferences(SETTING, Context.MODE_PRIVATE).edit();
        sp.putLong(key, value);
        sp.commit();
    }

    public static long getLongValue(String key, long defaultValue) {
        return con.getSharedPreferences(SETTING, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }
}
