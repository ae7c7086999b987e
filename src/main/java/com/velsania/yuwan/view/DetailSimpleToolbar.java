package com.velsania.yuwan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsania.yuwan.R;

/**
 * Toolbar of the article detail: a back title on the left, a share title on the right, and between
 * them a note of how many shares still earn income. Share stays disabled until setShareEnable.
 */
public class DetailSimpleToolbar extends LinearLayout {
    private TextView leftTitle;
    private TextView rightTitle;
    private TextView income;

    public DetailSimpleToolbar(Context context) {
        super(context);
        initView(context);
    }

    public DetailSimpleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_detail_simple_toolbar, this);
        leftTitle = (TextView) findViewById(R.id.simple_toolbar_left);
        rightTitle = (TextView) findViewById(R.id.simple_toolbar_right);
        income = (TextView) findViewById(R.id.simple_toolbar_income);
    }

    public void setLeftTitleClickListener(OnClickListener listener) {
        leftTitle.setOnClickListener(listener);
    }

    public void setRightTitleClickListener(OnClickListener listener) {
        rightTitle.setOnClickListener(listener);
    }

    public void setShareEnable(boolean enable) {
        rightTitle.setEnabled(enable);
    }

    public void setIncomeVisible(boolean visible) {
        income.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * count is the number of shares that still earn income.
     */
    public void setCanGetAccount(String count) {
        income.setText(getContext().getString(R.string.toolbar_income_format, count));
    }
}
