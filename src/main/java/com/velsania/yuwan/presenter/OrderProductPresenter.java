/*
 * Fills one field of a product order row by view id. Cover, title and price read bean.product,
 * while time and status read bean.productOrder. Each field is skipped when its source is null, but
 * the bean itself must be present.
 */
package com.velsania.yuwan.presenter;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.ProductOrderBean;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.order.OrderStatus;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.TimeUtil;

public class OrderProductPresenter extends BasePresenter {
    @Override
    protected void bind(Model model) {
        ProductOrderBean bean = model.getProductOrderBean();
        if (viewId() == R.id.cover) {
            if (bean.product != null && bean.product.cover != null) {
                GlideUtil.loadCover(bean.product.cover.url, imageView());
            }
        } else if (view().getId() == R.id.title) {
            if (bean.product != null) {
                textView().setText(bean.product.name);
            }
        } else if (view().getId() == R.id.price) {
            if (bean.product != null) {
                // The price goes whole into a money format string, without being cut to an integer
                // as the auction and crowdfunding rows do.
                textView().setText(context().getString(R.string.money_format_number, bean.product.price));
            }
        } else if (view().getId() == R.id.time) {
            if (bean.productOrder != null) {
                textView().setText(TimeUtil.formatOrderFullTime(bean.productOrder.getTime()));
            }
        } else if (view().getId() == R.id.status) {
            if (bean.productOrder != null) {
                textView().setText(OrderStatus.getOrderStatusText(bean.productOrder.getStatus()));
            }
        }
    }
}
