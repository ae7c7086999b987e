/*
 * Binds one view of a store product item, chosen by the view's id. The cover is loaded from the
 * product's cover URL, the title gets the product name, the price goes through the money format
 * string, and the coin view is made visible. Nothing happens when the model has no product bean.
 */
package com.velsania.yuwan.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.ProductBean;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.util.GlideUtil;

public class StoreGoodsPresenter extends BasePresenter {


    @Override
    protected void bind(Model model) {
        if (model.getProductBean() != null) {
            ProductBean productBean = model.getProductBean();
            if (view().getId() == R.id.cover) {
                ImageView imageView = (ImageView) view();
                GlideUtil.loadCover(productBean.cover.url, imageView);

            } else if (view().getId() == R.id.title) {
                TextView textView = (TextView) view();
                textView.setText(productBean.name);

            } else if (view().getId() == R.id.price) {
                TextView textView = (TextView) view();
                textView.setText(context().getString(R.string.money_format_number, productBean.price));

            } else if (view().getId() == R.id.coin) {
                view().setVisibility(View.VISIBLE);
            }


        }

    }
}
