/*
 * Shows short or long toasts through one shared Toast built from the Context given to init. Later
 * calls reuse that object, replacing its text and duration, so a new message replaces the one on
 * screen instead of queuing behind it.
 */
package com.velsania.yuwan.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 描述：封装Toast
 */
public final class ToastUtil {
    private static Context mContext;
    private static Toast mToast;

    public static void init(Context context) {
        mContext = context;
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    /**
     * The first call creates the toast from mContext, so init must have run before any show
     * method.
     */
    private static void show(CharSequence text, int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, text, duration);
        } else {
            mToast.setText(text);
            mToast.setDuration(duration);
        }
        mToast.show();
    }

    public static void cancel() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * Shows the text only when NetworkUtil reports no connection; otherwise it does nothing.
     */
    public static void showNoNetwork(CharSequence text, Context context) {
        boolean result = NetworkUtil.isNetworkConnected(context);
        if (!result) {
            showShort(text);
        }
    }

    public static void showNoNet() {
        show("网络连接错误，请检查网络", Toast.LENGTH_LONG);
    }

    public static void showServerError() {
        show("网络服务器错误，请稍后重试或检查网络", Toast.LENGTH_LONG);
    }

    /**
     * Builds a separate toast with a yellow background, centred on screen. It is neither shown nor
     * stored, so the caller must call show.
     */
    public static Toast createYellowStyle(Context context, String text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.getView().setBackgroundColor(Color.YELLOW);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
