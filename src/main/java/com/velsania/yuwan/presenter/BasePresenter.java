/*
 * Adapts the untyped Presenter bind call to a Model and stores the model so subclasses can read it
 * through model(). A second bind without an unbind runs unbind first, which clears the stored
 * model and the bound flag.
 */
package com.velsania.yuwan.presenter;

import com.velsania.yuwan.model.Model;

/**
 * 自定义Presenter
 */
public abstract class BasePresenter extends Presenter {
    private Model model;
    protected boolean hasBind = false;

    @Override
    protected final void bind(Object model) {
        if (hasBind) {
            unbind();
        }
        this.model = (Model) model;
        bind((Model) model);
        hasBind = true;
    }

    protected abstract void bind(Model model);

    public final Model model() {
        return model;
    }

    @Override
    public void unbind() {
        super.unbind();
        this.model = null;
        hasBind = false;
    }
}
