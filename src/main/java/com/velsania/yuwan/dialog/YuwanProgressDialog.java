/*
 * Dialog with a fixed progress layout whose message can be changed through setText while it is
 * shown.
 */
package com.velsania.yuwan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.velsania.yuwan.R;

/**
 * Progress spinner with a message, shown while a request is submitted.
 */
public class YuwanProgressDialog extends Dialog {
    private TextView textView;

    public YuwanProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_progress);
        // A tap outside does not dismiss it; the back key still cancels it, since cancelable keeps
        // its default.
        setCanceledOnTouchOutside(false);
        textView = findViewById(R.id.progress_text);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
