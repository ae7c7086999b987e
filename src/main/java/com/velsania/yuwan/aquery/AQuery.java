package com.velsania.yuwan.aquery;

import android.view.View;

/**
 * Looks views up by id inside one root view: id(...) selects, getView() returns the selection.
 */
public class AQuery {
    private final View root;
    private View view;

    public AQuery(View root) {
        this.root = root;
        this.view = root;
    }

    /**
     * Selects the view with this id under the root, or nothing (null) when there is none.
     */
    public AQuery id(int id) {
        view = root.findViewById(id);
        return this;
    }

    public View getView() {
        return view;
    }
}
