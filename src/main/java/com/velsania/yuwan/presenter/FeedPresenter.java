/*
 * Fills one feed item's child view from the model's HomepageBean, picking the field by the view's
 * id: cover image, title, play button, source or formatted date.
 */
package com.velsania.yuwan.presenter;

import android.text.TextUtils;
import android.view.View;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.HomepageBean;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.TimeUtil;

public class FeedPresenter extends BasePresenter {

    @Override
    protected void bind(Model model) {
        HomepageBean bean = model.getHomepageBean();

        if (view().getId() == R.id.cover) {
            if (bean.cover != null) {
                GlideUtil.loadCover(bean.cover.url, imageView());
            } else {
                // Clearing the bitmap when there is no cover keeps any image set earlier from
                // staying on this view.
                imageView().setImageBitmap(null);
            }
        }
        else if (view().getId() == R.id.title) {
            textView().setText(bean.title);
        }
        else if (view().getId() == R.id.play_button) {
            // The play button shows only for contentType VIDEO; INVISIBLE keeps its space in the
            // layout.
            view().setVisibility(TextUtils.equals("VIDEO", bean.contentType) ? View.VISIBLE : View.INVISIBLE);
        }
        else if (view().getId() == R.id.source) {
            textView().setText(bean.source);
        }
        else if (view().getId() == R.id.date) {
            textView().setText(TimeUtil.formatSimpleDate(bean.time));
        }
    }
}
