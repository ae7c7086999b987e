/*
 * Robolectric tests that drive the app's screens against the server kept in AppTestBase. Routes
 * are opened as VIEW intents that the package manager resolves. Taps go through click or
 * clickText, and the main looper is idled until the expected view text, dialog or started intent
 * appears. Started intents are read back with nextStarted, or all at once with started, and are
 * then opened themselves to follow a chain of screens. Tests that edit the shared config or store
 * data put it back in a finally block, and most set GlobalConfig's guide-shown flag before
 * building a home screen.
 */
package com.velsania.yuwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.velsania.yuwan.activity.DrawerActivity;
import com.velsania.yuwan.activity.DrawerHomeActivity;
import com.velsania.yuwan.activity.GuideActivity;
import com.velsania.yuwan.activity.HomeActivity;
import com.velsania.yuwan.activity.MainActivity;
import com.velsania.yuwan.activity.MsgClassifyActivity;
import com.velsania.yuwan.activity.PageActivity;
import com.velsania.yuwan.activity.TabHomeActivity;
import com.velsania.yuwan.activity.WebActivity;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.fragment.AboutFragment;
import com.velsania.yuwan.fragment.HomeMainFragment;
import com.velsania.yuwan.fragment.HomeSettingFragment;
import com.velsania.yuwan.fragment.HomeVideoFragment;
import com.velsania.yuwan.fragment.LaoRankFragment;
import com.velsania.yuwan.fragment.NewsMainFragment;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.receiver.PushReceiver;
import com.velsania.yuwan.request.RequestCenter;
import com.velsania.yuwan.server.Store;
import com.velsania.yuwan.service.GetuiIntentService;
import com.velsania.yuwan.service.GetuiPushService;
import com.velsania.yuwan.share.ShareActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The guide, the older home shells, web page, push, upgrade, message centre, settings of the Me tab, the Lao
 * screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MiscTest extends AppTestBase {

    /** A tap, then what it posts at once (ButterKnife re-enables clicks by a post). */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Every activity started since the last call, oldest first. */
    private static List<Intent> started() {
        // The loop takes intents until nextStarted returns null, which empties the record, so a
        // later call sees only starts made after this one; the reversal gives the order the doc
        // comment names.
        List<Intent> all = new ArrayList<>();
        for (Intent i; (i = nextStarted()) != null; ) all.add(i);
        Collections.reverse(all);
        return all;
    }

    private static String routes(List<Intent> intents) {
        List<String> r = new ArrayList<>();
        for (Intent i : intents) r.add(i.getDataString());
        return r.toString();
    }

    /** Starts the screen the route resolves to, as the system would. */
    private static Activity open(String route, Bundle extras) {
        // A VIEW intent with the parsed URI lets the manifest's intent filters pick the activity,
        // as a link tap would.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(route));
        if (extras != null) intent.putExtras(extras);
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) {
        try {
            // The resolved class is built with setup, which runs create, start and resume, so the
            // returned activity already has its views.
            String name = app().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown as an AssertionError, so it shows as a test failure.
            throw new AssertionError(e);
        }
    }

    private static Store.User newUser(String nick) {
        Store store = server().store;
        Store.User u = new Store.User();
        u.id = store.nextId();
        // The phone number is derived from the id, so each user gets a distinct one; e.g. id 1005
        // gives "13910001005".
        u.telephone = "139" + (10000000 + u.id);
        u.password = "123456";
        u.nick = nick;
        // Putting the user in the store's map under its id lets the server find it by id.
        store.users.put(u.id, u);
        return u;
    }

    private static TextView text(Activity a, int id) {
        return a.findViewById(id);
    }

    private static TabHomeActivity meTab() {
        // The extra_tab value "me" makes the tab home open on the Me tab; settle lets its startup
        // requests and any upgrade prompt finish before the caller reads views or dialogs.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("yuwan://home/"));
        intent.putExtra("extra_tab", "me");
        TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class, intent).setup().get();
        settle();
        return home;
    }

    private static JsonObject config() {
        // This returns the live config object, so edits made through it change what the server
        // serves until they are put back.
        return server().store.data.getAsJsonObject("config");
    }

    @Test
    public void guideShowsTheConfiguredPagesAndCloses() {
        Activity guide = open("yuwan://guide", null);
        assertTrue(guide instanceof GuideActivity);
        ViewPager pager = guide.findViewById(R.id.guide_pager);
        // The pages arrive asynchronously, so the adapter is awaited before it is counted.
        idleUntil("guide pages", () -> pager.getAdapter() != null);
        // Each entry in the configured guide list becomes one pager page.
        assertEquals(config().getAsJsonArray("home.guides").size(), pager.getAdapter().getCount());
        click(guide.findViewById(R.id.guide_close));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guideWithoutPagesClosesItself() {
        // remove returns the removed array, and the finally block re-adds it so the config is
        // whole again for later tests.
        JsonElement saved = config().remove("home.guides");
        try {
            Activity guide = open("yuwan://guide", null);
            // With no configured pages, the guide finishes without a tap.
            idleUntil("guide closed", guide::isFinishing);
        } finally {
            config().add("home.guides", saved);
        }
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void homeActivityDrawerSwitchesFragmentsAndGuardsFollow() {
        // The 1200dp height qualifier gives this test a tall screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        assertTrue(fragmentIn(home) instanceof HomeMainFragment);
        idleUntil("banner and schedule", () -> ((ViewGroup) home.findViewById(R.id.focus_container)).getChildCount() > 0
                && ((ViewGroup) home.findViewById(R.id.track_container)).getChildCount() > 0);
        openDrawer(home);
        clickText(home, home.getString(R.string.nav_video));
        assertTrue(fragmentIn(home) instanceof HomeVideoFragment);
        assertEquals(home.getString(R.string.nav_video), text(home, R.id.toolbar_title).getText().toString());
        openDrawer(home);
        // Follow needs a signed-in user, so with none it starts the login route, and the next
        // assertion checks that the shown fragment stays the video one.
        clickText(home, home.getString(R.string.nav_follow));
        assertEquals("yuwan://user/login", nextStarted().getDataString());
        assertTrue(fragmentIn(home) instanceof HomeVideoFragment);
        click(home.findViewById(R.id.about));
        assertEquals("yuwan://about", nextStarted().getDataString());
        // Getui is started with the app's services and mirrors the push setting
        assertEquals(GetuiPushService.class, PushManager.getInstance().getPushServiceClass());
        assertEquals(GetuiIntentService.class, PushManager.getInstance().getIntentServiceClass());
        assertTrue(PushManager.getInstance().isPushTurnedOn());
        // resolveService returns non-null only if the service is declared for the app, so these
        // two lines check the manifest entries.
        assertNotNull(app().getPackageManager().resolveService(new Intent(app(), GetuiPushService.class), 0));
        assertNotNull(app().getPackageManager().resolveService(new Intent(app(), GetuiIntentService.class), 0));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void drawerHomeShowsNewsAndLiveOnlyWhenEnabled() {
        // With the guide already marked shown, building the home does not start the guide; the
        // final assertion depends on this.
        GlobalConfig.setKeyGuideShown(true);
        DrawerHomeActivity home = Robolectric.buildActivity(DrawerHomeActivity.class).setup().get();
        settle();
        assertTrue(fragmentIn(home) instanceof NewsMainFragment);
        openDrawer(home);
        // By default the drawer has no live entry.
        assertNull(AppSession.byText(home.getWindow().getDecorView(), home.getString(R.string.nav_live)));
        clickText(home, home.getString(R.string.nav_setting));
        assertTrue(fragmentIn(home) instanceof HomeSettingFragment);

        // The live flag is set after the first activity is built, so a fresh activity is needed to
        // see the drawer built with it.
        GlobalConfig.setOnlineUseLive(true);
        DrawerHomeActivity live = Robolectric.buildActivity(DrawerHomeActivity.class).setup().get();
        openDrawer(live);
        assertNotNull(AppSession.byText(live.getWindow().getDecorView(), live.getString(R.string.nav_live)));
        assertNull("guide already shown", nextStarted());
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void plainShellsBuild() {
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        openDrawer(drawer);
        assertNotNull(AppSession.byText(drawer.getWindow().getDecorView(), drawer.getString(R.string.nav_setting)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(main.findViewById(R.id.toolbar));
    }

    private static Fragment fragmentIn(android.support.v4.app.FragmentActivity a) {
        // frame_container is where these shells put their current page fragment.
        return a.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static void openDrawer(Activity a) {
        DrawerLayout layout = findDrawerLayout(a.getWindow().getDecorView());
        // The last child of the DrawerLayout is opened as the drawer panel, without animation, so
        // settle is enough for it to be open.
        layout.openDrawer(layout.getChildAt(layout.getChildCount() - 1), false);
        settle();
    }

    private static DrawerLayout findDrawerLayout(View v) {
        // Depth-first search that returns the first DrawerLayout found, or null if the tree has
        // none.
        if (v instanceof DrawerLayout) return (DrawerLayout) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DrawerLayout d = findDrawerLayout(((ViewGroup) v).getChildAt(i));
                if (d != null) return d;
            }
        }
        return null;
    }

    private static void clickText(Activity a, String text) {
        View v = AppSession.byText(a.getWindow().getDecorView(), text);
        assertNotNull("no view '" + text + "'", v);
        // clickUp must report the click as handled, and idling the main looper then runs whatever
        // the click posted.
        assertTrue(AppSession.clickUp(v));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // about
    @Test
    public void aboutShowsVersionRatesAndOpensWeibo() {
        Activity about = open("yuwan://about", null);
        assertTrue(((PageActivity) about).getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof AboutFragment);
        // The version line is the fixed prefix followed by BuildConfig.VERSION_NAME.
        assertEquals("版本 " + BuildConfig.VERSION_NAME, text(about, R.id.version).getText().toString());
        click(about.findViewById(R.id.rate));
        // Rating opens the market details URI for the app's own package id.
        assertEquals("market://details?id=com.velsania.yuwan", nextStarted().getDataString());
        click(about.findViewById(R.id.weibo));
        Intent web = nextStarted();
        // The link is opened as a web page, and its WebView's last loaded URL shows the address
        // that was handed over.
        WebActivity page = (WebActivity) open(web);
        assertEquals("http://weibo.com/u/YOUR_WEIBO_ID", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void webPageLoadsTheAddressAndSharesWithItsExtras() {
        // A bare Activity acts as the caller, so only navigateToWeb's own handling is tested.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putBoolean("extra_has_share_menu", true);
        extras.putString("extra_share_url", "http://share.example/a?id=7");
        extras.putString("extra_activity_type", "2");
        NavigateManager.navigateToWeb(from, "http://www.app.example/lottery.html?userId=1&id=7", extras);
        WebActivity web = (WebActivity) open(nextStarted());
        WebView view = web.findViewById(R.id.web_view);
        assertEquals("http://www.app.example/lottery.html?userId=1&id=7", shadowOf(view).getLastLoadedUrl());
        assertNotNull(web.getToolbar().getMenu().findItem(R.id.share));
        // The share item starts ShareActivity: extra_share_url is passed on as extra_url, and
        // extra_activity_type is passed on unchanged.
        assertTrue(shadowOf(web).clickMenuItem(R.id.share));
        Intent share = nextStarted();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("http://share.example/a?id=7", share.getStringExtra("extra_url"));
        assertEquals("2", share.getStringExtra("extra_activity_type"));
    }

    @Test
    public void webPageWithoutShareMenuHasNoShare() {
        // The page address travels encoded in the url query parameter; without
        // extra_has_share_menu the toolbar menu is empty.
        WebActivity web = (WebActivity) open("yuwan://web?url=" + Uri.encode("http://www.app.example/disclaimer.html"), null);
        assertEquals(0, web.getToolbar().getMenu().size());
    }

    @Test
    public void pushOpensHomeThenItsLink() {
        GlobalConfig.setKeyGuideShown(true);
        // The action and the app's category are what the receiver matches, and setPackage keeps
        // the broadcast inside the app.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.addCategory("com.velsania.yuwan");
        push.setPackage(app().getPackageName());
        push.putExtra("cn.jpush.android.EXTRA", "{\"url\":\"yuwan://web/www.app.example/news.html?id=3\"}");
        app().sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> opened = started();
        assertEquals("[yuwan://home/, yuwan://web?url=http%3A%2F%2Fwww.app.example%2Fnews.html%3Fid%3D3]", routes(opened));
        assertTrue(open(opened.get(0)) instanceof TabHomeActivity);
        WebActivity web = (WebActivity) open(opened.get(1));
        assertEquals("http://www.app.example/news.html?id=3",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        // onReceive is called directly, so it runs at once with no broadcast, and started() drains
        // only the intents it made.
        new PushReceiver().onReceive(app(), new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"url\":\"yuwan://detail/article/1\"}"));
        assertEquals("[yuwan://home/, yuwan://detail/article/1]", routes(started()));

        new PushReceiver().onReceive(app(), new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "not json"));
        // An extra that is not JSON still opens the home, but no link.
        assertEquals("[yuwan://home/]", routes(started()));
    }

    @Test
    public void newerVersionPromptsOnceADayAndUpdateOpensTheDownload() {
        JsonObject info = config().getAsJsonObject("android.upgrade_info");
        // The upgrade info is edited in place, so a deep copy is kept and restored in finally.
        JsonObject saved = info.deepCopy();
        // The test sets this version so that the Me tab treats it as newer and shows the prompt.
        info.addProperty("version", "2.3.4.704");
        try {
            GlobalConfig.setKeyGuideShown(true);
            meTab();
            Dialog d = ShadowDialog.getLatestDialog();
            assertNotNull("upgrade prompt", d);
            TextView title = d.findViewById(R.id.title);
            assertTrue(title.getText().toString().contains("2.3.4.704"));
            // Update dismisses the prompt and starts the configured download URL as a VIEW intent.
            click(d.findViewById(R.id.update_button));
            assertFalse(d.isShowing());
            assertEquals(info.get("url").getAsString(), nextStarted().getDataString());

            // After the reset, only a dialog shown by the second meTab call can be found.
            ShadowDialog.reset();
            meTab();
            // The first prompt recorded its time, so a second check on the same day shows nothing.
            assertNull("an optional prompt shows at most once a day", ShadowDialog.getLatestDialog());
        } finally {
            config().add("android.upgrade_info", saved);
        }
    }

    @Test
    public void sameVersionDoesNotPromptAndForcedPromptCannotBeCancelled() {
        GlobalConfig.setKeyGuideShown(true);
        meTab();
        // The unchanged config gives no prompt.
        assertNull(ShadowDialog.getLatestDialog());

        JsonObject info = config().getAsJsonObject("android.upgrade_info");
        JsonObject saved = info.deepCopy();
        info.addProperty("version", "2.3.4.704");
        info.addProperty("force_version", "2.3.4.704");
        try {
            // Setting the last prompt time to now would hold back an optional prompt, so a dialog
            // here can come only from the forced version.
            GlobalConfig.setLastShowUpdateTime(System.currentTimeMillis());
            meTab();
            Dialog d = ShadowDialog.getLatestDialog();
            assertNotNull("a forced prompt ignores the daily limit", d);
            assertTrue(((TextView) d.findViewById(R.id.title)).getText().toString().contains("请更新后使用"));
            // Back does not close a forced prompt.
            d.onBackPressed();
            assertTrue(d.isShowing());
        } finally {
            config().add("android.upgrade_info", saved);
        }
    }

    @Test
    public void messageCentreCountsListsAndMarksRead() {
        Store.User u = newUser("读消息");
        signIn(u);
        Store store = server().store;
        // Only this message gets contentTitleType "1", which makes it open a linked screen; the
        // second message has no link.
        JsonObject star = store.addMsg(u.id, 101, 114, "明星来了", "去看看", "");
        star.addProperty("contentTitleType", "1");
        store.addMsg(u.id, 101, 101, "只是通知", "无链接", "");
        // The expected tab counts are computed from the store itself: messages to user 0 or to
        // this user count, those with msgType 100 as system and the rest as text.
        int text = 0;
        int system = 0;
        for (JsonElement e : store.array("messages")) {
            JsonObject m = e.getAsJsonObject();
            int to = m.get("userId").getAsInt();
            if (to == 0 || to == u.id) {
                if (m.get("msgType").getAsInt() == 100) system++;
                else text++;
            }
        }
        GlobalConfig.setKeyGuideShown(true);
        assertTrue(shadowOf(meTab()).clickMenuItem(R.id.message));
        Intent centre = nextStarted();
        assertEquals(MsgClassifyActivity.class.getName(), centre.getComponent().getClassName());
        // The controller is kept so the screen can later be paused and resumed.
        ActivityController<MsgClassifyActivity> c = Robolectric.buildActivity(MsgClassifyActivity.class, centre).setup();
        MsgClassifyActivity a = c.get();
        TextView tabText = a.findViewById(R.id.msg_tab_text);
        TextView tabSystem = a.findViewById(R.id.msg_tab_system);
        final String textCount = "消息(" + text + ")";
        idleUntil("counts", () -> tabText.getText().toString().equals(textCount));
        assertEquals("系统消息(" + system + ")", tabSystem.getText().toString());

        RecyclerView list = a.findViewById(R.id.mRecyclerTextMsg);
        idleUntil("text messages", () -> list.getAdapter() != null);
        assertEquals(text, list.getAdapter().getItemCount());
        clickText(a, "明星来了");
        assertEquals("yuwan://star/1", nextStarted().getDataString());
        // Opening a message records the reader in its readBy array on the server.
        idleUntil("marked read", () -> star.getAsJsonArray("readBy").size() == 1);
        clickText(a, "只是通知");
        // A message without a link only shows the hint toast.
        assertEquals(a.getString(R.string.msg_click_hint), ShadowToast.getTextOfLatestToast());

        // Pause and resume make the screen fetch its counts again; both new messages were opened,
        // so the text count drops by two, e.g. 5 becomes 3.
        c.pause().resume();
        final String fewer = "消息(" + (text - 2) + ")";
        idleUntil("counts after reading", () -> tabText.getText().toString().equals(fewer));

        // Tapping the system tab selects it and shows the system list.
        click(tabSystem);
        settle();
        assertTrue(tabSystem.isSelected());
        assertNotNull(AppSession.byText(a.getWindow().getDecorView(), "系统公告"));
    }

    // Me tab settings and the disclaimer
    @Test
    public void meTabTurnsPushOffAndOnClearsCacheAndOpensDisclaimer() throws Exception {
        // Writing 5000 bytes into Glide's photo cache makes the shown size at least 4 KB; the
        // pattern also accepts larger KB or MB values, since the folder may hold other files.
        File images = Glide.getPhotoCacheDir(app());
        File cached = new File(images, "photo");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[5000]);
        }
        GlobalConfig.setKeyGuideShown(true);
        TabHomeActivity me = meTab();
        TextView size = me.findViewById(R.id.cache_size);
        assertTrue(size.getText().toString(), size.getText().toString().matches("([4-9]|\\d\\d+) KB|\\d+ MB"));
        click(me.findViewById(R.id.clear_cache));
        // Clearing deletes the file, and the size label reads "0 B".
        idleUntil("cache cleared", () -> size.getText().toString().equals("0 B"));
        assertFalse(cached.exists());

        CheckBox push = me.findViewById(R.id.checkbox_push_notify);
        assertTrue(push.isChecked());
        // Unchecking turns the push setting off and stops JPush; checking it again turns both back
        // on.
        click(push);
        assertFalse(GlobalConfig.isPushNotifyOn());
        assertTrue(JPushInterface.isPushStopped(me));
        // Building the older home makes Getui follow the saved push setting, so it turns off too.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertFalse("the older home mirrors it with Getui", PushManager.getInstance().isPushTurnedOn());
        click(push);
        assertTrue(GlobalConfig.isPushNotifyOn());
        assertFalse(JPushInterface.isPushStopped(me));

        click(me.findViewById(R.id.disclaimer));
        WebActivity web = (WebActivity) open(nextStarted());
        assertEquals("http://www.app.example/disclaimer.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void sixQuickTapsSwitchToTheTestServer() throws Exception {
        GlobalConfig.setKeyGuideShown(true);
        // An auth value is stored first so that clearing it shows the sign-out took place.
        GlobalConfig.saveAuth("some-auth");
        TabHomeActivity me = meTab();
        View label = me.findViewById(R.id.push_notify_text);
        // Five quick taps, then a 600 ms pause, so the tap after the pause starts a new count;
        // that tap plus the next five make six quick taps, which opens the dialog.
        for (int i = 0; i < 5; i++) click(label);
        Thread.sleep(600); // the app times the taps by the wall clock
        click(label);
        assertNull("a slow tap starts counting again", ShadowDialog.getLatestDialog());
        for (int i = 0; i < 5; i++) click(label);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(d);
        // Confirming switches to the test server and signs out.
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
        // the switch and sign-out happen at once; the exit 500 ms later is not let run
        label.getHandler().removeCallbacksAndMessages(null);
        assertTrue(GlobalConfig.isTestEnvironment());
        assertEquals("", GlobalConfig.getAuth());
    }

    @Test
    public void laoHomeShowsBalanceTasksAndOrderDetails() {
        // Signed out, a tap on the details area sends the user to login.
        Activity signedOut = open("yuwan://lao/home", null);
        settle();
        click(signedOut.findViewById(R.id.detail_area));
        assertEquals("yuwan://user/login", nextStarted().getDataString());

        Store.User u = newUser("老用户");
        u.balance = 321;
        signIn(u);
        Activity lao = open("yuwan://lao/home", null);
        // The balance shows with two decimals: 321 becomes "321.00".
        idleUntil("balance", () -> text(lao, R.id.balance).getText().toString().equals("321.00"));
        idleUntil("task cards", () -> AppSession.byText(lao.getWindow().getDecorView(), "分享可得") != null);
        click(lao.findViewById(R.id.detail_area));
        Intent details = nextStarted();
        assertEquals("yuwan://lao/details", details.getDataString());
        // The first stored order is copied with a new id, this user, and a time of midnight on the
        // first day of the current month, so it falls in this month's list.
        JsonObject order = server().store.array("productOrders").get(0).getAsJsonObject().deepCopy();
        order.addProperty("id", server().store.nextId());
        order.addProperty("userId", u.id);
        order.addProperty("time", java.time.LocalDate.now().withDayOfMonth(1) + " 00:00:00");
        server().store.array("productOrders").add(order);
        Activity account = open(details);
        idleUntil("this month's order", () -> AppSession.byText(account.getWindow().getDecorView(), "兑换商品") != null);
        // The amount spent shows as the negated price with two decimals, e.g. a price of 12.5
        // gives "-12.50"; String.format uses the default locale.
        assertNotNull("spent", AppSession.byText(account.getWindow().getDecorView(), String.format("-%.2f", order.get("price").getAsFloat())));
    }

    @Test
    public void laoRankListsTheTopSharers() {
        Store.User u = newUser("分享达人");
        // A large share income puts this user first in the ranking.
        server().store.addFlow(u, "SHARE_INCOME", 100000);
        PageActivity host = Robolectric.buildActivity(PageActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist at once.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new LaoRankFragment()).commitNow();
        ViewGroup rows = host.findViewById(R.id.rank_content);
        idleUntil("ranking", () -> rows.getChildCount() > 0);
        assertEquals("分享达人", ((TextView) rows.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // The first row's icon shows rank "1".
        assertEquals("1", ((TextView) rows.getChildAt(0).findViewById(R.id.icon)).getText().toString());
    }

    @Test
    public void productPageFavouritesAndExchangesTheProductOrFails() {
        Store.User u = newUser("收藏家");
        u.balance = 500;
        // The new user gets a deep copy of user 1000's address, so changes to it do not reach that
        // user.
        u.address = server().store.users.get(1000).address.deepCopy();
        signIn(u);
        RequestCenter.requestUserFinanceBean();
        // The wait lasts until the cached finance data belongs to this user, not to an earlier
        // sign-in.
        idleUntil("finance", () -> GlobalConfig.getUserFinanceBean() != null && GlobalConfig.getUserFinanceBean().user.id == u.id);
        JsonObject p = server().store.array("products").get(8).getAsJsonObject();
        Activity page = open("yuwan://detail/product/" + p.get("id").getAsString(), null);
        idleUntil("product", () -> text(page, R.id.title).getText().toString().equals(p.get("name").getAsString()));
        TextView collect = page.findViewById(R.id.collect_text);
        // Each tap toggles the favourite, and the label follows the server's answer.
        click(page.findViewById(R.id.collect_button));
        idleUntil("favourite", () -> collect.getText().toString().equals("已收藏"));
        click(page.findViewById(R.id.collect_button));
        idleUntil("no longer favourite", () -> collect.getText().toString().equals("收藏"));
        // 立即兑换 hands the shown product to the exchange screen, which takes its price from the balance
        click(page.findViewById(R.id.exchange_button));
        Activity exchange = open(nextStarted());
        assertEquals(p.get("name").getAsString(), text(exchange, R.id.title).getText().toString());
        click(exchange.findViewById(R.id.exchange_button));
        // The exchange takes the product price from the balance held in the store, e.g. a price of
        // 120 leaves 380.
        idleUntil("exchanged", () -> u.balance == 500 - p.get("price").getAsInt());
        // An unknown product id makes the detail request fail and shows the failure toast.
        open("yuwan://detail/product/999999", null);
        idleUntil("failure toast", () -> "获取详情失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
