/*
 * Fills one text view of a recharge order row according to the bound view's id: the order's
 * creation time, its price through the money_format_number string, or a status text looked up from
 * the order's status. Any other id leaves the view untouched.
 */
package com.velsania.yuwan.presenter;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.pojos.ChargeOrder;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.pay.ChargeOrderStatus;
import com.velsania.yuwan.util.TimeUtil;

public class RechargePresenter extends BasePresenter {

    @Override
    protected void bind(Model model) {
        ChargeOrder chargeOrder = model.getChargeOrder();

        if (viewId() == R.id.time) {
            textView().setText(TimeUtil.formatFullTime(chargeOrder.getCreateTime()));
        } else if (viewId() == R.id.count) {
            textView().setText(GlobalConfig.getAppContext().getString(R.string.money_format_number, chargeOrder.getPrice().doubleValue()));
        } else if (viewId() == R.id.status) {
            textView().setText(ChargeOrderStatus.getChargeStatusText(chargeOrder.getStatus()));
        }
    }
}
