package com.velsania.yuwan.base;

/**
 * MVP presenter. The screen that creates it attaches itself as the view and detaches when it is
 * destroyed; presenters drop any answer that arrives while mView is null.
 */
public class BasePresenter<V extends IBaseView> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
