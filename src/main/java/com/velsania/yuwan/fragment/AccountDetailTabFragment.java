/*
 * Hosts three AccountDetailFragment tabs, all, income and expend, each given its own flow URL
 * under "extra_url", above a balance label. It registers on the default EventBus in onCreate and
 * unregisters in onDestroy, so it gets UserFinanceBean events on the main thread for its whole
 * life. Once the view exists, it shows any cached finance bean at once, then asks RequestCenter
 * for a fresh one. That bean's arrival as an event updates the balance again.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.UserFinanceBean;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.request.RequestCenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountDetailTabFragment extends BaseTabFragment {

    @BindView(R.id.balance)
    TextView balance;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserFinanceBean userFinanceBean = GlobalConfig.getUserFinanceBean();
        if (userFinanceBean != null) {
            onMessageEvent(userFinanceBean);
        }
        RequestCenter.requestUserFinanceBean();
    }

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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserFinanceBean userFinanceBean) {
        if (userFinanceBean != null) {
            // The balance is shown through the money_format_number string; a null event is
            // ignored.
            balance.setText(getString(R.string.money_format_number, userFinanceBean.balance));
        }
    }

    @Override
    protected List<TabItem> initTabItems() {
        List<TabItem> tabItems = new ArrayList<>();
        Bundle bundle;

        // A separate Bundle per tab keeps each tab's URL distinct.
        bundle = new Bundle();
        bundle.putString("extra_url", YuwanApi.USER_FLOW_ALL);
        tabItems.add(buildTabItem(getString(R.string.tab_details_all), "all", AccountDetailFragment.class, bundle));

        bundle = new Bundle();
        bundle.putString("extra_url", YuwanApi.USER_FLOW_INCOME);
        tabItems.add(buildTabItem(getString(R.string.tab_details_income), "income", AccountDetailFragment.class, bundle));

        bundle = new Bundle();
        bundle.putString("extra_url", YuwanApi.USER_FLOW_PAY);
        tabItems.add(buildTabItem(getString(R.string.tab_details_expend), "expend", AccountDetailFragment.class, bundle));

        return tabItems;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab_details;
    }
}
