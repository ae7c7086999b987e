/*
 * Renders one part of a wallet detail entry by view id: a title derived from the order type, a
 * signed amount and the modification date. The bean is not null-checked.
 */
package com.velsania.yuwan.presenter;

import android.widget.TextView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.UserPocketDetailBean;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.util.DetailsUtil;
import com.velsania.yuwan.util.TimeUtil;

public class OrderDetailPresenter extends BasePresenter {
    @Override
    protected void bind(Model model) {
        UserPocketDetailBean bean = model.getUserPocketDetailBean();
        if (view().getId() == R.id.title) {
            TextView title = (TextView)view();
            // DetailsUtil turns the numeric order type into the title text using the context's
            // resources.
            title.setText(DetailsUtil.getDetailsText(context(), bean.orderType));
        } else if (view().getId() == R.id.price) {
            TextView price = (TextView)view();
            // Only positive amounts select the view and use the add format. Zero and negative
            // amounts are unselected and use the minus format, so 0 shows in the minus style.
            if (bean.money > 0) {
                price.setSelected(true);
                price.setText(context().getString(R.string.order_price_add, bean.money));
            } else {
                price.setSelected(false);
                price.setText(context().getString(R.string.order_price_minus, bean.money));
            }
        } else if (view().getId() == R.id.date) {
            TextView date = (TextView)view();
            date.setText(TimeUtil.formatOrderDetailDate(bean.modifyTime));
        }
    }
}
