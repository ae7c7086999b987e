/*
 * Drives the tab home screen, the list container and the web screen through Robolectric, against a
 * server store shared with the test base class. Helpers build activities from deep-link intents,
 * find the fragment filling a container, gather the text the user can see, click a view by the
 * text it shows, and seed the store with a signed-in user who follows given stars. Each test opens
 * a screen and checks which fragment fills it and what it shows. It then clicks cards and compares
 * the next route or started intent. Tests that add rows to the shared store remove them in a
 * finally block, so later tests see the seed unchanged.
 */
package com.velsania.yuwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velsania.yuwan.activity.ContainerActivity;
import com.velsania.yuwan.activity.MsgClassifyActivity;
import com.velsania.yuwan.activity.TabHomeActivity;
import com.velsania.yuwan.activity.WebActivity;
import com.velsania.yuwan.adapter.GlobalListAdapter;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.event.UnreadCountEvent;
import com.velsania.yuwan.fragment.ActivityFragment1;
import com.velsania.yuwan.fragment.ExpectedFragment;
import com.velsania.yuwan.fragment.HomeFollowFragment;
import com.velsania.yuwan.fragment.HomeFragment;
import com.velsania.yuwan.fragment.HomeLiveFragment;
import com.velsania.yuwan.fragment.HomeSettingFragment;
import com.velsania.yuwan.fragment.HomeTopicFragment;
import com.velsania.yuwan.fragment.HomeTrackFragment;
import com.velsania.yuwan.fragment.HomeVideoFragment;
import com.velsania.yuwan.fragment.NewbiePinterestFragment;
import com.velsania.yuwan.fragment.NewsMainFragment;
import com.velsania.yuwan.fragment.PeripheryPinterestFragment;
import com.velsania.yuwan.fragment.ShopTopicFragment;
import com.velsania.yuwan.fragment.StarNewsFragment;
import com.velsania.yuwan.fragment.StarPinterestFragment;
import com.velsania.yuwan.fragment.YouzanFragment;
import com.velsania.yuwan.server.Store;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.ArrayList;
import java.util.List;

import comhrsj.xrefreshview.XRefreshView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The five tabs, the HOME feed, the square switcher, the NEWS tab, channel lists, the timeline and the web screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    /**
     * Builds the tab activity from the home URI and marks the guide as already shown before
     * startup. A null tab adds no extra_tab at all, and the extra-tab test shows that the activity
     * then opens on HOME. The activity is returned only after settle(), so callers inspect it
     * after that step.
     */
    private static TabHomeActivity home(String tab) {
        GlobalConfig.setKeyGuideShown(true);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("yuwan://home/"));
        if (tab != null) intent.putExtra("extra_tab", tab);
        TabHomeActivity a = Robolectric.buildActivity(TabHomeActivity.class, intent).setup().get();
        settle();
        return a;
    }

    /**
     * setup() takes the activity through create, start and resume. settle() then runs before the
     * caller reads any views, as in home().
     */
    private static <A extends Activity> A open(Class<A> cls, Intent intent) {
        A a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    /**
     * Every channel screen is reached the same way: a VIEW intent whose data is the route string,
     * handed to ContainerActivity.
     */
    private static ContainerActivity list(String route) {
        return open(ContainerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(route)));
    }

    /**
     * Returns whichever fragment is attached to that container id, or null if none is. Tests check
     * it with instanceof, getClass or assertSame.
     */
    private static Fragment content(FragmentActivity a, int container) {
        return a.getSupportFragmentManager().findFragmentById(container);
    }

    private static String title(TabHomeActivity a) {
        return a.getToolbarTitleView().getText().toString();
    }

    /**
     * Depth-first walk that keeps view order. Buttons are TextViews too, so their labels count.
     * isShown() also checks every ancestor, so a hidden subtree adds nothing even though its
     * children are still visited. Empty texts are dropped, which is why the untitled "me" tab
     * needs title() rather than texts().
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.isShown() && v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /**
     * Searches the whole decor view, so a match may sit in the toolbar or any fragment. The
     * message names the missing text when nothing is found, and a click-up that returns false
     * fails the test.
     */
    private static void click(Activity a, String text) {
        View v = AppSession.byText(a.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        assertTrue(AppSession.clickUp(v));
        settle();
    }

    /** A new server user, signed in, following the given stars. */
    private static Store.User follower(int... starIds) {
        // The store is locked while the id is taken and the user and its subscriptions are
        // written, so the id and the rows stay consistent. Each star id adds one STAR subscription
        // stamped with the current time. With no ids the user follows nobody, which the
        // empty-state test relies on. The user is signed in before being returned.
        Store store = server().store;
        Store.User u = new Store.User();
        synchronized (store) {
            u.id = store.nextId();
            // The phone number comes from the id. For example, id 5 gives "137" + 10000005, which
            // is "13710000005", a unique eleven-digit number.
            u.telephone = "137" + (10000000 + u.id);
            u.password = "123456";
            u.nick = "粉丝" + u.id;
            store.users.put(u.id, u);
            for (int id : starIds) {
                JsonObject o = new JsonObject();
                o.addProperty("userId", u.id);
                o.addProperty("type", "STAR");
                o.addProperty("targetId", id);
                o.addProperty("time", System.currentTimeMillis());
                store.array("subscriptions").add(o);
            }
        }
        return signIn(u);
    }

    /**
     * Returns the entity count of the first group whose type matches, and 0 when no group has that
     * type. Tests compare on-screen counts with this figure, so they follow the seed data rather
     * than fixed numbers.
     */
    private static int groupSize(String type) {
        for (JsonElement g : server().store.array("groups")) {
            JsonObject o = g.getAsJsonObject();
            if (o.get("type").getAsString().equals(type)) return o.getAsJsonArray("entities").size();
        }
        return 0;
    }

    @Test
    public void eachTabSwapsItsFragmentTitleAndMenu() {
        // HOME shows the app name and the message menu item. NEWS hides the whole toolbar.
        // ACTIVITY and SHOP show their tab names. ME shows an empty title but keeps the message
        // item.
        TabHomeActivity a = home(null);
        Fragment homeTab = content(a, R.id.fragment_container);
        assertTrue(homeTab instanceof HomeFragment);
        assertEquals(a.getString(R.string.app_name), title(a));
        assertNotNull(a.getToolbar().getMenu().findItem(R.id.message));

        a.findViewById(R.id.tab_news).performClick();
        settle();
        Fragment news = content(a, R.id.fragment_container);
        assertTrue(news instanceof NewsMainFragment);
        assertEquals(View.GONE, a.getToolbar().getVisibility());
        assertTrue(a.findViewById(R.id.tab_news).isSelected());

        a.findViewById(R.id.tab_activity).performClick();
        settle();
        assertTrue(content(a, R.id.fragment_container) instanceof ActivityFragment1);
        assertEquals(View.VISIBLE, a.getToolbar().getVisibility());
        assertEquals(a.getString(R.string.tab_activity), title(a));

        a.findViewById(R.id.tab_shop).performClick();
        settle();
        assertTrue(content(a, R.id.fragment_container) instanceof YouzanFragment);
        assertEquals(a.getString(R.string.tab_shop), title(a));

        a.findViewById(R.id.tab_me).performClick();
        settle();
        assertTrue(content(a, R.id.fragment_container) instanceof HomeSettingFragment);
        assertEquals("", title(a));
        assertNotNull(a.getToolbar().getMenu().findItem(R.id.message));

        // news and home are made once and shown again
        a.findViewById(R.id.tab_news).performClick();
        settle();
        assertSame(news, content(a, R.id.fragment_container));
        a.findViewById(R.id.tab_home).performClick();
        settle();
        assertSame(homeTab, content(a, R.id.fragment_container));
        assertTrue(a.findViewById(R.id.tab_home).isSelected());
        assertTrue(!a.findViewById(R.id.tab_news).isSelected());
        // The shadow's clickMenuItem runs the activity's menu handler directly. nextStarted() then
        // yields the started intent, which is compared by component class name.
        shadowOf(a).clickMenuItem(R.id.message);
        assertEquals(MsgClassifyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void extraTabPicksTheFirstTabAndAnythingElseIsHome() {
        // Each call builds a fresh activity. "news" and "shop" pick their tabs, and an
        // unrecognised value such as "nonsense" falls back to the HOME fragment.
        assertTrue(content(home("news"), R.id.fragment_container) instanceof NewsMainFragment);
        assertTrue(content(home("shop"), R.id.fragment_container) instanceof YouzanFragment);
        assertTrue(content(home("nonsense"), R.id.fragment_container) instanceof HomeFragment);
    }

    @Test
    public void homeFeedShowsBannersStarsNavigationAndTopics() {
        // The user follows star 3 before the activity is built, so the follow row holds that
        // star's card plus the trailing add card: 2 children.
        follower(3);
        TabHomeActivity a = home(null);
        ViewPager banners = a.findViewById(R.id.view_pager);
        // The banner pager has one page per entity in the SHOP_BANNER group.
        assertEquals(groupSize("SHOP_BANNER"), banners.getAdapter().getCount());
        ViewGroup follows = a.findViewById(R.id.follow_container);
        assertEquals("one followed star and the add card", 2, follows.getChildCount());
        List<String> shown = texts(a.findViewById(R.id.fragment_container));
        for (String t : new String[]{"林晓雨", "赵天宇", "明星同款T恤", "幸运大转盘", "林晓雨巡回演唱会杭州站开票"}) {
            assertTrue(t + " in " + shown, shown.contains(t));
        }
        RecyclerView feed = a.findViewById(R.id.recylcler_view);
        // The adapter count includes the footer row: 8 topic rows plus 1 footer gives 9.
        assertEquals("8 topics and the footer", 9, feed.getAdapter().getItemCount());

        // The first follow card opens star 3, the followed one. A star named in the feed opens its
        // own route. The more button and the add card both lead to the full star list.
        follows.getChildAt(0).performClick();
        assertEquals("yuwan://star/3", nextRoute());
        click(a, "陈一鸣");
        assertEquals("yuwan://star/2", nextRoute());
        a.findViewById(R.id.more_star).performClick();
        assertEquals("yuwan://stars", nextRoute());
        follows.getChildAt(1).performClick();
        assertEquals("yuwan://stars", nextRoute());
        banners.getChildAt(0).performClick();
        assertEquals("yuwan://detail/crowdfunding/1", nextRoute());
        click(a, "明星同款T恤");
        // The product card starts a screen directly rather than a route, carrying the product id
        // as the string "7".
        assertEquals("7", nextStarted().getStringExtra("extra_id"));
        click(a, "幸运大转盘");
        // Uri.encode escapes ':' and '/', so the embedded page URL is compared in the exact
        // encoded form the route carries.
        assertEquals("yuwan://web?url=" + Uri.encode("http://lottery.app.example/H5/draw/wheelDraw.html"), nextRoute());
    }

    /**
     * Builds a NORMAL feed card whose URL is derived from its id. Id 9001 gives
     * ".../feed/9001.html".
     */
    private static JsonObject feedItem(int id, long time, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", title);
        o.addProperty("time", time);
        o.addProperty("cardType", "NORMAL");
        o.addProperty("url", "http://www.app-site.example/feed/" + id + ".html");
        return o;
    }

    @Test
    public void topicFeedPagesByAnchorAndPullRefreshReloads() {
        // Four old items with times 1000 to 4000 ms join the 8 seed topics, making 12. The first
        // page holds 10, so one scroll to the footer loads the last 2. The oldest item, time 1000,
        // ends up at index 11.
        JsonArray feedSeed = server().store.array("homeFeed");
        List<JsonObject> added = new ArrayList<>();
        for (int i = 1; i <= 4; i++) added.add(feedItem(9000 + i, 1000L * i, "旧话题" + i));
        added.forEach(feedSeed::add);
        try {
            TabHomeActivity a = home(null);
            RecyclerView feed = a.findViewById(R.id.recylcler_view);
            GlobalListAdapter adapter = (GlobalListAdapter) feed.getAdapter();
            assertEquals(10, adapter.getDataCount());
            feed.smoothScrollToPosition(adapter.getItemCount() - 1);
            // The test continues only once the adapter holds all 12 items, which proves the second
            // page arrived.
            idleUntil("the second page", () -> adapter.getDataCount() == 12);
            assertEquals("旧话题1", adapter.getDataItem(11).getHomepageBean().title);
            // A further scroll to the footer must leave the count at 12 and show the no-more
            // panel, since the store has nothing left past the second page.
            feed.smoothScrollToPosition(adapter.getItemCount() - 1);
            settle();
            assertEquals(12, adapter.getDataCount());
            View footer = feed.getLayoutManager().findViewByPosition(adapter.getItemCount() - 1);
            assertEquals(View.VISIBLE, footer.findViewById(R.id.no_more_panel).getVisibility());

            // The new item is stamped a minute in the future, so it is the newest. After
            // startRefresh it must sit at index 0, and the list drops back to one page of 10.
            JsonObject fresh = feedItem(9100, System.currentTimeMillis() + 60000, "刚刚发布的话题");
            added.add(fresh);
            feedSeed.add(fresh);
            ((XRefreshView) a.findViewById(R.id.xrefresh_view)).startRefresh();
            idleUntil("the refreshed feed", () -> "刚刚发布的话题".equals(adapter.getDataItem(0).getHomepageBean().title));
            assertEquals(10, adapter.getDataCount());
        } finally {
            // Removes every added item, including the refreshed one, from the shared array, even
            // when an assertion failed. Gson matches by content, so the same objects are found.
            added.forEach(feedSeed::remove);
        }
    }

    @Test
    public void signedOutTheAddCardAndTheLotteryAskForLoginFirst() {
        // Signed out, the follow row holds only the add card. The add card, the lottery shortcut
        // and the lottery card at feed position 3 all route to login.
        TabHomeActivity a = home(null);
        ViewGroup follows = a.findViewById(R.id.follow_container);
        assertEquals("only the add card", 1, follows.getChildCount());
        follows.getChildAt(0).performClick();
        assertEquals("yuwan://user/login", nextRoute());
        click(a, "幸运大转盘");
        assertEquals("yuwan://user/login", nextRoute());
        RecyclerView feed = a.findViewById(R.id.recylcler_view);
        feed.scrollToPosition(3);
        settle();
        View lottery = feed.getLayoutManager().findViewByPosition(3);
        assertTrue(texts(lottery).contains("幸运大转盘：每日免费抽奖"));
        lottery.performClick();
        assertEquals("yuwan://user/login", nextRoute());

        // The user signs in while the activity stays open. The follow row then grows to two stars
        // plus the add card, 3 children, and the same lottery card view opens the web route.
        follower(1, 2);
        idleUntil("the followed stars", () -> follows.getChildCount() == 3);
        lottery.performClick();
        assertEquals("yuwan://web?url=" + Uri.encode("http://lottery.example/H5/draw/wheelDraw.html"), nextRoute());
    }

    @Test
    public void switcherSwapsTheHomeSquareBetweenStarsAndNewbieRooms() {
        TabHomeActivity a = home(null);
        // The switcher stays hidden until toggleSwitcher(true) is called.
        View switcher = a.findViewById(R.id.toolbar_switcher);
        assertEquals(View.GONE, switcher.getVisibility());
        a.toggleSwitcher(true);
        assertEquals(View.VISIBLE, switcher.getVisibility());

        // Switching to the newbie square replaces the HOME content with one row per live room in
        // the store. Tapping a room starts the newbie URI carrying the room as a serializable
        // extra.
        a.findViewById(R.id.switcher_newbie).performClick();
        settle();
        assertTrue(content(a, R.id.fragment_container) instanceof NewbiePinterestFragment);
        RecyclerView rooms = a.findViewById(R.id.recylcler_view);
        assertEquals(server().store.array("liveRooms").size(), ((GlobalListAdapter) rooms.getAdapter()).getDataCount());
        assertTrue(texts(rooms).contains("晓雨的小窝"));
        click(a, "晓雨的小窝");
        Intent newbie = nextStarted();
        assertEquals("yuwan://newbie", newbie.getDataString());
        assertNotNull(newbie.getSerializableExtra("extra_room"));

        // Switching back selects the star button and lists the stars again.
        a.findViewById(R.id.switcher_star).performClick();
        settle();
        assertTrue(content(a, R.id.fragment_container) instanceof StarPinterestFragment);
        assertTrue(a.findViewById(R.id.switcher_star).isSelected());
        List<String> stars = texts(a.findViewById(R.id.recylcler_view));
        assertTrue(stars.toString(), stars.contains("林晓雨") && stars.contains("陈一鸣"));

        // only the HOME tab has a square to switch
        a.findViewById(R.id.tab_news).performClick();
        settle();
        a.findViewById(R.id.switcher_newbie).performClick();
        settle();
        // Clicking the switcher while NEWS is showing must leave the news fragment in place, so
        // the square swap applies only under HOME.
        assertTrue(content(a, R.id.fragment_container) instanceof NewsMainFragment);
    }

    @Test
    public void newsTabShowsEachSectionAndOpensTheFullLists() {
        TabHomeActivity a = home("news");
        ViewGroup focus = a.findViewById(R.id.focus_container);
        // The focus row has one child per BANNER entity. The first opens an article route and the
        // second opens a web page through the encoded web route.
        assertEquals(groupSize("BANNER"), focus.getChildCount());
        focus.getChildAt(0).performClick();
        assertEquals("yuwan://detail/article/1", nextRoute());
        focus.getChildAt(1).performClick();
        assertEquals("yuwan://web?url=" + Uri.encode("http://www.app-site.example/activity/may.html"), nextRoute());
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.track_container)).getChildCount());
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.video_container_left)).getChildCount());
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.video_container_right)).getChildCount());
        List<String> shown = texts(a.findViewById(R.id.fragment_container));
        for (String t : new String[]{"《周末星期天》录制", "《夏夜晚风》MV", "无声的告白", "青春派", "林晓雨应援手幅"}) {
            assertTrue(t + " in " + shown, shown.contains(t));
        }
        // The reminder badge is hidden until an UnreadCountEvent with 3 shows "3". An event with 0
        // hides it again.
        assertEquals(View.GONE, a.findViewById(R.id.reminder).getVisibility());
        EventBus.getDefault().post(new UnreadCountEvent(3));
        assertEquals("3", ((TextView) a.findViewById(R.id.reminder)).getText().toString());
        EventBus.getDefault().post(new UnreadCountEvent(0));
        assertEquals(View.GONE, a.findViewById(R.id.reminder).getVisibility());
        // The message button inside the news fragment opens customer service. The test checks the
        // title that the chat library last received.
        content(a, R.id.fragment_container).getView().findViewById(R.id.message).performClick();
        settle();
        assertEquals(a.getString(R.string.customer_service_title), Unicorn.getLastTitle());

        // Each pair gives a view id name and the route its click must produce. The name doubles as
        // the assertion message and is resolved to an id at runtime through getIdentifier.
        String[][] panels = {{"more_video", "yuwan://list/video"}, {"more_star_work", "yuwan://list/star_work"},
                {"more_periphery", "yuwan://list/periphery"}, {"track_more", "yuwan://list/calendar"}, {"news_panel", "yuwan://list/news"}};
        for (String[] p : panels) {
            a.findViewById(a.getResources().getIdentifier(p[0], "id", a.getPackageName())).performClick();
            settle();
            assertEquals(p[0], p[1], nextRoute());
        }
        // The full news list opens in the container under the NEWS tab title. Its articles route
        // by id, and the other seeded headlines are on screen too.
        ContainerActivity news = list("yuwan://list/news");
        assertTrue(content(news, R.id.frame_container) instanceof StarNewsFragment);
        assertEquals(a.getString(R.string.tab_news), news.getToolbarTitleView().getText().toString());
        click(news, "陈一鸣新电影定档");
        assertEquals("yuwan://detail/article/18", nextRoute());
        assertTrue(texts(news.getWindow().getDecorView()).contains("林晓雨获年度金曲奖提名"));
    }

    /**
     * Returns the laid-out view for adapter position 0, or null when that row is not attached.
     */
    private static View firstCard(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recylcler_view);
        return rv.getLayoutManager().findViewByPosition(0);
    }

    @Test
    public void channelRoutesOpenTheirListsAndTheCardsTheirScreens() {
        // Each row gives a route suffix, the exact fragment class the container must hold
        // (compared with getClass, so subclasses do not match), and the string resource of the
        // toolbar title.
        Object[][] routes = {{"video", HomeVideoFragment.class, R.string.nav_video}, {"live", HomeLiveFragment.class, R.string.nav_live},
                {"calendar", HomeTrackFragment.class, R.string.home_title_calendar}, {"town", HomeTopicFragment.class, R.string.nav_topic},
                {"periphery", PeripheryPinterestFragment.class, R.string.title_periphery}, {"expected", ExpectedFragment.class, R.string.title_expected},
                {"topic", ShopTopicFragment.class, R.string.shop_title_topic}};
        for (Object[] r : routes) {
            ContainerActivity c = list("yuwan://list/" + r[0]);
            assertEquals(r[1], content(c, R.id.frame_container).getClass());
            assertEquals(c.getString((Integer) r[2]), c.getToolbarTitleView().getText().toString());
            // Some channels get one more check: a calendar entry opens calendar detail 7, the town
            // and topic lists open their first article, and the video list holds 2 items.
            if (r[0].equals("calendar")) {
                click(c, "《周末星期天》录制");
                assertEquals("yuwan://detail/calendar/7", nextRoute());
            } else if (r[0].equals("town")) {
                firstCard(c).performClick();
                assertEquals("yuwan://detail/article/19", nextRoute());
            } else if (r[0].equals("topic")) {
                firstCard(c).performClick();
                assertEquals("yuwan://detail/article/20", nextRoute());
            } else if (r[0].equals("video")) {
                assertEquals(2, ((GlobalListAdapter) ((RecyclerView) c.findViewById(R.id.recylcler_view)).getAdapter()).getDataCount());
            }
        }
        // An extra_title extra overrides the route's default toolbar title.
        Intent named = new Intent(Intent.ACTION_VIEW, Uri.parse("yuwan://list/expected")).putExtra("extra_title", "明星直播");
        assertEquals("明星直播", open(ContainerActivity.class, named).getToolbarTitleView().getText().toString());
    }

    @Test
    public void timelineShowsWhatTheFollowedStarsPublished() {
        // The user follows only star 2. The expected count is that star's published contents
        // capped at 10, one page. For example, 14 published items give 10, and 3 give 3.
        follower(2);
        ContainerActivity c = list("yuwan://list/dynamic");
        assertTrue(content(c, R.id.frame_container) instanceof HomeFollowFragment);
        RecyclerView rv = c.findViewById(R.id.recylcler_view);
        GlobalListAdapter adapter = (GlobalListAdapter) rv.getAdapter();
        int published = 0;
        for (JsonElement e : server().store.array("contents")) {
            if (e.getAsJsonObject().get("starId").getAsInt() == 2) published++;
        }
        assertEquals(Math.min(10, published), adapter.getDataCount());
        // Every loaded item must belong to star 2, so nothing from unfollowed stars leaks into the
        // timeline.
        for (int i = 0; i < adapter.getDataCount(); i++) {
            assertEquals(2, adapter.getDataItem(i).getContentBean().star.star.id);
        }
        assertTrue(texts(rv).contains("陈一鸣"));
        firstCard(c).performClick();
        assertTrue(nextRoute().startsWith("yuwan://star/2/"));
        // The follow-more prompt sits at the end of the list, so the test scrolls to the last
        // adapter position before clicking it.
        rv.scrollToPosition(adapter.getItemCount() - 1);
        settle();
        click(c, "关注更多达人");
        assertEquals("yuwan://stars", nextRoute());
    }

    @Test
    public void noFollowsShowsTheEmptyStateAndSignedOutTheFailure() {
        // Signed out, the timeline shows the load-failed text. A signed-in user with no follows
        // instead gets the status panel, with the list INVISIBLE rather than GONE.
        ContainerActivity out = list("yuwan://list/dynamic");
        assertTrue(texts(out.getWindow().getDecorView()).contains(out.getString(R.string.list_load_failed)));
        follower();
        ContainerActivity none = list("yuwan://list/dynamic");
        assertEquals(View.VISIBLE, none.findViewById(R.id.list_status_panel).getVisibility());
        assertEquals(View.INVISIBLE, none.findViewById(R.id.recylcler_view).getVisibility());
    }

    @Test
    public void videoMusicAndPeripheryCardsOpenTheirPageInTheWebScreen() {
        // The video card starts the web route carrying the int extra id 9. Opening WebActivity
        // with that same intent loads the decoded video URL into the WebView, read back through
        // the shadow.
        click(list("yuwan://list/video"), "《夏夜晚风》MV");
        Intent video = nextStarted();
        assertEquals("yuwan://web?url=" + Uri.encode("http://video.app-site.example/9.mp4"), video.getDataString());
        assertEquals(9, video.getIntExtra("extra_id", 0));
        WebActivity web = open(WebActivity.class, video);
        assertEquals("http://video.app-site.example/9.mp4", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Music cards for star 1 and periphery cards also route through the web screen, each with
        // its page URL encoded into the route.
        firstCard(list("yuwan://list/music/star/1")).performClick();
        assertEquals("yuwan://web?url=" + Uri.encode("http://music.app-site.example/song/8"), nextRoute());
        click(list("yuwan://list/periphery"), "林晓雨应援手幅");
        assertEquals("yuwan://web?url=" + Uri.encode("http://www.shop.example/item/11"), nextRoute());
    }
}
