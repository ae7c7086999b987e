/*
 * Builds the four auction tabs for BaseTabFragment. Each tab uses AuctionListFragment and differs
 * only in the list URL it passes as "extra_url". Every bundle sets "extra_template_type" to
 * "AUCTION", which AuctionListFragment passes to TemplateType.valueOf. The tab keys ("recent",
 * "notice", "about_to_finish", "history") are the values an "extra_tab" argument must match to
 * open on that tab.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;

import com.velsania.yuwan.R;
import com.velsania.yuwan.config.YuwanApi;

import java.util.ArrayList;
import java.util.List;

public class AuctionTabFragment extends BaseTabFragment {
    @Override
    protected List<TabItem> initTabItems() {
        // The order of this list is the pager order, and index 0 is the tab shown when no
        // "extra_tab" matches.
        List<TabItem> tabItems = new ArrayList<>();
        Bundle recentBundle = new Bundle();
        recentBundle.putString("extra_url", YuwanApi.AUCTION_LAST);
        recentBundle.putString("extra_template_type", "AUCTION");
        tabItems.add(buildTabItem(getString(R.string.tab_auction_recent), "recent", AuctionListFragment.class, recentBundle));

        Bundle noticeBundle = new Bundle();
        noticeBundle.putString("extra_url", YuwanApi.AUCTION_ANNOUNCE);
        noticeBundle.putString("extra_template_type", "AUCTION");
        tabItems.add(buildTabItem(getString(R.string.tab_auction_notice), "notice", AuctionListFragment.class, noticeBundle));

        Bundle aboutToFinishBundle = new Bundle();
        aboutToFinishBundle.putString("extra_url", YuwanApi.AUCTION_WILLFINISH);
        aboutToFinishBundle.putString("extra_template_type", "AUCTION");
        tabItems.add(buildTabItem(getString(R.string.tab_auction_about_to_finish), "about_to_finish", AuctionListFragment.class, aboutToFinishBundle));

        Bundle historyBundle = new Bundle();
        historyBundle.putString("extra_url", YuwanApi.AUCTION_FINISHED);
        historyBundle.putString("extra_template_type", "AUCTION");
        tabItems.add(buildTabItem(getString(R.string.tab_auction_history), "history", AuctionListFragment.class, historyBundle));
        return tabItems;
    }
}
