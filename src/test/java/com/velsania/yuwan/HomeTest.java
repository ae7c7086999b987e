package com.velsania.yuwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

import com.google.gson.JsonObject;
import com.velsania.yuwan.activity.ContainerActivity;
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
import com.velsania.yuwan.fragment.TabHomeFragment;
import com.velsania.yuwan.fragment.YouzanFragment;
import com.velsania.yuwan.server.Store;

import java.util.ArrayList;
import java.util.List;

import comhrsj.xrefreshview.XRefreshView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J15 (the five tabs), J20 (HOME feed), J21 (square switcher), J22 (NEWS tab), J23 (channel lists), J24 (timeline), J25 (web screen). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    private static TabHomeActivity home(String tab) {
        GlobalConfig.setKeyGuideShown(true);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("yuwan://home/"));
        if (tab != null) intent.putExtra("extra_tab", tab);
        TabHomeActivity a = Robolectric.buildActivity(TabHomeActivity.class, intent).setup().get();
        settle();
        return a;
    }

    private static <A extends Activity> A open(Class<A> cls, Intent intent) {
        A a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    private static ContainerActivity list(String route) {
        return open(ContainerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(route)));
    }

    private static Fragment content(FragmentActivity a, int container) {
        return a.getSupportFragmentManager().findFragmentById(container);
    }

    private static String title(TabHomeActivity a) {
        return a.getToolbarTitleView().getText().toString();
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.isShown() && v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static void click(Activity a, String text) {
        View v = AppSession.byText(a.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        assertTrue(AppSession.clickUp(v));
        settle();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String nextRoute() {
        Intent i = nextStarted();
        return i == null ? null : i.getDataString();
    }

    /** A new server user, signed in, following the given stars. */
    private static Store.User follower(int... starIds) {
        Store store = server().store;
        Store.User u = new Store.User();
        u.id = store.nextId();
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
        return signIn(u);
    }

    private static int groupSize(String type) {
        for (com.google.gson.JsonElement g : server().store.array("groups")) {
            JsonObject o = g.getAsJsonObject();
            if (o.get("type").getAsString().equals(type)) return o.getAsJsonArray("entities").size();
        }
        return 0;
    }

    @Test
    public void j15_eachTabSwapsItsFragmentTitleAndMenu() {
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
    }

    @Test
    public void j15_extraTabPicksTheFirstTabAndAnythingElseIsHome() {
        assertTrue(content(home("news"), R.id.fragment_container) instanceof NewsMainFragment);
        assertTrue(content(home("shop"), R.id.fragment_container) instanceof YouzanFragment);
        assertTrue(content(home("nonsense"), R.id.fragment_container) instanceof HomeFragment);
    }

    @Test
    public void j20_homeFeedShowsBannersStarsNavigationAndTopics() {
        follower(3);
        TabHomeActivity a = home(null);
        ViewPager banners = a.findViewById(R.id.view_pager);
        assertEquals(groupSize("SHOP_BANNER"), banners.getAdapter().getCount());
        ViewGroup follows = a.findViewById(R.id.follow_container);
        assertEquals("one followed star and the add card", 2, follows.getChildCount());
        List<String> shown = texts(a.findViewById(R.id.fragment_container));
        for (String t : new String[]{"林晓雨", "赵天宇", "明星同款T恤", "幸运大转盘", "林晓雨巡回演唱会杭州站开票"}) {
            assertTrue(t + " in " + shown, shown.contains(t));
        }
        RecyclerView feed = a.findViewById(R.id.recylcler_view);
        assertEquals("8 topics and the footer", 9, feed.getAdapter().getItemCount());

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
        assertEquals("7", nextStarted().getStringExtra("extra_id"));
        click(a, "幸运大转盘");
        assertEquals("yuwan://web?url=" + Uri.encode("http://lottery.app.example/H5/draw/wheelDraw.html"), nextRoute());
    }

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
    public void j20_topicFeedPagesByAnchorAndPullRefreshReloads() {
        com.google.gson.JsonArray feedSeed = server().store.array("homeFeed");
        List<JsonObject> added = new ArrayList<>();
        for (int i = 1; i <= 4; i++) added.add(feedItem(9000 + i, 1000L * i, "旧话题" + i));
        added.forEach(feedSeed::add);
        try {
            TabHomeActivity a = home(null);
            RecyclerView feed = a.findViewById(R.id.recylcler_view);
            GlobalListAdapter adapter = (GlobalListAdapter) feed.getAdapter();
            assertEquals(10, adapter.getDataCount());
            feed.smoothScrollToPosition(adapter.getItemCount() - 1);
            idleUntil("the second page", () -> adapter.getDataCount() == 12);
            assertEquals("旧话题1", adapter.getDataItem(11).getHomepageBean().title);
            feed.smoothScrollToPosition(adapter.getItemCount() - 1);
            settle();
            assertEquals(12, adapter.getDataCount());
            View footer = feed.getLayoutManager().findViewByPosition(adapter.getItemCount() - 1);
            assertEquals(View.VISIBLE, footer.findViewById(R.id.no_more_panel).getVisibility());

            JsonObject fresh = feedItem(9100, System.currentTimeMillis() + 60000, "刚刚发布的话题");
            added.add(fresh);
            feedSeed.add(fresh);
            ((XRefreshView) a.findViewById(R.id.xrefresh_view)).startRefresh();
            idleUntil("the refreshed feed", () -> "刚刚发布的话题".equals(adapter.getDataItem(0).getHomepageBean().title));
            assertEquals(10, adapter.getDataCount());
        } finally {
            added.forEach(feedSeed::remove);
        }
    }

    @Test
    public void j20_signedOutTheAddCardAndTheLotteryAskForLoginFirst() {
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

        follower(1, 2);
        idleUntil("the followed stars", () -> follows.getChildCount() == 3);
        lottery.performClick();
        assertEquals("yuwan://web?url=" + Uri.encode("http://lottery.example/H5/draw/wheelDraw.html"), nextRoute());
    }
}
