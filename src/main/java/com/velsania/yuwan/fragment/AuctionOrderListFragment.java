package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.bean.AuctionOrderBean;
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
 * 竞拍订单列表: the user's auction orders, one ORDER_AUCTION row each. Reloads when an order
 * detail screen changes an auction order.
 */
public class AuctionOrderListFragment extends BaseListFragment<AuctionOrderBean> {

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
        return YuwanApi.MY_AUCTION_ORDERS;
    }

    @Override
    protected Type getServerModelType() {
        return new TypeToken<ListModel<AuctionOrderBean>>() {
        }.getType();
    }

    @Override
    protected Model convert(AuctionOrderBean bean) {
        Model model = new Model.ModelBuilder()
                .auctionOrderBean(bean)
                .templateType(TemplateType.ORDER_AUCTION)
                .build();
        return model;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshListEvent refreshListEvent) {
        // Only events for auction orders reload this list; a list without a view yet loads
        // on its own when created.
        if (TextUtils.equals(refreshListEvent.getListType(), RefreshListEvent.AUCTION_ORDER) && isAdded() && pageListData != null) {
            startLoad();
        }
    }
}
