/*
 * Binds a favorited product's cover, name and price into a list item, chosen by view id.
 */
package com.velsania.yuwan.presenter;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.FavoriteBean;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.util.GlideUtil;

/**
 * 收藏商品控制
 */
public class CollectPresenter extends BasePresenter {
    @Override
    protected void bind(Model model) {
        FavoriteBean bean = model.getFavoriteBean();
        // A favorite without a product binds nothing and leaves the views as they were.
        if (bean == null || bean.product == null) {
            return;
        }
        if (view().getId() == R.id.cover) {
            if (bean.product.cover != null) {
                GlideUtil.loadCover(bean.product.cover.url, imageView());
            }
        } else if (view().getId() == R.id.title) {
            textView().setText(bean.product.name);
        } else if (view().getId() == R.id.price) {
            // The product price goes through the same money format resource as the other price
            // views.
            textView().setText(context().getString(R.string.money_format_number, bean.product.price));
        }
    }
}
