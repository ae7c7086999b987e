/*
 * Binding does nothing, so the bound view keeps whatever content it already has.
 */
package com.velsania.yuwan.presenter;

import com.velsania.yuwan.model.Model;

public class HtmlPresenter extends BasePresenter {
    @Override
    protected void bind(final Model model) {
    }
}
