/*
 * Builds a fixed refreshing header in code: a horizontal, centred row holding a small spinner and
 * a hint text, padded above and below. It keeps no state and has no callbacks; the text is set
 * once in initView.
 */
package com.velsania.yuwan.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velsania.yuwan.R;

/**
 * Header for XRefreshView: a small spinner and a "refreshing" hint in one centred row. XRefreshView
 * shows it while a refresh runs and hides it afterwards.
 */
public class XRefreshHeader extends LinearLayout {

    public XRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public XRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);

        // Passing the small style attribute as the default style gives the spinner its small size.
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);

        TextView hintView = new TextView(context);
        hintView.setText(R.string.xrefresh_header_refreshing);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The same 12 dp value serves as the gap between the spinner and the text.
        lp.leftMargin = padding;
        addView(hintView, lp);
    }
}
