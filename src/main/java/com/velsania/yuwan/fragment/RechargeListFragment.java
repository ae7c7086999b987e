/*
 * Shows the user's charge orders as a list. It fetches the fixed charge-orders endpoint and parses
 * the reply as a ListModel of ChargeOrder. Each order is wrapped in a Model drawn with the
 * RECHARGE template, with blank spacing between rows.
 */
package com.velsania.yuwan.fragment;

import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.bean.pojos.ChargeOrder;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;
import com.velsania.yuwan.view.recycler.BlankItemDecoration;

import java.lang.reflect.Type;

public class RechargeListFragment extends BaseListFragment<ChargeOrder> {
    @Override
    protected String getPageUrl() {
        return YuwanApi.MY_CHARGE_ORDERS;
    }

    @Override
    protected Type getServerModelType() {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson sees
        // ListModel<ChargeOrder> rather than a raw ListModel.
        return new TypeToken<ListModel<ChargeOrder>>() {}.getType();
    }

    @Override
    protected Model convert(ChargeOrder bean) {
        Model model = new Model.ModelBuilder()
                .chargeOrder(bean)
                .templateType(TemplateType.RECHARGE)
                .build();
        return model;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new BlankItemDecoration();
    }
}
