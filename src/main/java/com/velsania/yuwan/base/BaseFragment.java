/*
 * Fragment half of this package's MVP pair. onCreateView hands off to createView, which builds the
 * view and wires the presenter. onDestroyView sets the presenter's view back to null.
 */
package com.velsania.yuwan.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * MVP fragment: inflates getResLayoutId, binds its views, attaches itself to the presenter from
 * getPresenter (when it is that presenter's view), then calls bindView.
 */
public abstract class BaseFragment extends Fragment implements IBase {
    /**
     * Assigned in createView, so it is null until the view is first created.
     */
    protected Context mContext;
    /**
     * Null when getPresenter returns null.
     */
    protected BasePresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getResLayoutId(), container, false);
        // Views are bound before bindView runs, so bindView can use the bound fields.
        ButterKnife.bind(this, view);
        mContext = getActivity();
        mPresenter = getPresenter();
        // A fragment that is not an IBaseView keeps its presenter but never attaches to it.
        if (mPresenter != null && this instanceof IBaseView) {
            mPresenter.attachView((IBaseView) this);
        }
        bindView(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A fresh presenter comes from getPresenter on every createView, so a recreated view
        // attaches again.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
