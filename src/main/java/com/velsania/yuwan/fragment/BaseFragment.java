package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsania.yuwan.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

/**
 * Base of the app's fragments: inflates getLayoutResId into contentView, reads arguments, shows
 * toasts and logs the page to the analytics unless enableLogPage says otherwise.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * The inflated layout; set in onCreateView.
     */
    protected View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutResId(), container, false);
        return contentView;
    }

    protected abstract int getLayoutResId();

    @Override
    public void onResume() {
        super.onResume();
        if (enableLogPage()) {
            MobclickAgent.onPageStart(getClass().getSimpleName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (enableLogPage()) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
    }

    /**
     * Pages that host other logged pages (tabs) return false.
     */
    protected boolean enableLogPage() {
        return true;
    }

    /**
     * Lets the host pass a back press on; true means it was consumed here.
     */
    public boolean onBackPressed() {
        return false;
    }

    public View view() {
        return contentView;
    }

    /**
     * Errors stay on screen longer than other messages.
     */
    protected void toast(int resId, boolean isError) {
        if (isError) {
            ToastUtil.showLong(getString(resId));
        } else {
            ToastUtil.showShort(getString(resId));
        }
    }

    protected String getStringArgument(String key) {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getString(key) : null;
    }

    protected int getIntArgument(String key) {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getInt(key) : 0;
    }

    protected Serializable getSerializableArgument(String key) {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getSerializable(key) : null;
    }
}
