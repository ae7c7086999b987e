package com.velsania.yuwan.fragment;

import com.youzan.androidsdk.basic.YouzanBrowser;

/**
 * Hosts a YouzanBrowser. Subclasses give the layout and the id of the browser inside it.
 */
public abstract class YouzanWebViewFragment extends BaseFragment {

    @Override
    protected int getLayoutResId() {
        return getLayoutId();
    }

    protected abstract int getLayoutId();

    protected abstract int getWebViewId();

    /**
     * The browser in the current view, or null before the view exists.
     */
    protected YouzanBrowser getWebView() {
        if (getView() == null) {
            return null;
        }
        return (YouzanBrowser) getView().findViewById(getWebViewId());
    }
}
