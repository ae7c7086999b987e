/*
 * Sets a text work's type label: the view with id type shows the book or article string, chosen by
 * content type, and for any other type or view the text is left unchanged.
 */
package com.velsania.yuwan.presenter;

import android.widget.TextView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.ContentType;
import com.velsania.yuwan.model.Model;

public class TextWorkPresenter extends BasePresenter {
    @Override
    protected void bind(Model model) {
        if (view().getId() == R.id.type) {
            if (model.getContentBean().type == ContentType.BOOK) {
                ((TextView) view()).setText(R.string.text_type_book);
            }else if (model.getContentBean().type == ContentType.ARTICLE) {
                ((TextView) view()).setText(R.string.text_type_article);
            }
        }
    }
}
