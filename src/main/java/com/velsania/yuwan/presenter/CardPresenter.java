package com.velsania.yuwan.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.velsania.yuwan.aquery.AQuery;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Attaches data (of type {@link Object}) to a View through a list of {@link Presenter}s.
 */
public final class CardPresenter {
    public final View view;
    public final Object pageContext;
    public final Context context;

    private static final String LOG_TAG = "Presenter";
    private final AQuery helper;
    /**
     * Presenters are kept in the order they were added. Several may share one view id, and bind
     * and unbind visit them in this order.
     */
    private final List<Presenter> binders;

    /**
     * @param view The View which contains the {@link Presenter}s.
     */
    public CardPresenter(View view) {
        // With no pageContext given, every presenter added here gets a null pageContext.
        this(view, null);
    }

    /**
     * @param view        The View which contains the {@link Presenter}s.
     * @param pageContext A custom page context. {@link Presenter#pageContext} will be set to this
     *                    when a {@link Presenter} is added.
     */
    public CardPresenter(View view, Object pageContext) {
        this.view = view;
        this.pageContext = pageContext;
        this.context = view.getContext();

        helper = new AQuery(view);
        binders = new LinkedList<>();
    }

    /**
     * Bind the given data to all the {@link Presenter}s whose View can be found.
     *
     * @param obj Data to bind to the {@link Presenter}s.
     */
    public void bind(Object obj) {
        for (int i = 0; i < binders.size(); i++) {
            Presenter binder = findBinder(binders, i);
            // A presenter whose view is not found in this container is skipped, not removed.
            if (binder != null) {
                binder.bind(obj);
            }
        }
    }

    /**
     * Set all the {@link Presenter}s whose View can be found to unbound state.
     */
    public void unbind() {
        for (int i = 0; i < binders.size(); i++) {
            Presenter binder = findBinder(binders, i);
            if (binder != null) {
                binder.unbind();
            }
        }
    }

    /**
     * Attaches the current view and this group to the presenter at index i. Returns null when the
     * id is not found under the container, and the presenter then keeps any earlier view.
     */
    private Presenter findBinder(final List<Presenter> binders, int i) {
        View elementView;
        int id = binders.get(i).viewId;
        // Means current control container itself, rather than internal control
        if (id == 0) {
            elementView = this.view;
        } else {
            // The lookup searches within this container through AQuery.
            elementView = helper().id(id).getView();
        }

        Presenter binder = null;
        if (elementView != null) {
            binder = binders.get(i);
            binder.view = elementView;
            binder.group = this;
        }
        return binder;
    }

    /**
     * Add a {@link Presenter} for the View with the given resource id.
     *
     * @param viewId The resource id of the View to bind.
     * @param binder The {@link Presenter} to bind the View.
     * @return The current {@link CardPresenter} object.
     */
    public CardPresenter add(int viewId, Presenter binder) {
        return set(viewId, binder, false);
    }

    /**
     * Add a {@link Presenter} for the container View itself.
     *
     * @param binder The {@link Presenter} to bind the View.
     * @return The current {@link CardPresenter} object.
     */
    public CardPresenter add(Presenter binder) {
        return add(0, binder);
    }

    /**
     * Replace the {@link Presenter}s which bind to the same View.
     * This is the same as removing and adding later.
     * If no such a {@link Presenter} exists, just add this new one.
     *
     * @param id The resource id of the View to bind.
     * @param binder The {@link Presenter} to bind the View.
     * @return The current {@link CardPresenter} object.
     */
    public CardPresenter replace(int id, Presenter binder) {
        return set(id, binder, true);
    }

    /**
     * Remove the {@link Presenter}s bound to the View with the given resource id.
     *
     * @param id The resource id of the View.
     * @return The current {@link CardPresenter} object.
     */
    public CardPresenter remove(int id) {
        for (Iterator<Presenter> itr = binders.iterator(); itr.hasNext(); ) {
            Presenter binder = itr.next();
            // Removes every presenter with this id, not just the first. Only presenters that have
            // been resolved to a view are unbound first.
            if (binder.viewId == id) {
                if (binder.view != null) {
                    binder.unbind();
                }

                // Removing through the iterator keeps the iteration valid while the list changes.
                itr.remove();
            }
        }
        return this;
    }

    /**
     * Get the {@link Presenter} at the given position in the list.
     *
     * @param id The position of the {@link Presenter}.
     * @return The {@link Presenter} object.
     */
    public Presenter get(int id) {
        // The argument is a position in the list, not a view id. An out-of-range value throws
        // IndexOutOfBoundsException.
        return binders.get(id);
    }

    /**
     * When pure is true, presenters on the same id are replaced. When false, the new one is
     * appended, and all presenters for that id bind. An id of 0 means the container itself.
     */
    public CardPresenter set(int id, @NonNull Presenter binder, boolean pure) {
        if (pure) { remove(id); }
        binder.viewId = id;
        // Each presenter keeps the pageContext this group had when the presenter was added.
        binder.pageContext = this.pageContext;
        binder.group = this;

        binders.add(binder);
        return this;
    }

    /**
     * Get {@link AQuery} for more convenient View searching
     * and other common operations.
     */
    public AQuery helper() {
        return helper;
    }
}
