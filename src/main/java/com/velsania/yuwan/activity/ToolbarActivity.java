package com.velsania.yuwan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsania.yuwan.R;

/**
 * Base for the screens with the app toolbar: a centred title, the sign-in buttons and a cover image
 * drawn behind the toolbar. The layout from getLayoutResId must contain the toolbar views (see
 * layout_toolbar) and, for most subclasses, frame_container.
 */
public class ToolbarActivity extends AppCompatActivity {
    protected Toolbar toolbar;
    protected ImageView cover;
    /**
     * Shown by setSignViewVisible; the ME tab attaches their click handlers.
     */
    public View mBtnSign;
    public View mBtnSigned;
    private TextView toolbarTitle;
    /**
     * Menu set by updateOptionsMenu, inflated in onCreateOptionsMenu; 0 means none.
     */
    private int optionsMenuRes = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        toolbar = findViewById(R.id.toolbar);
        cover = findViewById(R.id.cover);
        toolbarTitle = findViewById(R.id.toolbar_title);
        mBtnSign = findViewById(R.id.btn_sign);
        mBtnSigned = findViewById(R.id.btn_signed);
        // As the support action bar the toolbar shows the options menus; its own title stays off,
        // toolbar_title shows the title instead.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Subclasses with @BindView fields are bound against the whole window here.
        ButterKnife.bind(this);
    }

    protected int getLayoutResId() {
        return R.layout.activity_toolbar;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (optionsMenuRes != 0) {
            getMenuInflater().inflate(optionsMenuRes, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Replaces the menu added by this class and rebuilds the options menu.
     */
    public void updateOptionsMenu(int menuRes) {
        optionsMenuRes = menuRes;
        invalidateOptionsMenu();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public TextView getToolbarTitleView() {
        return toolbarTitle;
    }

    public void setToolbarTitle(String title) {
        toolbarTitle.setText(title);
    }

    public void setToolbarTitle(int titleRes) {
        toolbarTitle.setText(titleRes);
    }

    public void setCover(int drawableRes) {
        cover.setImageResource(drawableRes);
    }

    public void clearCover() {
        cover.setImageDrawable(null);
    }

    /**
     * Lets the cover show through the toolbar.
     */
    public void transparentToolbar() {
        toolbar.setBackgroundColor(Color.TRANSPARENT);
    }

    public void resetToolbarColor() {
        toolbar.setBackgroundColor(getResources().getColor(R.color.primary));
    }

    /**
     * With show false both buttons are hidden; otherwise the one matching signed is shown.
     */
    public void setSignViewVisible(boolean show, boolean signed) {
        if (show) {
            mBtnSign.setVisibility(signed ? View.GONE : View.VISIBLE);
            mBtnSigned.setVisibility(signed ? View.VISIBLE : View.GONE);
        } else {
            setSignViewGone();
        }
    }

    public void setSignViewGone() {
        mBtnSign.setVisibility(View.GONE);
        mBtnSigned.setVisibility(View.GONE);
    }
}
