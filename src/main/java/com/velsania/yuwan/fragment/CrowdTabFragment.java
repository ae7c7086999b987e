/*
 * Builds the four tabs of the crowdfunding screen for BaseTabFragment (recent, notice, about to
 * finish and success), and every tab is shown by CrowdListFragment.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;

import com.velsania.yuwan.R;
import com.velsania.yuwan.config.YuwanApi;

import java.util.ArrayList;
import java.util.List;

public class CrowdTabFragment extends BaseTabFragment {

    @Override
    protected List<TabItem> initTabItems() {
        // Each tab gets its own Bundle holding its list endpoint under extra_url and the template
        // type CROWD. The four CrowdListFragment instances therefore differ only by URL, and each
        // gets a distinct tag string such as recent.
        List<TabItem> tabItems = new ArrayList<>();
        Bundle last = new Bundle();
        last.putString("extra_url", YuwanApi.CROWDFUNDING_LAST);
        last.putString("extra_template_type", "CROWD");
        tabItems.add(buildTabItem(getString(R.string.tab_crowd_recent), "recent", CrowdListFragment.class, last));

        Bundle notice = new Bundle();
        notice.putString("extra_url", YuwanApi.CROWDFUNDING_ANNOUNCE);
        notice.putString("extra_template_type", "CROWD");
        tabItems.add(buildTabItem(getString(R.string.tab_crowd_notice), "notice", CrowdListFragment.class, notice));

        Bundle toFinish = new Bundle();
        toFinish.putString("extra_url", YuwanApi.CROWDFUNDING_WILLFINISH);
        toFinish.putString("extra_template_type", "CROWD");
        tabItems.add(buildTabItem(getString(R.string.tab_crowd_about_to_finish),
                "about_to_finish", CrowdListFragment.class, toFinish));

        Bundle finished = new Bundle();
        finished.putString("extra_url", YuwanApi.CROWDFUNDING_FINISHED);
        finished.putString("extra_template_type", "CROWD");
        tabItems.add(buildTabItem(getString(R.string.tab_crowd_success), "success", CrowdListFragment.class, finished));
        // The list keeps the order in which items were added, so recent comes first and success
        // last.
        return tabItems;
    }

}
