/*
 * Runs a bottom bar of five tabs, and swaps the fragment in R.id.fragment_container to match the
 * selected tab. Each click handler runs only when its tab is not already current. It marks its tab
 * as selected through switchTab, adjusts the host activity's toolbar, replaces the content
 * fragment, and then records the tab in currentTabNavItem. onActivityCreated picks the first tab
 * from the "extra_tab" argument. Back presses are forwarded to the shop or me fragment, and
 * clickSquareSwitcher can swap the home content while home is current.
 */
package com.velsania.yuwan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsania.yuwan.R;
import com.velsania.yuwan.activity.TabHomeActivity;
import com.velsania.yuwan.activity.ToolbarActivity;

public class TabHomeFragment extends BaseFragment {
    /**
     * Declared in the same order as the switchTab indices 0 to 4 that the click handlers pass.
     */
    public enum TabNavItem {
        NEWS, ACTIVITY, HOME, SHOP, ME
    }
    /**
     * switchTab uses these actions to set or clear the selected state on the tab views, which
     * drives their selected look.
     */
    static final ButterKnife.Action<View> SELECTED = new ButterKnife.Action<View>() {
        @Override public void apply(View view, int index) {
            view.setSelected(true);
        }
    };
    static final ButterKnife.Action<View> UNSELECTED = new ButterKnife.Action<View>() {
        @Override public void apply(View view, int index) {
            view.setSelected(false);
        }
    };
    @BindView(R.id.tab_news)
    LinearLayout tabNews;
    @BindView(R.id.tab_activity)
    LinearLayout tabActivity;
    @BindView(R.id.tab_home)
    ImageView tabHome;
    @BindView(R.id.tab_shop)
    LinearLayout tabShop;
    @BindView(R.id.tab_me)
    LinearLayout tabMe;

    /**
     * Null until the first tab is chosen, so the first click of any tab passes its guard.
     */
    private TabNavItem currentTabNavItem;
    /**
     * Set by the shop and me tabs. Back presses are passed on to it while one of those tabs is current.
     */
    private BaseFragment fragment;
    /**
     * The news and home fragments are created once and reused on later switches to those tabs; the
     * shop and me tabs create a new fragment each time.
     */
    private BaseFragment fragment_news;
    private BaseFragment fragment_home;
    private BaseFragment fragment_fragment;

    @OnClick(R.id.tab_news)
    void clickTabNews() {
        // Tapping the tab that is already current does nothing, which avoids replacing the
        // fragment again.
        if (currentTabNavItem != TabNavItem.NEWS) {
            switchTab(0);
            // News is the only tab that hides the toolbar, so every other tab calls showToolbar to
            // bring it back.
            hideToolbar();
            setToolbarTitle(getString(R.string.tab_news));
            toggleToolbarSwitcher(false);
            updateToolbarMenu(R.menu.message_menu);
            if (fragment_news==null) {
                fragment_news=new NewsMainFragment();
            }
            // commitAllowingStateLoss avoids an exception when a tab switch comes after the
            // activity has saved its state. In that case, the change may be lost on restore.
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment_news)
                    .commitAllowingStateLoss();

            currentTabNavItem = TabNavItem.NEWS;
        }
    }

    @OnClick(R.id.tab_activity)
    void clickTabActivity() {
        if (currentTabNavItem != TabNavItem.ACTIVITY) {
            switchTab(1);
            showToolbar();
            hideBackButton();
            setToolbarTitle(getString(R.string.tab_activity));
            toggleToolbarSwitcher(false);
            updateToolbarMenu(R.menu.message_menu);

            if (fragment_fragment==null) {
                fragment_fragment=new ActivityFragment();
            }

            // The activity tab shows a new ActivityFragment1 on each switch to it.
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, new ActivityFragment1())
                    .commitAllowingStateLoss();

            currentTabNavItem = TabNavItem.ACTIVITY;
        }
    }

    @OnClick(R.id.tab_home)
    void clickTabHome() {
        if (currentTabNavItem != TabNavItem.HOME) {
            switchTab(2);
            showToolbar();
            hideBackButton();
            setToolbarTitle(getString(R.string.app_name));
            toggleToolbarSwitcher(false);
            updateToolbarMenu(R.menu.message_menu);

            if (fragment_home==null) {
                fragment_home=new HomeFragment();
            }

            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment_home)
                    .commitAllowingStateLoss();

            currentTabNavItem = TabNavItem.HOME;
        }
    }

    @OnClick(R.id.tab_shop)
    void clickTabShop() {
        if (currentTabNavItem != TabNavItem.SHOP) {
            switchTab(3);
            showToolbar();
            hideBackButton();
            toggleToolbarSwitcher(false);
            updateToolbarMenu(R.menu.message_menu);
            // The new shop fragment is kept in fragment so that onBackPressed can pass back
            // presses to it.
            fragment = new YouzanFragment();
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss();
            setToolbarTitle(getString(R.string.tab_shop));
            currentTabNavItem = TabNavItem.SHOP;
        }
    }

    @OnClick(R.id.tab_me)
    void clickTabMe() {
        if (currentTabNavItem != TabNavItem.ME) {
            switchTab(4);
            showToolbar();
            hideBackButton();
            toggleToolbarSwitcher(false);
            // The me tab shows an empty toolbar title.
            setToolbarTitle("");
            updateToolbarMenu(R.menu.message_menu);

            // Replaces the shop fragment in fragment, so back presses now go to the settings
            // fragment.
            fragment = new HomeSettingFragment();

            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss();

            currentTabNavItem = TabNavItem.ME;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills the tab views and click handlers, which the default tab selection in
        // onActivityCreated needs.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        // The first tab is chosen only once the host activity exists, because the toolbar helpers
        // and transactions call getActivity.
        navigateToDefaultTab();
    }

    private void hideBackButton() {
        // This cast is unchecked, unlike the other toolbar helpers, so the host must be a
        // ToolbarActivity, or a ClassCastException follows.
        ToolbarActivity activity = (ToolbarActivity) getActivity();
        activity.getToolbar().setNavigationIcon(null);
    }

    @Override
    protected boolean enableLogPage() {
        return false;
    }

    /**
     * With "extra_tab" set to "shop", this opens the shop tab. Missing arguments, a missing key,
     * or any value other than activity, shop, news or me open the home tab.
     */
    private void navigateToDefaultTab() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String tab = arguments.getString("extra_tab");
            if (TextUtils.equals(tab, "activity")) {
                clickTabActivity();
            } else if (TextUtils.equals(tab, "shop")) {
                clickTabShop();
            } else if (TextUtils.equals(tab, "news")) {
                clickTabNews();
            }else if (TextUtils.equals(tab, "me")) {
                clickTabMe();
            } else {
                clickTabHome();
            }
        } else {
            clickTabHome();
        }
    }

    @Override protected int getLayoutResId() {
        return R.layout.fragment_tab_home;
    }

    @Override
    public boolean onBackPressed() {
        // Returns false, meaning not consumed, when no fragment is held or another tab is current.
        return fragment != null && (currentTabNavItem == TabNavItem.SHOP || currentTabNavItem == TabNavItem.ME) ? fragment.onBackPressed() : false;
    }

    /**
     * 触发切换tab
     */
    public void clickTabNavItem(TabNavItem tabNavItem) {

        // Routes to the same click handlers, so the same-tab guard also applies to switches made
        // from code.
        switch (tabNavItem) {
            case NEWS:
                clickTabNews();
                break;
            case ACTIVITY:
                clickTabActivity();
                break;
            case HOME:
                clickTabHome();
                break;
            case SHOP:
                clickTabShop();
                break;
            case ME:
                clickTabMe();
                break;
            default:
                break;
        }
    }

    public void clickSquareSwitcher(String starType) {
        // Only acts while home is current. A starType other than "STAR" or "NEWBIE" is ignored.
        // currentTabNavItem stays HOME, so tapping the home tab afterwards is stopped by its guard
        // and does not bring back HomeFragment.
        if (currentTabNavItem == TabNavItem.HOME) {
            if (TextUtils.equals(starType,"STAR")) {
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container,new StarPinterestFragment())
                        .commitAllowingStateLoss();
            } else if (TextUtils.equals(starType,"NEWBIE")) {
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, new NewbiePinterestFragment())
                        .commitAllowingStateLoss();
            }
        }
    }

    private void setToolbarTitle(String title) {
        Activity activity = getActivity();
        // Like the other toolbar helpers, this does nothing when the fragment is detached or the
        // host lacks the needed type.
        if (activity != null && activity instanceof ToolbarActivity) {
            ToolbarActivity toolbarActivity = (ToolbarActivity) activity;
            toolbarActivity.setToolbarTitle(title);
        }
    }

    private void hideToolbar() {
        Activity activity = getActivity();
        if (activity != null && activity instanceof ToolbarActivity) {
            ToolbarActivity toolbarActivity = (ToolbarActivity) activity;
            toolbarActivity.getToolbar().setVisibility(View.GONE);
        }
    }

    private void showToolbar() {
        Activity activity = getActivity();
        if (activity != null && activity instanceof ToolbarActivity) {
            ToolbarActivity toolbarActivity = (ToolbarActivity) activity;
            toolbarActivity.getToolbar().setVisibility(View.VISIBLE);
        }
    }

    private void toggleToolbarSwitcher(boolean shown) {
        Activity activity = getActivity();
        // Needs a TabHomeActivity rather than just a ToolbarActivity; every tab passes false here.
        if (activity != null && activity instanceof TabHomeActivity) {
            TabHomeActivity tabHomeActivity = (TabHomeActivity) activity;
            tabHomeActivity.toggleSwitcher(shown);
        }
    }

    private void updateToolbarMenu(int menuResId) {
        Activity activity = getActivity();
        if (activity != null && activity instanceof ToolbarActivity) {
            ToolbarActivity toolbarActivity = (ToolbarActivity) activity;
            toolbarActivity.updateOptionsMenu(menuResId);
        }
    }

    private void switchTab(int index) {
        // All five tabs are cleared first so that exactly one ends up selected. An index outside 0
        // to 4 leaves none selected.
        ButterKnife.apply(tabNews, UNSELECTED);
        ButterKnife.apply(tabActivity, UNSELECTED);
        ButterKnife.apply(tabHome, UNSELECTED);
        ButterKnife.apply(tabShop, UNSELECTED);
        ButterKnife.apply(tabMe, UNSELECTED);

        switch (index) {
            case 0:
                ButterKnife.apply(tabNews, SELECTED);
                break;
            case 1:
                ButterKnife.apply(tabActivity, SELECTED);
                break;
            case 2:
                ButterKnife.apply(tabHome, SELECTED);
                break;
            case 3:
                ButterKnife.apply(tabShop, SELECTED);
                break;
            case 4:
                ButterKnife.apply(tabMe, SELECTED);
                break;
            default:
                break;
        }
    }
}
