/*
 * Hosts the app's main screen: a navigation drawer whose seven entries each swap a new fragment
 * into the frame container and set the toolbar title, plus a drawer header that reflects login
 * state. onCreate builds the drawer, shows the home fragment, binds the header's views and click
 * handlers, then requests the user profile. UserBean events arrive on the main thread and refresh
 * the header. shownNavId tracks the entry whose fragment is on screen, so a refused selection can
 * be undone. The activity stays registered on the default event bus from onCreate to onDestroy.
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
import com.velsania.yuwan.fragment.HomeMainFragment;
import com.velsania.yuwan.fragment.HomeSettingFragment;
import com.velsania.yuwan.fragment.HomeTopicFragment;
import com.velsania.yuwan.fragment.HomeTrackFragment;
import com.velsania.yuwan.fragment.HomeVideoFragment;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.request.RequestCenter;
import com.velsania.yuwan.service.GetuiIntentService;
import com.velsania.yuwan.service.GetuiPushService;
import com.velsania.yuwan.util.GlideUtil;
import com.igexin.sdk.PushManager;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends ToolbarActivity {
    /**
     * Names the drawer's destinations; switchFragment maps each one to a fragment and a title, and
     * switchDrawer maps it to a drawer identifier.
     */
    public enum DrawerNavItem { HOME, VIDEO, LIVE, TOPIC, TRACK, FOLLOW, SETTING }

    /**
     * Built in onCreate and used later by the click listener, menu preparation and switchDrawer,
     * so none of those may run before onCreate.
     */
    private Drawer drawer = null;
    /**
     * Identifier of the drawer item whose fragment is shown.
     */
    private long shownNavId = R.id.nav_homepage;

    /**
     * Header views are bound from the drawer header in onCreate; the nullable mark lets binding
     * leave a field null when the header lacks that view.
     */
    @Nullable
    @BindView(R.id.avatar)
    ImageView avatar;
    @Nullable
    @BindView(R.id.nick)
    TextView nick;
    @Nullable
    @BindView(R.id.login_area)
    LinearLayout loginArea;

    /**
     * Optional lets binding succeed when the header has no login button; a click opens the login
     * page through the app's route string.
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
     * Avatar and nickname share one handler: with a non-empty auth token it opens profile editing,
     * otherwise the login page.
     */
    @Optional
    @OnClick({R.id.avatar, R.id.nick})
    void gotoDetail() {
        if (!TextUtils.isEmpty(GlobalConfig.getAuth())) {
            NavigateManager.navigateTo(this, "yuwan://user/edit");
        } else {
            NavigateManager.navigateTo(this, "yuwan://user/login");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the profile request at the end of onCreate, so a UserBean posted in
        // reply can reach onMessageEvent.
        EventBus.getDefault().register(this);

        // Create the Drawer
        drawer = new DrawerBuilder().withActivity(this)
                .withToolbar(toolbar)
                .withHasStableIds(true)
                .withHeader(R.layout.drawer_header)
                .withFooter(R.layout.drawer_footer)
                .addDrawerItems(
                        new PrimaryDrawerItem().withName(R.string.nav_homepage)
                                .withIcon(R.drawable.nav_home_icon).withIdentifier(R.id.nav_homepage),
                        new PrimaryDrawerItem().withName(R.string.nav_video)
                                .withIcon(R.drawable.nav_video_icon).withIdentifier(R.id.nav_video),
                        new PrimaryDrawerItem().withName(R.string.nav_live)
                                .withIcon(R.drawable.nav_live_icon).withIdentifier(R.id.nav_live),
                        new PrimaryDrawerItem().withName(R.string.nav_topic)
                                .withIcon(R.drawable.nav_topic_icon).withIdentifier(R.id.nav_topic),
                        new PrimaryDrawerItem().withName(R.string.nav_track)
                                .withIcon(R.drawable.nav_track_icon).withIdentifier(R.id.nav_track),
                        new PrimaryDrawerItem().withName(R.string.nav_follow)
                                .withIcon(R.drawable.nav_follow_icon).withIdentifier(R.id.nav_follow),
                        new PrimaryDrawerItem().withName(R.string.nav_setting)
                                .withIcon(R.drawable.nav_setting_icon).withIdentifier(R.id.nav_setting)
                )
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // The identifiers are the layout ids set with withIdentifier above, the
                        // same ids that switchDrawer and setSelection use.
                        if (drawerItem.getIdentifier() == R.id.nav_homepage) {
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
                            // The follow page needs an auth token; without one the login page
                            // opens and the current fragment stays in place.
                            if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
                                NavigateManager.navigateTo(HomeActivity.this, "yuwan://user/login");
                                // The drawer has already selected this item, so the shown one is
                                // selected again.
                                drawer.setSelection(shownNavId, false);
                                return false;
                            }
                            switchFragment(DrawerNavItem.FOLLOW);
                        } else if (drawerItem.getIdentifier() == R.id.nav_setting) {
                            switchFragment(DrawerNavItem.SETTING);
                        }

                        // Reached only when the fragment was switched, so shownNavId keeps
                        // matching what is shown; invalidateOptionsMenu then makes
                        // onPrepareOptionsMenu re-check the selection.
                        shownNavId = drawerItem.getIdentifier();
                        invalidateOptionsMenu();
                        // Returning false lets the drawer close as it does by default.
                        return false;
                    }
                })
                .withSavedInstance(savedInstanceState)
                .build();

        toolbar.setNavigationIcon(R.drawable.nav_menu);
        // Clears the activity title; the fragment switch that follows sets the visible title
        // through setToolbarTitle.
        setTitle("");
        // Home is shown on every create, including recreation, because a new HomeMainFragment
        // replaces the container's content.
        switchFragment(DrawerNavItem.HOME);
        // The drawer may have restored another selection; match it to the home fragment shown.
        drawer.setSelection(R.id.nav_homepage, false);

        // The header views exist only after build, so binding has to follow it; the returned
        // binding is not kept.
        ButterKnife.bind(this, drawer.getHeader());
        // The footer's "about" entry opens the about page
        drawer.getFooter().findViewById(R.id.about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateManager.navigateTo(v.getContext(), "yuwan://about");
            }
        });

        // With a null user, no auth token gives the logged-out header; with a token only the
        // nickname area is shown, and its text and avatar wait for a profile event.
        changeDrawerAccountState(null);
        RequestCenter.requestProfile();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the onPause call so the analytics session follows this screen's visibility.
        MobclickAgent.onResume(this);
        // 初始化push服务
        PushManager.getInstance().initialize(getApplicationContext(), GetuiPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GetuiIntentService.class);
        if (GlobalConfig.isPushNotifyOn()) {
            PushManager.getInstance().turnOnPush(getApplicationContext());
        } else {
            PushManager.getInstance().turnOffPush(getApplicationContext());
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
        // Matches the register call in onCreate; UserBean events posted after this are no longer
        // delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The newfollow item is visible only while the home entry is selected; this runs again
        // after each drawer switch because the listener invalidates the menu.
        if (drawer.getCurrentSelection() == R.id.nav_homepage) {
            menu.findItem(R.id.newfollow).setVisible(true);
        } else {
            menu.findItem(R.id.newfollow).setVisible(false);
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
        if (item.getItemId() == R.id.newfollow) {
            NavigateManager.navigateTo(this, "yuwan://stars");
            // Returning true consumes the item, so the superclass does not handle it as well.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Three cases: no auth token shows the default avatar and the login area; a token with a null
     * user only swaps which area is visible; a token with a user also fills the nickname and
     * avatar, using empty text or the default image when either field is empty.
     */
    private void changeDrawerAccountState(UserBean user) {
        if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
            avatar.setImageResource(R.drawable.default_avatar);
            nick.setVisibility(View.GONE);
            loginArea.setVisibility(View.VISIBLE);
        } else {
            nick.setVisibility(View.VISIBLE);
            loginArea.setVisibility(View.GONE);
            if (user != null) {
                if (!TextUtils.isEmpty(user.nick)) {
                    nick.setText(user.nick);
                } else {
                    nick.setText("");
                }
                if (!TextUtils.isEmpty(user.avatar)) {
                    GlideUtil.loadAvatar(this, user.avatar, avatar);
                } else {
                    avatar.setImageResource(R.drawable.default_avatar);
                }
            }
        }
    }

    /**
     * Selects by identifier with the one-argument setSelection, which also fires the click
     * listener, so the fragment switch, the login check for FOLLOW and the shownNavId update all
     * happen as for a tap.
     */
    public void switchDrawer(DrawerNavItem navItem) {
        if (navItem == DrawerNavItem.HOME) {
            drawer.setSelection(R.id.nav_homepage);
        } else if (navItem == DrawerNavItem.VIDEO) {
            drawer.setSelection(R.id.nav_video);
        } else if (navItem == DrawerNavItem.LIVE) {
            drawer.setSelection(R.id.nav_live);
        } else if (navItem == DrawerNavItem.TOPIC) {
            drawer.setSelection(R.id.nav_topic);
        } else if (navItem == DrawerNavItem.TRACK) {
            drawer.setSelection(R.id.nav_track);
        } else if (navItem == DrawerNavItem.FOLLOW) {
            drawer.setSelection(R.id.nav_follow);
        } else if (navItem == DrawerNavItem.SETTING) {
            drawer.setSelection(R.id.nav_setting);
        }
    }

    /**
     * Each call builds a new fragment instance and replaces the container's content, so no
     * fragment is reused. SETTING's title is empty, which clears the toolbar title instead of
     * leaving the previous one.
     */
    private void switchFragment(DrawerNavItem navItem) {
        Fragment navFragment = null;
        String title = null;
        if (navItem == DrawerNavItem.HOME) {
            navFragment = new HomeMainFragment();
            title = getString(R.string.nav_homepage);
        } else if (navItem == DrawerNavItem.VIDEO) {
            navFragment = new HomeVideoFragment();
            title = getString(R.string.nav_video);
        } else if (navItem == DrawerNavItem.LIVE) {
            navFragment = new HomeLiveFragment();
            title = getString(R.string.nav_live);
        } else if (navItem == DrawerNavItem.TOPIC) {
            navFragment = new HomeTopicFragment();
            title = getString(R.string.nav_topic);
        } else if (navItem == DrawerNavItem.TRACK) {
            navFragment = new HomeTrackFragment();
            title = getString(R.string.nav_track);
        } else if (navItem == DrawerNavItem.FOLLOW) {
            navFragment = new HomeFollowFragment();
            title = getString(R.string.nav_follow);
        } else if (navItem == DrawerNavItem.SETTING) {
            navFragment = new HomeSettingFragment();
            title = "";
        }
        if (navFragment != null) {
            // commitAllowingStateLoss lets the switch go through even after state has been saved,
            // at the cost that such a change may not be restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, navFragment)
                    .commitAllowingStateLoss();
        }

        if (title != null) {
            setToolbarTitle(title);
        }
    }

    /**
     * Delivered on the main thread because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserBean profile) {
        changeDrawerAccountState(profile);
    }
}
