/*
 * Builds the order-history screen as three tabs in page order: exchange records, crowdfunding
 * orders and auction orders. Each tab is a dedicated list fragment created without arguments.
 */
package com.velsania.yuwan.fragment;

import com.velsania.yuwan.R;

import java.util.ArrayList;
import java.util.List;

public class OrderTabFragment extends BaseTabFragment {

    @Override
    protected List<TabItem> initTabItems() {
        List<TabItem> items = new ArrayList<>();
        items.add(buildTabItem(getString(R.string.tab_exchange), "exchange", ExchangeRecordFragment.class, null));
        items.add(buildTabItem(getString(R.string.tab_crowd), "crowd", CrowdOrderListFragment.class, null));
        items.add(buildTabItem(getString(R.string.tab_auction),"auctionBean",AuctionOrderListFragment.class,null));
        return items;
    }

}
