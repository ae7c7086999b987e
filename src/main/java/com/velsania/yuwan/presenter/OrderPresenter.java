/*
 * Fills one field of a plain order row by view id from bean.order: type label, amount, date or
 * time. The date and time views both read order.time, each with its own format.
 */
package com.velsania.yuwan.presenter;

import android.text.TextUtils;
import android.widget.TextView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.OrderBean;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.util.TimeUtil;

public class OrderPresenter extends BasePresenter {
    @Override
    protected void bind(Model model) {
        OrderBean bean = model.getOrderBean();
        if (view().getId() == R.id.title) {
            TextView title = (TextView)view();
            // Three content types map to labels. Any other or null type sets empty text, so no
            // earlier label is left behind.
            if (TextUtils.equals(bean.order.orderContentType, "PRODUCT")) {
                title.setText(R.string.order_type_product);
            } else if (TextUtils.equals(bean.order.orderContentType, "TASK_SHARE")) {
                title.setText(R.string.order_type_share);
            } else if (TextUtils.equals(bean.order.orderContentType, "TASK_PROPOGATION")) {
                title.setText(R.string.order_type_spread);
            } else {
                title.setText("");
            }
        } else if (view().getId() == R.id.price) {
            TextView price = (TextView)view();
            // Positive prices use the add format. Zero and negative prices use the minus format.
            if (bean.order.price > 0) {
                price.setText(context().getString(R.string.order_price_add, bean.order.price));
            } else {
                price.setText(context().getString(R.string.order_price_minus, bean.order.price));
            }
        } else if (view().getId() == R.id.date) {
            TextView date = (TextView)view();
            date.setText(TimeUtil.formatOrderDate(bean.order.time));
        } else if (view().getId() == R.id.time) {
            TextView time = (TextView)view();
            time.setText(TimeUtil.formatOrderTime(bean.order.time));
        }
    }
}
