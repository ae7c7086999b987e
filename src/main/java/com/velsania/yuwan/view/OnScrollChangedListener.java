/*
 * Callback pair: one call for scroll offset changes and one for ScrollType changes.
 */
package com.velsania.yuwan.view;

public interface OnScrollChangedListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);

    void onScrollStateChanged(ScrollType scrollType);
}
