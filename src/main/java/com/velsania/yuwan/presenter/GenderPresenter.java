/*
 * Shows a gender icon from the model's gender code: 0 picks the boy icon, 1 the girl icon, and any
 * other value leaves the image unchanged.
 */
package com.velsania.yuwan.presenter;

import android.widget.ImageView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.model.Model;

public class GenderPresenter extends BasePresenter {
    @Override
    protected void bind(Model model) {
        ImageView imageView = (ImageView) view();

        if (model.getGender() == 0) {
            imageView.setImageResource(R.drawable.card_icon_boy);
        } else if (model.getGender() == 1) {
            imageView.setImageResource(R.drawable.card_icon_girl);
        }
    }
}
