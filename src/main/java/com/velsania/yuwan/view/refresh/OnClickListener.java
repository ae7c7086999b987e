package com.velsania.yuwan.view.refresh;

import android.view.View;

/**
 * Click callback for the refresh views, with the same shape as View.OnClickListener.
 */
public interface OnClickListener {
    void onClick(View v);
}
