package com.velsania.yuwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meelive.ingkee.sdk.plugin.InKeSdkPluginAPI;
import com.velsania.yuwan.activity.ContainerActivity;
import com.velsania.yuwan.activity.HomeActivity;
import com.velsania.yuwan.activity.PageActivity;
import com.velsania.yuwan.activity.SearchActivity;
import com.velsania.yuwan.activity.StarActivity;
import com.velsania.yuwan.activity.StarListActivity;
import com.velsania.yuwan.activity.TabHomeActivity;
import com.velsania.yuwan.adapter.GlobalListAdapter;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.server.Store;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Stars list and tags, search, a star's page, follows, social accounts, my follows, live rooms, newbie card. */
@RunWith(RobolectricTestRunner.class)
public class StarsTest extends AppTestBase {

    /** Starts the activity that the manifest maps the route (or intent) to, as the app's navigation does. */
    @SuppressWarnings("unchecked")
    private static <A extends Activity> A open(Intent intent) {
        // Looks up the activity the manifest maps this intent to. If nothing matches,
        // resolveActivity returns null and the call fails here. The class is loaded by name, so
        // the cast to A is unchecked: the caller's declared type must fit the manifest's activity,
        // or a ClassCastException appears where the result is assigned.
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        try {
            // setup() runs create, start, post-create, resume and visible, so the views and the
            // requests made on creation exist before the looper settles.
            A a = Robolectric.buildActivity((Class<A>) Class.forName(name), intent).setup().get();
            settle();
            return a;
        } catch (ClassNotFoundException e) {
            // A manifest entry whose class can't be loaded fails the test, with no checked
            // exception for the tests to declare.
            throw new AssertionError(e);
        }
    }

    private static <A extends Activity> A open(String route) {
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse(route)));
    }

    /**
     * Walks the subtree depth first and keeps the text of each shown TextView that isn't empty.
     * Blank labels drop out and the order follows the view tree, so a list filtered to one star
     * gives a one-item list.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // isShown also checks every ancestor, so text inside a hidden container is skipped even
        // when the child itself is VISIBLE.
        if (v.isShown() && v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static List<String> texts(Activity a, int id) {
        return texts(a.findViewById(id));
    }

    /**
     * Finds the view by its text and clicks it through AppSession, failing with the missing text
     * when nothing matches. It then settles, so whatever the click started has run before the next
     * check.
     */
    private static void click(View root, String text) {
        View v = AppSession.byText(root, text);
        assertNotNull("no view shows " + text, v);
        assertTrue(AppSession.clickUp(v));
        settle();
    }

    private static void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
    }

    /** A click, then the looper runs (ButterKnife's click listeners take one click per frame). */
    private static void tap(View v) {
        assertTrue(v.performClick());
        settle();
    }

    /** A toolbar menu item, clicked as its action view. */
    private static void menu(Activity a, int id) {
        // Goes through the view carrying the item's id, so the item must be laid out in the
        // toolbar for findViewById to reach it.
        tap(a.findViewById(id));
    }

    /**
     * Only the newest toast is read, so a check sees the latest message whatever came before it.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A new server user, signed in, with the given follows ("STAR", 1, "AUCTION", 1, ...). */
    private static Store.User fan(Object... follows) {
        // Puts the user straight into the server store, with no registration step. The phone
        // number comes from the id: id 5 gives "13610000005".
        Store store = server().store;
        Store.User u = new Store.User();
        u.id = store.nextId();
        u.telephone = "136" + (10000000 + u.id);
        u.password = "123456";
        u.nick = "星迷" + u.id;
        store.users.put(u.id, u);
        // Reads the arguments as type and id pairs, so they must alternate String and Integer.
        // Each record's time is now plus its index, so later pairs get later times and any
        // ordering by time follows the argument order.
        for (int i = 0; i < follows.length; i += 2) {
            JsonObject o = new JsonObject();
            o.addProperty("userId", u.id);
            o.addProperty("type", (String) follows[i]);
            o.addProperty("targetId", (Integer) follows[i + 1]);
            o.addProperty("time", System.currentTimeMillis() + i);
            store.array("subscriptions").add(o);
        }
        return signIn(u);
    }

    /**
     * Looks for an exact match of user, type and target id in the store itself, so it reports what
     * the server holds, not what any screen shows.
     */
    private static boolean follows(Store.User u, String type, int id) {
        for (com.google.gson.JsonElement e : server().store.array("subscriptions")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsInt() == u.id && o.get("type").getAsString().equals(type)
                    && o.get("targetId").getAsInt() == id) return true;
        }
        return false;
    }


    @Test
    public void starListShowsAllStarsThenFiltersByTag() {
        // The tag row fills asynchronously, so the test waits for all five tags. The first tag is
        // all stars, and it starts selected with the full list shown.
        StarListActivity a = open("yuwan://stars");
        ViewGroup tags = a.findViewById(R.id.tag_container);
        idleUntil("tags", () -> tags.getChildCount() == 5);
        assertEquals(a.getString(R.string.all_stars), ((TextView) tags.getChildAt(0)).getText());
        assertTrue(tags.getChildAt(0).isSelected());
        List<String> all = texts(a, R.id.frame_container);
        assertTrue(all.toString(), all.contains("林晓雨") && all.contains("陈一鸣") && all.contains("赵天宇"));

        // Picking the fifth tag moves the selection off the first and narrows the list to a single
        // star. Picking all stars again brings the full list back.
        click(tags, "新人");
        assertTrue(tags.getChildAt(4).isSelected());
        assertFalse(tags.getChildAt(0).isSelected());
        assertEquals("[赵天宇]", texts(a, R.id.frame_container).toString());

        click(tags, a.getString(R.string.all_stars));
        assertTrue(texts(a, R.id.frame_container).contains("陈一鸣"));
    }

    @Test
    public void menuSendsToLoginWithoutAuthElseToMyFollowsAndSearch() {
        StarListActivity a = open("yuwan://stars");
        // While signed out, the my-follow item routes to login. Once fan() has signed in, the same
        // item routes to the follow list.
        menu(a, R.id.my_follow);
        assertEquals("yuwan://user/login", nextRoute());
        fan();
        menu(a, R.id.my_follow);
        assertEquals("yuwan://list/myfollow", nextRoute());
        menu(a, R.id.search);
        assertEquals("yuwan://search", nextRoute());
    }


    /**
     * Sends a full key press, down then up, as a hardware Enter would. The input sees both events
     * before the looper settles.
     */
    private static void enter(EditText input) {
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
    }

    @Test
    public void typingSuggestsAndEnterShowsResults() {
        // Typing alone fills the suggestion box and leaves the results empty. Enter then hides the
        // suggestions as INVISIBLE, not GONE, and lists the matching star.
        SearchActivity a = open("yuwan://search");
        EditText input = a.findViewById(R.id.input_text);
        input.setText("Rain");
        settle();
        View suggest = a.findViewById(R.id.suggest_container);
        assertEquals(View.VISIBLE, suggest.getVisibility());
        assertTrue(texts(suggest).toString(), texts(suggest).contains("林晓雨"));
        assertTrue(texts(a, R.id.frame_container).isEmpty());

        enter(input);
        assertEquals(View.INVISIBLE, suggest.getVisibility());
        assertTrue(texts(a, R.id.frame_container).contains("林晓雨"));

        // New typing after a search drops the old results. A text that matches no star leaves the
        // suggestions without the earlier name.
        input.setText("没有这个人");
        settle();
        assertFalse(texts(suggest).contains("林晓雨"));
        assertTrue("typing clears the results", texts(a, R.id.frame_container).isEmpty());
    }

    @Test
    public void enterWithEmptyTextDoesNothingAndClearEmptiesTheInput() {
        SearchActivity a = open("yuwan://search");
        EditText input = a.findViewById(R.id.input_text);
        View clear = a.findViewById(R.id.clear_input);
        // The clear button stays hidden while the input is empty and shows once the input holds
        // text. Tapping it empties the input and hides it again.
        assertNotEquals(View.VISIBLE, clear.getVisibility());
        input.setText("陈");
        settle();
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        settle();
        assertEquals("", input.getText().toString());
        assertNotEquals(View.VISIBLE, clear.getVisibility());

        // Enter on an empty input starts no search: the suggestions stay visible and the results
        // stay empty. Cancel then finishes the screen.
        enter(input);
        assertEquals(View.VISIBLE, a.findViewById(R.id.suggest_container).getVisibility());
        assertTrue(texts(a, R.id.frame_container).isEmpty());
        tap(a.findViewById(R.id.cancel));
        assertTrue(a.isFinishing());
    }


    @Test
    public void starPageShowsProfileTabsAndWorksWithMore() {
        awaitAppToken();
        StarActivity a = open("yuwan://star/1");
        TextView fans = a.findViewById(R.id.fans_count);
        // The profile arrives asynchronously, and a non-empty fan count marks it as loaded. The
        // info area stays hidden until the expand button is tapped.
        idleUntil("profile", () -> fans.getText().length() > 0);
        assertTrue(texts(a, R.id.card_container).contains("林晓雨"));
        assertFalse(a.findViewById(R.id.expand_area).isShown());
        tap(a.findViewById(R.id.expand_button));
        List<String> info = texts(a, R.id.expand_area);
        assertTrue(info.toString(), info.contains("年度最佳新人") && info.contains("2019-12-20"));
        assertTrue(info.toString(), String.join("", info).contains("浙江音乐学院"));
        assertTrue(fans.getText().toString().startsWith("128"));

        ViewPager pager = a.findViewById(R.id.view_pager);
        idleUntil("tabs", () -> pager.getAdapter() != null);
        // The page has six tabs, with the works tab current first. For star 1 its card list holds
        // two entries, as the assertion message says.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        List<String> works = texts(shownPage(pager));
        assertTrue(works.toString(), works.contains("晓雨随笔"));
        // Searching inside the shown page keeps the lookup to the works tab's list rather than any
        // other page's.
        RecyclerView cards = shownPage(pager).findViewById(R.id.recylcler_view);
        assertEquals("text and music; no movie or TV works", 2, ((GlobalListAdapter) cards.getAdapter()).getDataCount());

        // The more link starts a list route filtered to star 1's text works. That list shows star
        // 1's entry and not another star's interview.
        click(pager, "更多");
        Intent more = nextStarted();
        assertEquals("yuwan://list/text/star/1", more.getDataString());
        ContainerActivity list = open(more);
        List<String> shown = texts(list, R.id.frame_container);
        assertTrue(shown.toString(), shown.contains("晓雨随笔"));
        assertFalse(shown.toString(), shown.contains("专访陈一鸣：演戏是一场修行"));
    }

    @Test
    public void tabInTheRouteOpensThatTabAndAnUnknownStarSaysSo() {
        awaitAppToken();
        // The trailing calendar segment selects tab 5, the sixth and last tab. The wait also
        // covers that tab's schedule arriving.
        StarActivity a = open("yuwan://star/1/calendar");
        ViewPager pager = a.findViewById(R.id.view_pager);
        idleUntil("the calendar tab", () -> pager.getAdapter() != null && pager.getCurrentItem() == 5
                && texts(shownPage(pager)).contains("杭州奥体中心体育馆"));
        assertEquals(a.getString(R.string.star_tab_calendar), pager.getAdapter().getPageTitle(5));

        // A star id the server doesn't know ends in the info-failed toast.
        open("yuwan://star/999");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.detail_toast_getinfo_failed), toast());
    }

    /**
     * Returns the page whose left edge sits at the pager's scroll offset, which is the page in
     * view. For example, with pages 1080 wide and the third one shown, scrollX is 2160 and the
     * child at left 2160 matches. If nothing matches, the pager itself is returned, so callers
     * then see every loaded page.
     */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        return pager;
    }


    @Test
    public void followAndUnfollowAStarFromItsPage() {
        // The home tab opens first so its follow row is already live when the follow happens. That
        // lets the test watch the row reload from one child to two.
        Store.User u = fan();
        TabHomeActivity home = homeTab();
        StarActivity a = open("yuwan://star/3");
        TextView follow = a.findViewById(R.id.follow_button);
        idleUntil("profile", () -> a.<TextView>findViewById(R.id.fans_count).getText().length() > 0);
        assertEquals(a.getString(R.string.follow), follow.getText().toString());
        ViewGroup followRow = home.findViewById(R.id.follow_container);
        idleUntil("the home follow row", () -> followRow.getChildCount() == 1);

        // Each tap toggles the follow. The first tap turns the button selected, relabels it
        // followed and writes a STAR 3 subscription on the server; the second tap takes them back.
        tap(follow);
        idleUntil("follow", () -> follow.isSelected());
        assertEquals(a.getString(R.string.followed), follow.getText().toString());
        assertTrue(follows(u, "STAR", 3));
        idleUntil("the home follow row reloads", () -> followRow.getChildCount() == 2);

        tap(follow);
        idleUntil("unfollow", () -> !follow.isSelected());
        assertFalse(follows(u, "STAR", 3));
    }

    private static TabHomeActivity homeTab() {
        // Marks the guide as shown, so opening home doesn't start the guide screen first.
        GlobalConfig.setKeyGuideShown(true);
        return open("yuwan://home/");
    }

    @Test
    public void followFailsWithAToastAndNeedsLogin() {
        StarActivity a = open("yuwan://star/3");
        TextView follow = a.findViewById(R.id.follow_button);
        idleUntil("profile", () -> a.<TextView>findViewById(R.id.fans_count).getText().length() > 0);
        // While signed out, follow only routes to login and changes nothing.
        tap(follow);
        assertEquals("yuwan://user/login", nextRoute());

        Store.User u = fan();
        // Drops the user's sessions on the server while the app keeps its sign-in, so the next
        // follow request is refused. The button keeps its follow text and no subscription is
        // written.
        server().store.sessions.values().removeIf(id -> id == u.id);
        tap(follow);
        idleUntil("the refusal", () -> a.getString(R.string.star_toast_follow_failed).equals(toast()));
        assertEquals(a.getString(R.string.follow), follow.getText().toString());
        assertFalse(follows(u, "STAR", 3));
    }

    @Test
    public void followButtonOnASearchSuggestion() {
        Store.User u = fan();
        SearchActivity a = open("yuwan://search");
        // Setting the text fills the suggestions. The follow button inside the suggestion row
        // follows star 4 and relabels itself followed.
        a.<EditText>findViewById(R.id.input_text).setText("王浩然");
        settle();
        View row = a.findViewById(R.id.suggest_container);
        click(row, a.getString(R.string.follow));
        assertTrue(follows(u, "STAR", 4));
        assertTrue(texts(row).contains(a.getString(R.string.followed)));
    }


    @Test
    public void socialAccountsOpenWeiboAppOrTheWeb() {
        // Star 1 has a bilibili address but no qq one, so its qq button is disabled, and tapping
        // it starts nothing.
        StarActivity a = open("yuwan://star/1");
        idleUntil("profile", () -> a.<TextView>findViewById(R.id.fans_count).getText().length() > 0);
        assertTrue(a.findViewById(R.id.bilibili).isEnabled());
        assertFalse("no qq address", a.findViewById(R.id.qq).isEnabled());

        // With no app registered for the sinaweibo scheme, the weibo button falls back to a web
        // page. That page carries the profile address in its url query parameter.
        tap(a.findViewById(R.id.weibo));
        Intent web = nextStarted();
        assertEquals("http://weibo.example/rainlin", Uri.parse(web.getDataString()).getQueryParameter("url"));
        tap(a.findViewById(R.id.bilibili));
        assertEquals("http://bilibili.example/rainlin", nextStarted().getData().getQueryParameter("url"));
        tap(a.findViewById(R.id.qq));
        assertNull(nextStarted());

        // Registering an activity for VIEW on the sinaweibo scheme makes resolution succeed. The
        // same tap then opens that scheme with the uid parameter.
        ComponentName weibo = new ComponentName("com.sina.weibo", "com.sina.weibo.UserInfoActivity");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(weibo);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("sinaweibo");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(weibo, filter);
        tap(a.findViewById(R.id.weibo));
        Uri app = nextStarted().getData();
        assertEquals("sinaweibo", app.getScheme());
        assertEquals("rainlin", app.getQueryParameter("uid"));

        // Star 3 has a qq address and no zhihu one, so each button's enabled state follows that
        // star's own data.
        StarActivity other = open("yuwan://star/3");
        idleUntil("profile", () -> other.findViewById(R.id.qq).isEnabled() && !other.findViewById(R.id.zhihu).isEnabled());
        tap(other.findViewById(R.id.qq));
        assertEquals("http://qzone.example/zihan", nextStarted().getData().getQueryParameter("url"));
        tap(other.findViewById(R.id.weixin));
        assertEquals("http://weixin.example/zihan", nextStarted().getData().getQueryParameter("url"));
    }


    @Test
    public void myFollowsManageAndBatchUnfollow() {
        // Seeds four follows across three types. The pager pages are stars at 0, crowdfunding at 1
        // and auctions at 2, which the later setCurrentItem calls rely on.
        Store.User u = fan("STAR", 1, "STAR", 2, "CROWDFUNDING", 1, "AUCTION", 1);
        ContainerActivity a = open("yuwan://list/myfollow");
        assertEquals(a.getString(R.string.title_my_follow), a.getToolbarTitleView().getText().toString());
        ViewPager pager = a.findViewById(R.id.view_pager);
        View stars = pager.getChildAt(0);
        assertTrue(texts(stars).contains("林晓雨") && texts(stars).contains("陈一鸣"));
        // The operate button is hidden outside manage mode. The manage item turns the mode on and
        // renames itself to finish.
        View operate = stars.findViewById(R.id.operate_button);
        assertFalse(operate.isShown());

        menu(a, R.id.manage);
        assertEquals(a.getString(R.string.menu_finish), a.getToolbar().getMenu().findItem(R.id.manage).getTitle().toString());
        assertTrue(operate.isShown());
        // The operate button stays disabled until a row is checked. findViewById reaches the first
        // row's choose area, and the checks below expect that row to be star 2, which leaves star
        // 1 first afterwards.
        assertFalse("nothing checked yet", operate.isEnabled());
        stars.findViewById(R.id.choose_area).performClick();
        assertTrue(operate.isEnabled());
        operate.performClick();
        // Waits on the server first, then settles so the list reloads. After the unfollow the page
        // leaves manage mode and the item reads manage again.
        idleUntil("the unfollow", () -> !follows(u, "STAR", 2));
        settle();
        assertTrue(follows(u, "STAR", 1));
        assertEquals("[林晓雨]", String.valueOf(texts(stars).subList(0, 1)));
        assertFalse(texts(stars).contains("陈一鸣"));
        assertFalse(operate.isShown());
        assertEquals(a.getString(R.string.menu_manage), a.getToolbar().getMenu().findItem(R.id.manage).getTitle().toString());

        // Manage mode is switched on the auctions page separately. Unfollowing there leaves the
        // crowdfunding follow in place.
        pager.setCurrentItem(2);
        settle();
        menu(a, R.id.manage);
        View auctions = pager.getChildAt(2);
        auctions.findViewById(R.id.choose_area).performClick();
        auctions.findViewById(R.id.operate_button).performClick();
        idleUntil("the auction unfollow", () -> !follows(u, "AUCTION", 1));
        assertTrue(follows(u, "CROWDFUNDING", 1));
    }

    @Test
    public void aRefusedBatchUnfollowToastsAndBrowseListsHaveNoManage() {
        Store.User u = fan("CROWDFUNDING", 1);
        ContainerActivity a = open("yuwan://list/myfollow");
        ViewPager pager = a.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        settle();
        menu(a, R.id.manage);
        View crowd = pager.getChildAt(1);
        crowd.findViewById(R.id.choose_area).performClick();
        // meanwhile the follow is gone on the server (fan() added it last)
        server().store.array("subscriptions").remove(server().store.array("subscriptions").size() - 1);
        assertFalse(follows(u, "CROWDFUNDING", 1));
        // The server refuses because the follow is already gone. The page shows the follow-failed
        // toast and stays in manage mode.
        crowd.findViewById(R.id.operate_button).performClick();
        idleUntil("the refusal", () -> a.getString(R.string.star_toast_follow_failed).equals(toast()));
        assertTrue("still in manage mode", crowd.findViewById(R.id.operate_button).isShown());

        ContainerActivity browse = open("yuwan://list/crowdfunding");
        // A crowdfunding list reached by its own route has no manage item, so findItem returns
        // null.
        assertNull("browsing has nothing to unfollow", browse.getToolbar().getMenu().findItem(R.id.manage));
    }


    @Test
    public void homeLiveAreaOpensTheRoomAndPagesFourAtATime() {
        // A signed-in fan is needed because entering a room hands the user's id to the plugin API
        // as uid.
        Store.User u = fan();
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        ViewGroup left = a.findViewById(R.id.live_container_left);
        // Rooms fill two columns, and the first page spreads these names across left and right.
        idleUntil("live rooms", () -> texts(left).contains("晓雨的小窝"));
        ViewGroup right = a.findViewById(R.id.live_container_right);
        assertTrue(texts(right).contains("新人小宇") && texts(right).contains("新人阿杰"));
        assertTrue(texts(left).contains("涵涵的直播间"));

        click(left, "晓雨的小窝");
        assertEquals("L90001", InKeSdkPluginAPI.getLastLiveId());
        assertEquals(String.valueOf(u.id), InKeSdkPluginAPI.getLastUserInfo().uid);

        // change_live loads the next page and replaces the left column's rooms. After a second
        // change the first room shows again, so paging comes back round to the start.
        tap(a.findViewById(R.id.change_live));
        assertTrue(texts(left).contains("天宇练歌房") && texts(left).contains("浩然聊电影"));
        assertFalse(texts(left).contains("晓雨的小窝"));
        click(right, "小鹿唱歌");
        assertEquals("L90007", InKeSdkPluginAPI.getLastLiveId());

        tap(a.findViewById(R.id.change_live));
        idleUntil("the next page", () -> texts(left).contains("晓雨的小窝"));
    }


    @Test
    public void newbieCardOpensTheStreamerPage() {
        TabHomeActivity home = homeTab();
        // The newbie switcher swaps the home row to newbie cards, which load asynchronously.
        home.findViewById(R.id.switcher_newbie).performClick();
        settle();
        idleUntil("newbie cards", () -> AppSession.byText(home.getWindow().getDecorView(), "新人阿杰") != null);
        click(home, "新人阿杰");
        Intent page = nextStarted();
        assertEquals("yuwan://newbie", page.getDataString());
        PageActivity a = open(page);
        List<String> shown = texts(a, R.id.frame_container);
        assertTrue(shown.toString(), shown.contains("新人阿杰") && shown.contains("武汉"));
        assertTrue(shown.contains(a.getString(R.string.room_notliving)));

        click(home, "晓雨的小窝");
        a = open(nextStarted());
        assertTrue(texts(a, R.id.frame_container).contains(a.getString(R.string.room_living)));
    }
}
