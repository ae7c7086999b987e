package com.velsania.yuwan.presenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds data to one view of a card. {@link CardPresenter} sets view, viewId, group and pageContext
 * before it calls {@link #bind(Object)}.
 */
public abstract class Presenter {
    /**
     * The view bound; viewId 0 means the card container itself.
     */
    View view;
    int viewId;
    CardPresenter group;
    Object pageContext;

    protected abstract void bind(Object model);

    /**
     * Returns the view to its unbound state; nothing to undo here.
     */
    public void unbind() {
    }

    /**
     * Binds another presenter on this presenter's view, e.g. for a chain of presenters.
     */
    protected final void passBind(Presenter presenter, Object model) {
        presenter.view = view;
        presenter.viewId = viewId;
        presenter.group = group;
        presenter.pageContext = pageContext;
        presenter.bind(model);
    }

    public final View view() {
        return view;
    }

    public final int viewId() {
        return viewId;
    }

    public final Context context() {
        return view.getContext();
    }

    public final TextView textView() {
        return (TextView) view;
    }

    public final ImageView imageView() {
        return (ImageView) view;
    }
}
