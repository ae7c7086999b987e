/*
 * Builds the "my follows" screen as three tabs: stars, crowdfunding and auctions. It also routes
 * the toolbar's manage menu to whichever tab is visible. The star tab has its own fragment with no
 * arguments. The other two tabs reuse generic list fragments, each configured by a Bundle holding
 * an endpoint URL and a template-type name. On each tab switch, the manage item's title is set to
 * "finish" or "manage" to match that tab's manage-mode state.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.velsania.yuwan.R;
import com.velsania.yuwan.activity.ToolbarActivity;
import com.velsania.yuwan.config.YuwanApi;

import java.util.ArrayList;
import java.util.List;

public class MyFollowTabFragment extends BaseTabFragment {

    @Override
    protected List<TabItem> initTabItems() {
        List<TabItem> items = new ArrayList<>();
        // No arguments are passed here because MyFollowFragment supplies its URL through
        // getPageUrl.
        items.add(buildTabItem(getString(R.string.tab_star), "star", MyFollowFragment.class, null));
        Bundle crowdtab = new Bundle();
        // The crowd and auction bundles use the same two keys and differ only in URL and type
        // name.
        crowdtab.putString("extra_url", YuwanApi.MY_SUBSCRIBE_CROWDFUNDING);
        crowdtab.putString("extra_template_type", "CROWD");
        items.add(buildTabItem(getString(R.string.tab_crowd), "crowd", CrowdListFragment.class, crowdtab));
        Bundle autionBundle = new Bundle();
        autionBundle.putString("extra_url", YuwanApi.MY_SUBSCRIBE_AUCTIONS);
        autionBundle.putString("extra_template_type", "AUCTION");
        items.add(buildTabItem(getString(R.string.tab_auction),"auctionBean",AuctionListFragment.class,autionBundle));
        return items;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        // A limit of 4 exceeds the three tabs on either side. Every tab fragment therefore stays
        // alive once created and keeps its list and manage state while the user swipes.
        viewPager.setOffscreenPageLimit(4);
        // Without this call, onCreateOptionsMenu below is not invoked and the manage item never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.manage_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu clicks go to the visible tab's fragment, so "manage" toggles only that tab. The
        // call falls back to super when no current fragment exists.
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            return fragment.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onFragmentSelected(int position, Fragment fragment) {
        boolean manage = false;
        if (fragment instanceof ManagedListFragment) {
            // Tabs that are not ManagedListFragment count as not managing, so the title shows
            // "manage".
            manage = ((ManagedListFragment) fragment).isInManageMode();
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof ToolbarActivity) {
            ToolbarActivity currentActivity = (ToolbarActivity) activity;
            // For example, switching from a tab in manage mode to one that is not changes "finish"
            // back to "manage".
            currentActivity.getToolbar().getMenu().findItem(R.id.manage).setTitle(manage ? R.string.menu_finish : R.string.menu_manage);
        }
    }
}
