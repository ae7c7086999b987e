/*
 * A status panel with two blocks, one for loading and one for the finished states, and only one of
 * them is visible at a time. The with* values sit in plain fields and reach the screen only when
 * build or setState runs, so configure first. Every visibility, text and icon change goes through
 * setState, and both build and onClick call it. An icon value of 0 means unset.
 */
package com.velsania.yuwan.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsania.yuwan.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Stand-in for a list while it loads or when it has nothing to show. The with* calls set the icon
 * and texts of each state, build applies them, setState switches state. In the error and
 * no-network states the button retries: the view goes back to loading and the retry listener runs.
 */
public class LoadingView extends FrameLayout {
    /**
     * ButterKnife.bind in the constructor fills these from the inflated layout. ButterKnife cannot
     * write private fields, so these are package-private.
     */
    LinearLayout ll_over;
    LinearLayout ll_loading;
    TextView tv_loaded;
    TextView tv_loading;
    Button btn_loaded;
    GifImageView iv_loading;
    ImageView iv_loaded;

    /**
     * Starts as loading, so calling build before any setState shows the loading block.
     */
    private LoadingStatus state = LoadingStatus.STATE_LOADING;
    private int loadingIco;
    private String loadingText;
    private int emptyIco;
    private String emptyText;
    private boolean btnEmptyEnable = true;
    private int errorIco;
    private String errorText;
    private String btnErrorText;
    private int noNetIco;
    private String noNetText;
    private String btnNoNetText;
    private OnRetryListener onRetryListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root adds the layout's children to this frame before bind looks
        // them up.
        inflate(context, R.layout.view_loading, this);
        ButterKnife.bind(this);
    }

    public LoadingView withLoadingIco(int loadingIco) {
        this.loadingIco = loadingIco;
        return this;
    }

    public LoadingView withLoadingText(int loadingText) {
        // Resolves the resource id at once, so an unknown id throws here. The empty text and both
        // button texts take plain strings instead.
        this.loadingText = getContext().getString(loadingText);
        return this;
    }

    public LoadingView withEmptyIco(int emptyIco) {
        this.emptyIco = emptyIco;
        return this;
    }

    public LoadingView withLoadedEmptyText(String emptyText) {
        this.emptyText = emptyText;
        return this;
    }

    public LoadingView withBtnEmptyEnnable(boolean btnEmptyEnable) {
        this.btnEmptyEnable = btnEmptyEnable;
        return this;
    }

    public LoadingView withErrorIco(int errorIco) {
        this.errorIco = errorIco;
        return this;
    }

    public LoadingView withLoadedErrorText(int errorText) {
        this.errorText = getContext().getString(errorText);
        return this;
    }

    public LoadingView withbtnErrorText(String btnErrorText) {
        this.btnErrorText = btnErrorText;
        return this;
    }

    public LoadingView withNoNetIco(int noNetIco) {
        this.noNetIco = noNetIco;
        return this;
    }

    public LoadingView withLoadedNoNetText(int noNetText) {
        this.noNetText = getContext().getString(noNetText);
        return this;
    }

    public LoadingView withbtnNoNetText(String btnNoNetText) {
        this.btnNoNetText = btnNoNetText;
        return this;
    }

    public LoadingView withOnRetryListener(OnRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
        return this;
    }

    /**
     * Shows the current state (loading until setState says otherwise) with the configured values.
     */
    public void build() {
        setState(state);
    }

    public void setState(LoadingStatus state) {
        this.state = state;
        if (state == LoadingStatus.STATE_LOADING) {
            ll_loading.setVisibility(View.VISIBLE);
            ll_over.setVisibility(View.GONE);
            // A value of 0 leaves the gif view's image as it was, which at first is the layout's
            // own.
            if (loadingIco != 0) {
                iv_loading.setImageResource(loadingIco);
            }
            tv_loading.setText(loadingText);
            return;
        }
        ll_loading.setVisibility(View.GONE);
        ll_over.setVisibility(View.VISIBLE);
        int ico;
        if (state == LoadingStatus.STATE_EMPTY) {
            ico = emptyIco;
            tv_loaded.setText(emptyText);
            // The button text is not set for this state, so it keeps whatever it last showed.
            btn_loaded.setVisibility(btnEmptyEnable ? View.VISIBLE : View.GONE);
        } else if (state == LoadingStatus.STATE_NO_NET) {
            ico = noNetIco;
            tv_loaded.setText(noNetText);
            btn_loaded.setText(btnNoNetText);
            btn_loaded.setVisibility(View.VISIBLE);
        } else {
            ico = errorIco;
            tv_loaded.setText(errorText);
            btn_loaded.setText(btnErrorText);
            btn_loaded.setVisibility(View.VISIBLE);
        }
        // Unlike loading, an unset icon here clears the image. Going from error with an icon to
        // empty with emptyIco 0 therefore leaves no old icon.
        if (ico != 0) {
            iv_loaded.setImageResource(ico);
        } else {
            iv_loaded.setImageDrawable(null);
        }
    }

    /**
     * Loading is set before the listener runs. A listener that at once calls setState(STATE_EMPTY)
     * therefore ends with the view empty, not stuck on loading.
     */
    void onClick() {
        setState(LoadingStatus.STATE_LOADING);
        if (onRetryListener != null) {
            onRetryListener.onRetry();
        }
    }
}
