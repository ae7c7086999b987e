/*
 * Hosts the main screen: a navigation drawer whose items each swap a fresh fragment into
 * frame_container and set the toolbar title. onCreate builds the drawer, adding the live item only
 * when live use is enabled online. It then shows the home fragment, binds the account views found
 * in the drawer header and requests profile and live config. shownNavId records the item whose
 * fragment is on screen so that a refused selection can be undone, and the options menu reads the
 * drawer selection to show my_follow only on home. Without an auth token, the follow item, the
 * my_follow entry and the header avatar and nick lead to the login page, while UserBean events
 * refresh the header.
 */
package com.velsania.yuwan.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.UserBean;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.fragment.HomeFollowFragment;
import com.velsania.yuwan.fragment.HomeLiveFragment;
import com.velsania.yuwan.fragment.HomeSettingFragment;
import com.velsania.yuwan.fragment.HomeTopicFragment;
import com.velsania.yuwan.fragment.HomeTrackFragment;
import com.velsania.yuwan.fragment.HomeVideoFragment;
import com.velsania.yuwan.fragment.NewsMainFragment;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.request.RequestCenter;
import com.velsania.yuwan.util.GlideUtil;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrawerHomeActivity extends ToolbarActivity {

    /**
     * Built once in onCreate; the click listener, switchDrawer and onPrepareOptionsMenu all use it
     * afterwards.
     */
    private Drawer drawer = null;
    /**
     * Identifier of the drawer item whose fragment is shown.
     */
    private long shownNavId = R.id.nav_home;

    /**
     * These views live in the drawer header, not the activity layout, and are bound by
     * ButterKnife.bind in onCreate; until then they are null.
     */
    @Nullable @BindView(R.id.avatar) ImageView avatar;
    @Nullable @BindView(R.id.nick) TextView nick;
    @Nullable @BindView(R.id.login_area) LinearLayout loginArea;

    /**
     * Handlers are marked optional and bound against the header view, so a button missing from the
     * header leaves no listener instead of failing the bind.
     */
    @Optional
    @OnClick(R.id.login_button)
    void login() {
        NavigateManager.navigateTo(this, "yuwan://user/login");
    }

    @Optional
    @OnClick(R.id.register_button)
    void register() {
        NavigateManager.navigateTo(this, "yuwan://user/register");
    }

    /**
     * Tapping the header avatar or nick opens profile editing when an auth token exists, otherwise
     * the login page.
     */
    @Optional
    @OnClick({R.id.nick, R.id.avatar})
    void gotoDetail() {
        if(!TextUtils.isEmpty(GlobalConfig.getAuth())){
            NavigateManager.navigateTo(this, "yuwan://user/edit");
        } else {
            NavigateManager.navigateTo(this, "yuwan://user/login");
        }
    }

    /**
     * One constant per drawer item; switchFragment maps each constant to its fragment and
     * switchDrawer maps it to its drawer identifier.
     */
    public enum DrawerNavItem {
        HOME, VIDEO, LIVE, TOPIC, TRACK, FOLLOW, SETTING
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Item identifiers are the R.id.nav_* values; the click listener, switchDrawer and
        // shownNavId all compare against them.
        DrawerBuilder drawerBuilder = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .withHasStableIds(true)
                .withHeader(R.layout.drawer_header)
                .withFooter(R.layout.drawer_footer)
                .addDrawerItems(
                        new PrimaryDrawerItem().withName(R.string.nav_homepage).withIcon(R.drawable.nav_home_icon).withIdentifier(R.id.nav_home),
                        new PrimaryDrawerItem().withName(R.string.nav_video).withIcon(R.drawable.nav_video_icon).withIdentifier(R.id.nav_video)
                );

        // When this is false the live item is absent, so no drawer click can reach
        // DrawerNavItem.LIVE.
        if (GlobalConfig.isOnlineUseLive()) {
            drawerBuilder.addDrawerItems(
                    new PrimaryDrawerItem().withName(R.string.nav_live).withIcon(R.drawable.nav_live_icon).withIdentifier(R.id.nav_live));
        }
        drawerBuilder
                .addDrawerItems(
                        new PrimaryDrawerItem().withName(R.string.nav_topic).withIcon(R.drawable.nav_topic_icon).withIdentifier(R.id.nav_topic),
                        new PrimaryDrawerItem().withName(R.string.nav_track).withIcon(R.drawable.nav_track_icon).withIdentifier(R.id.nav_track),
                        new PrimaryDrawerItem().withName(R.string.nav_follow).withIcon(R.drawable.nav_follow_icon).withIdentifier(R.id.nav_follow),
                        new PrimaryDrawerItem().withName(R.string.nav_setting).withIcon(R.drawable.nav_setting_icon).withIdentifier(R.id.nav_setting)
                ).withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
            @Override
            public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                // Each recognised identifier swaps in its fragment; an unrecognised one swaps
                // nothing but still becomes shownNavId below.
                if (drawerItem.getIdentifier() == R.id.nav_home) {
                    switchFragment(DrawerNavItem.HOME);
                } else if (drawerItem.getIdentifier() == R.id.nav_video) {
                    switchFragment(DrawerNavItem.VIDEO);
                } else if (drawerItem.getIdentifier() == R.id.nav_live) {
                    switchFragment(DrawerNavItem.LIVE);
                } else if (drawerItem.getIdentifier() == R.id.nav_topic) {
                    switchFragment(DrawerNavItem.TOPIC);
                } else if (drawerItem.getIdentifier() == R.id.nav_track) {
                    switchFragment(DrawerNavItem.TRACK);
                } else if (drawerItem.getIdentifier() == R.id.nav_follow) {
                    // Follow needs an auth token; without one the login page opens and no fragment
                    // is swapped.
                    if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
                        NavigateManager.navigateTo(DrawerHomeActivity.this, "yuwan://user/login");
                        // The drawer has already selected this item, so the shown one is selected again.
                        drawer.setSelection(shownNavId, false);
                        return false;
                    } else {
                        switchFragment(DrawerNavItem.FOLLOW);
                    }
                } else if (drawerItem.getIdentifier() == R.id.nav_setting) {
                    switchFragment(DrawerNavItem.SETTING);
                }
                // Recorded after the swap so that a later refused follow click can restore this
                // item; invalidateOptionsMenu makes onPrepareOptionsMenu run again so my_follow
                // matches the new selection.
                shownNavId = drawerItem.getIdentifier();
                invalidateOptionsMenu();
                return false;
            }
        }).withSavedInstance(savedInstanceState);
        drawer = drawerBuilder.build();

        toolbar.setNavigationIcon(R.drawable.nav_menu);
        setTitle("");
        // Home is shown on every creation, including re-creation, replacing whatever fragment the
        // container held.
        switchFragment(DrawerNavItem.HOME);
        // The drawer may have restored another selection; match it to the home fragment shown.
        drawer.setSelection(R.id.nav_home, false);

        // Must come after build, since the header exists only then, and before
        // changeDrawerAccountState, which uses the bound views.
        ButterKnife.bind(this, drawer.getHeader());

        drawer.getFooter().findViewById(R.id.about).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NavigateManager.navigateTo(v.getContext(), "yuwan://about");
            }
        });

        // With a null bean the logged-in branch only toggles visibility and keeps the current nick
        // and avatar; the logged-out branch shows the default avatar and the login area.
        changeDrawerAccountState(null);
        RequestCenter.requestProfile();
        RequestCenter.requestLiveConfig();

        // The guide opens once: the flag is set right after navigating, so later launches skip it.
        if (!GlobalConfig.isKeyGuideShown()) {
            NavigateManager.navigateTo(this, "yuwan://guide");
            GlobalConfig.setKeyGuideShown(true);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen's resume to Umeng analytics, paired with the pause report in onPause.
        MobclickAgent.onResume(this);
        if (GlobalConfig.isPushNotifyOn()) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Reads the drawer's current selection, so my_follow is visible only while home is
        // selected; the click listener's invalidateOptionsMenu brings this up to date after each
        // item click.
        if (drawer.getCurrentSelection() == R.id.nav_home) {
            menu.findItem(R.id.my_follow).setVisible(true);
        } else {
            menu.findItem(R.id.my_follow).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        // Returns true to mark my_follow as handled; every other item goes to the superclass.
        if (item.getItemId() == R.id.my_follow) {
            if(TextUtils.isEmpty(GlobalConfig.getAuth())){
                NavigateManager.navigateTo(this, "yuwan://user/login");
            } else {
                NavigateManager.navigateTo(this, "yuwan://list/myfollow");
            }
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    /**
     * Login state comes from the auth token in GlobalConfig, not from the bean; the bean only
     * supplies nick and avatar, and empty values fall back to blank text and the default avatar.
     */
    private void changeDrawerAccountState(UserBean bean) {
            if(TextUtils.isEmpty(GlobalConfig.getAuth())){
                avatar.setImageResource(R.drawable.default_avatar);
                nick.setVisibility(View.GONE);
                loginArea.setVisibility(View.VISIBLE);
            } else {
                nick.setVisibility(View.VISIBLE);
                loginArea.setVisibility(View.GONE);
                if(null != bean){
                    if(!TextUtils.isEmpty(bean.nick)){
                        nick.setText(bean.nick);
                    } else {
                        nick.setText("");
                    }
                    if(!TextUtils.isEmpty(bean.avatar)){
                        GlideUtil.loadAvatar(this, bean.avatar, avatar);
                    } else {
                        avatar.setImageResource(R.drawable.default_avatar);
                    }
                }
            }
    }

    /**
     * Selects a drawer item from code. The one-argument setSelection fires the click listener,
     * which swaps the fragment and records shownNavId, so FOLLOW still goes through the login
     * check.
     */
    public void switchDrawer(DrawerNavItem item) {
        if (item == DrawerNavItem.HOME) {
            drawer.setSelection(R.id.nav_home);
        } else if (item == DrawerNavItem.VIDEO) {
            drawer.setSelection(R.id.nav_video);
        } else if (item == DrawerNavItem.LIVE) {
            drawer.setSelection(R.id.nav_live);
        } else if (item == DrawerNavItem.TOPIC) {
            drawer.setSelection(R.id.nav_topic);
        } else if (item == DrawerNavItem.TRACK) {
            drawer.setSelection(R.id.nav_track);
        } else if (item == DrawerNavItem.FOLLOW) {
            drawer.setSelection(R.id.nav_follow);
        }  else if (item == DrawerNavItem.SETTING) {
            drawer.setSelection(R.id.nav_setting);
        }
    }

    /**
     * Builds a new fragment on each call, so a page's fragment state is not kept across switches;
     * the settings page gets an empty title.
     */
    private void switchFragment(DrawerNavItem item) {
        Fragment fragment = null;
        String title = null;
        if (item == DrawerNavItem.HOME) {
            fragment = new NewsMainFragment();
            title = getString(R.string.nav_homepage);
        } else if (item == DrawerNavItem.VIDEO) {
            fragment = new HomeVideoFragment();
            title = getString(R.string.nav_video);
        } else if (item == DrawerNavItem.LIVE) {
            fragment = new HomeLiveFragment();
            title = getString(R.string.nav_live);
        } else if (item == DrawerNavItem.TOPIC) {
            fragment = new HomeTopicFragment();
            title = getString(R.string.nav_topic);
        } else if (item == DrawerNavItem.TRACK) {
            fragment = new HomeTrackFragment();
            title = getString(R.string.nav_track);
        } else if (item == DrawerNavItem.FOLLOW) {
            fragment = new HomeFollowFragment();
            title = getString(R.string.nav_follow);
        }  else if (item == DrawerNavItem.SETTING) {
            fragment = new HomeSettingFragment();
            title = "";
        }

        if (fragment != null) {
            // commitAllowingStateLoss lets the replace go through even after the activity state
            // has been saved, at the cost that the change may be lost when the activity is later
            // restored.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, fragment)
                    .commitAllowingStateLoss();
        }
        if (title != null) {
            setToolbarTitle(title);
        }
    }

    /**
     * Runs on the main thread because it changes header views; each UserBean posted to the bus
     * refreshes the account area.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserBean bean) {
        changeDrawerAccountState(bean);
    }
}
