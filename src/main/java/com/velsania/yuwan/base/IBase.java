/*
 * Defines a screen that inflates its own view from a layout resource, binds it with saved state
 * and exposes a BasePresenter.
 */
package com.velsania.yuwan.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface IBase {
    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void bindView(Bundle savedInstanceState);

    BasePresenter getPresenter();

    int getResLayoutId();

    View getView();
}
