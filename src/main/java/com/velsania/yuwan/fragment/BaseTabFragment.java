/*
 * Hosts a ViewPager of fragment tabs under a sliding tab strip. Subclasses return TabItems from
 * initTabItems, and the pager adapter creates each tab's fragment from its class name and bundle,
 * caching it by position. An "extra_tab" argument chooses the starting tab by matching
 * TabItem.tab. Page selections are passed to onFragmentSelected.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velsania.yuwan.R;
import com.velsania.yuwan.view.slidingtab.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabFragment extends BaseFragment {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.sliding_tab)
    PagerSlidingTabStrip slidingTabStrip;

    private TabPagerAdapter pagerAdapter;
    private List<TabItem> tabItems = new ArrayList<>();
    private String tab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            tab = bundle.getString("extra_tab");
        }

        List<TabItem> initTabs = initTabItems();
        // The list is cleared before refilling, so recreating the view does not add the tabs
        // twice.
        this.tabItems.clear();
        if (initTabs != null) {
            this.tabItems.addAll(initTabs);
        }

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        slidingTabStrip.setViewPager(viewPager);

        // "history" in AuctionTabFragment resolves to index 3, and the pager moves there with
        // animation. A missing or unknown key gives 0, and then no call is made.
        int currentTab = getCurrentTab();
        if (currentTab != 0) {
            viewPager.setCurrentItem(getCurrentTab(), true);
        }
        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab;
    }

    @Override
    protected boolean enableLogPage() {
        return false;
    }

    protected abstract List<TabItem> initTabItems();

    /**
     * getItem returns the cached fragment for the current page, or builds a new, unattached one if
     * that position has none cached.
     */
    protected Fragment getCurrentFragment() {
        return pagerAdapter.getItem(viewPager.getCurrentItem());
    }

    private int getCurrentTab() {
        if (!TextUtils.isEmpty(tab)) {
            for (int i = 0; i < tabItems.size(); i++) {
                TabItem tabItem = tabItems.get(i);
                if (TextUtils.equals(tabItem.tab, tab)) {
                    return i;
                }
            }
            return 0;
        }
        return 0;
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            onFragmentSelected(position, pagerAdapter.getItem(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    protected void onFragmentSelected(int index, Fragment fragment) {

    }

    protected TabItem buildTabItem(String title, String tab, Class<? extends Fragment> fragmentClz, Bundle bundle) {
        TabItem tabItem = new TabItem();
        tabItem.title = title;
        tabItem.tab = tab;
        tabItem.fragment = fragmentClz;
        tabItem.arguments = bundle;
        return tabItem;
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Cache of tab fragments by position. It is filled by getItem and overwritten by
         * instantiateItem.
         */
        private SparseArray<Fragment> fragments = new SparseArray<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragments.get(position);
            if (fragment == null) {
                TabItem tabItem = tabItems.get(position);
                fragment = Fragment.instantiate(getContext(), tabItem.fragment.getName());
                if (tabItem.arguments != null) {
                    fragment.setArguments(tabItem.arguments);
                }
                fragments.append(position, fragment);
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter reuses a fragment the FragmentManager already holds, for
            // example after state restore. Storing the result here makes later getItem calls
            // return the fragment that is actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return tabItems.size();
        }

        @Override
        public String getPageTitle(int position) {
            return tabItems.get(position).title;
        }
    }

    /**
     * Describes one tab: its strip title, the key matched against "extra_tab", the fragment class
     * to create, and that fragment's arguments.
     */
    protected class TabItem {
        public String title;
        public String tab;
        public Class<? extends Fragment> fragment;
        public Bundle arguments;
    }
}
