package com.velsania.yuwan.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Layout inflation helpers. Neither form attaches the view: the caller adds it where it belongs.
 */
public class ViewUtil {

    /**
     * The parent supplies the context and the layout params type, e.g. for RecyclerView rows.
     */
    public static View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public static View inflate(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}
