package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.bean.crowdfunding.CrowdfundingOrderBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.event.RefreshListEvent;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 众筹订单列表: the user's crowdfunding orders, one ORDER_CROWD row each. Reloads when an order
 * detail screen changes a crowdfunding order.
 */
public class CrowdOrderListFragment extends BaseListFragment<CrowdfundingOrderBean> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getPageUrl() {
        return YuwanApi.MY_CROWDFUNDING_ORDERS;
    }

    @Override
    protected Type getServerModelType() {
        return new TypeToken<ListModel<CrowdfundingOrderBean>>() {
        }.getType();
    }

    @Override
    protected Model convert(CrowdfundingOrderBean bean) {
        Model model = new Model.ModelBuilder()
                .crowdfundingOrderBean(bean)
                .templateType(TemplateType.ORDER_CROWD)
                .build();
        return model;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshListEvent refreshListEvent) {
        // Only events for crowdfunding orders reload this list; a list without a view yet loads
        // on its own when created.
        if (TextUtils.equals(refreshListEvent.getListType(), RefreshListEvent.CROWD_ORDER) && isAdded() && pageListData != null) {
            startLoad();
        }
    }
}
