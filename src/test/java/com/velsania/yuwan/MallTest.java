/*
 * Robolectric tests that drive the app's mall screens, such as the activity tab, exchange store,
 * product detail, exchanges with shipping payment, order records, daily sign-in, prizes and
 * invitations, against the test server reached through server(). Each test usually makes a
 * signed-in user with freshUser, seeds or finds JSON rows in the server's Store, starts a screen,
 * clicks views by id or visible text, and then checks both the screen and the stored rows. Store
 * is shared mutable state, so rows are added or removed while holding the store's lock. A test
 * that replaces an endpoint with nw re-runs ShopApi's register in a finally block, so later tests
 * get the normal answers back. Started intents are read from the shadow application's queue one at
 * a time, so a test discards older intents before the click whose intent it checks.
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
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsania.yuwan.activity.DetailCardOrderActivity;
import com.velsania.yuwan.activity.DetailGoodActivity;
import com.velsania.yuwan.activity.DetailOrderActivity;
import com.velsania.yuwan.activity.ExchangeRecordActivity;
import com.velsania.yuwan.activity.ExchangeStoreActivity;
import com.velsania.yuwan.activity.ExchangeSuccessActivity;
import com.velsania.yuwan.activity.ReceivePrizesActivity;
import com.velsania.yuwan.activity.SignRewardActivity;
import com.velsania.yuwan.activity.TabHomeActivity;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.dialog.PayShippingDialog;
import com.velsania.yuwan.event.PaySuccessEvent;
import com.velsania.yuwan.fragment.ActivityFragment;
import com.velsania.yuwan.request.RequestCenter;
import com.velsania.yuwan.server.ApiServer;
import com.velsania.yuwan.server.Store;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The activity tab, lotteries, the exchange store, exchanges and their payment, exchange
 * orders, daily sign-in, prizes, collection and invitations.
 */
@RunWith(RobolectricTestRunner.class)
public class MallTest extends AppTestBase {

    /**
     * Every row that a test reads or seeds goes through this Store object, and the app's requests
     * are answered from the same object.
     */
    private static Store store() {
        return server().store;
    }

    /** A new server user, signed in as login leaves the app. */
    private static Store.User freshUser(int balance, boolean address) {
        // The app token is awaited before a user is made, so the sign-in below does not race the
        // token request.
        awaitAppToken();
        Store.User u = new Store.User();
        // Holding the store's lock makes the id allocation and the map insert one step for any
        // other code that synchronizes on the store.
        synchronized (store()) {
            u.id = store().nextId();
            // The phone number is derived from the id. For example, id 1005 gives "137" + 10001005
            // = "13710001005", so each user gets a distinct eleven-digit number while ids stay
            // below 90000000.
            u.telephone = "137" + (10000000 + u.id);
            u.balance = balance;
            // With an address, the user gets a deep copy of user 1000's address, so later edits to
            // one address never touch the other. User 1000 must exist in the seed, or get()
            // returns null and this throws.
            u.address = address ? store().users.get(1000).address.deepCopy() : null;
            store().users.put(u.id, u);
        }
        signIn(u);
        RequestCenter.requestUserFinanceBean();
        // The cached finance bean may still belong to a previous test's user. The wait ends only
        // once it carries this user's id, so callers can rely on GlobalConfig describing u.
        idleUntil("finance", () -> GlobalConfig.getUserFinanceBean() != null && GlobalConfig.getUserFinanceBean().user.id == u.id);
        return u;
    }

    /**
     * The text is parsed by Gson's lenient parser, which lets seeds use unquoted keys and single
     * quotes. The same object is appended and returned, so a test that edits the returned object
     * changes what the server answers.
     */
    private static JsonObject add(String array, String json) {
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        synchronized (store()) {
            store().array(array).add(o);
        }
        return o;
    }

    /**
     * Values are compared as strings, so find("products", "id", 9) matches a JSON number 9 or a
     * string "9". The first match wins, and null means there is no row.
     */
    private static JsonObject find(String array, String field, Object value) {
        for (JsonElement e : store().array(array)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(String.valueOf(value))) return o;
        }
        return null;
    }

    private static String str(JsonObject o, String field) {
        return o.get(field).getAsString();
    }

    /**
     * setup() runs create, start and resume. settle() then drains the work the screen queued, so
     * assertions see its first load.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    /**
     * Detail screens read the record to show from the "extra_id" string extra.
     */
    private static <T extends Activity> T start(Class<T> cls, String extraId) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("extra_id", extraId));
    }

    /**
     * The home screen is opened through its deep link, and "extra_tab" picks the tab, for example
     * "activity" or "me".
     */
    private static TabHomeActivity tab(String tab) {
        return start(TabHomeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("yuwan://home/")).putExtra("extra_tab", tab));
    }

    /**
     * Each call removes one intent from the queue and returns null when the queue is empty. Tests
     * call it once before a click to drop intents left over from earlier steps.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String nextClass() {
        return next().getComponent().getClassName();
    }

    /** The address a web screen was asked to load. */
    private static String nextWebUrl() {
        // Web screens are started with a data URI whose "url" query parameter holds the page
        // address. getQueryParameter returns it decoded.
        return Uri.parse(next().getDataString()).getQueryParameter("url");
    }

    /** Starts the activity that the next started intent names or resolves to. */
    @SuppressWarnings("unchecked")
    private static Activity followNext() throws Exception {
        Intent i = next();
        assertNotNull("an activity was started", i);
        // An explicit intent names its class directly. An implicit one, such as a deep link, is
        // resolved through the package manager to the activity its intent filter points at.
        String cls = i.getComponent() != null ? i.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, 0).activityInfo.name;
        // The started intent itself is passed on, so the new activity sees the same data URI and
        // extras the app sent.
        return start((Class<Activity>) Class.forName(cls), i);
    }

    private static void click(View root, String text) {
        // The view is found by its visible text. clickUp must report the click as handled, or the
        // test fails here instead of at a later, less clear assertion.
        View v = AppSession.byText(root, text);
        assertNotNull("view '" + text + "'", v);
        assertTrue("'" + text + "' is clickable", AppSession.clickUp(v));
        settle();
    }

    private static void click(Activity a, int id) {
        // performClick goes straight to the listener by id. An id missing from this screen throws
        // a NullPointerException rather than failing an assertion.
        a.findViewById(id).performClick();
        settle();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static Dialog dialog() {
        // Only the most recently created dialog is checked, so after a second dialog opens,
        // earlier ones are reached through variables the test kept.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("a dialog shows", d != null && d.isShowing());
        return d;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // The text of the latest toast on record is returned. If an action shows no toast, an
        // older toast's text comes back, which is why tests compare exact messages.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Calls a package-private member of the server stand-in (ShopApi.markPaid, an area's register). */
    private static void hook(String area, String method, Class<?>[] types, Object... args) throws Exception {
        // The class is looked up in the server package by its simple name, and the method by its
        // exact parameter types. invoke with a null target only works because these members are
        // static.
        java.lang.reflect.Method m = Class.forName("com.velsania.yuwan.server." + area).getDeclaredMethod(method, types);
        m.setAccessible(true);
        m.invoke(null, args);
    }

    // ---- the activity tab and its lotteries ----

    @Test
    public void activityTabListsLotteriesAndGoodsAndOpensTheStore() {
        freshUser(100, true);
        TabHomeActivity home = tab("activity");
        RecyclerView list = home.findViewById(R.id.mRecyclerView);
        // The outer list gets its two rows only after both sections have loaded. The extra settle
        // lets the nested lists lay out before their adapters are counted.
        idleUntil("both cards", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        settle();
        // One lottery row is expected for each seeded prize activity.
        assertEquals(store().array("prizeActivities").size(), ((RecyclerView) home.findViewById(R.id.mLotteryRecycler)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.mExchangeRecycler)).getAdapter().getItemCount()); // "everybody" goods
        click(home, R.id.mBtnMore);
        assertEquals(ExchangeStoreActivity.class.getName(), nextClass());
    }

    @Test
    public void activityTabShowsTheErrorAndRetries() throws Exception {
        awaitAppToken();
        // Replacing the queryPrizeActivity handler makes the server answer with an error body. The
        // screen should then show its loading view with the retry label.
        server().nw("queryPrizeActivity", req -> "{\"code\":9091,\"subCode\":10003,\"subMessage\":\"活动维护中\"}");
        TabHomeActivity home;
        // The try/finally puts the normal handlers back even when the wait times out, so other
        // tests are not left with the error answer.
        try {
            home = tab("activity");
            View loading = home.findViewById(R.id.mLoadingView);
            idleUntil("error state", () -> loading.getVisibility() == View.VISIBLE && AppSession.byText(loading, "重试") != null);
        } finally {
            hook("ShopApi", "register", new Class<?>[]{ApiServer.class}, server()); // its own answers again
        }
        // The retry is clicked only after the normal handler is back, so this second request
        // succeeds and the list fills with both rows.
        click(home.findViewById(R.id.mLoadingView), "重试");
        RecyclerView list = home.findViewById(R.id.mRecyclerView);
        idleUntil("list after retry", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void lotteryAsksForLoginThenOpensTheDrawPageWithTheUserAndShareMenu() throws Exception {
        awaitAppToken();
        // Signing out first makes the lottery tap hit the login gate.
        GlobalConfig.clearAuth();
        TabHomeActivity home = tab("activity");
        idleUntil("lottery rows", () -> home.findViewById(R.id.lottery_image) != null);
        // This drops intents queued while the home screen started, so the next read returns only
        // the tap's intent.
        next();
        click(home, R.id.lottery_image);
        assertEquals("yuwan://user/login", next().getDataString());

        Store.User u = freshUser(0, false);
        // The same screen, now with a signed-in user, opens the draw page instead of the login
        // link.
        click(home, R.id.lottery_image);
        Activity web = followNext();
        // The URL is the draw page plus the signed-in user's id and the lottery's id. For example,
        // user 1005 gives "...?userId=1005&id=1".
        assertEquals("http://lottery.app.example/H5/draw/shakeDraw.html?userId=" + u.id + "&id=1",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(web.getIntent().getBooleanExtra("extra_has_share_menu", false));
        // The share address carries only the lottery id, never the user's id.
        assertEquals("http://share.app-site.example/YvWanH5/draw/shakeDraw.html?id=1", web.getIntent().getStringExtra("extra_share_url"));
    }

    @Test
    public void withNoPrizeLoadedTheLotteryBannerOpensTheDrawPageOfWhoeverIsSignedIn() throws Exception {
        awaitAppToken();
        server().nw("queryPrizeActivity", req -> "{\"code\":9091,\"subCode\":10003,\"subMessage\":\"活动维护中\"}");
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.setTheme(R.style.AppTheme);
            // The fragment is hosted alone in a plain FragmentActivity, and commitNow attaches it
            // before the next line. Because the prize request fails, no lottery is ever loaded.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ActivityFragment()).commitNow();
            settle();
            for (int i = 0; i < 2; i++) { // a second user signs in on the same screen
                Store.User u = freshUser(0, false);
                click(host, R.id.lottery_container);
                // With no lottery loaded, the URL ends right after userId with no "&id=". Because
                // the id changes each round, the fragment must read the signed-in user when
                // tapped, not when it first loaded.
                assertTrue(nextWebUrl().endsWith("/draw/shakeDraw.html?userId=" + u.id));
            }
        } finally {
            hook("ShopApi", "register", new Class<?>[]{ApiServer.class}, server());
        }
    }

    // ---- the exchange store ----

    @Test
    public void storeFiltersByTypeAndLetterAndLoadsMorePages() {
        awaitAppToken();
        ExchangeStoreActivity a = start(ExchangeStoreActivity.class, new Intent());
        RecyclerView products = a.findViewById(R.id.mRecyclerProduct);
        idleUntil("first page", () -> products.getAdapter() != null);
        FlexboxLayout chips = a.findViewById(R.id.mFlexboxLayout);
        // One filter chip is shown for each seeded product type.
        assertEquals(store().array("productTypes").size(), chips.getChildCount());
        // The first page holds ten products.
        assertEquals(10, products.getAdapter().getItemCount());
        assertTrue("the first page is laid out", products.getChildCount() > 0);

        click(a, R.id.mTextReleaseHint); // the footer's "load more"
        // One "load more" brings the count to every seeded product. This holds only while the seed
        // fits in two pages.
        assertEquals(store().array("products").size(), products.getAdapter().getItemCount());

        click(root(a), "数码");
        // Choosing a type chip reloads the list with only that type's products, three in the seed.
        assertEquals(3, products.getAdapter().getItemCount());
        assertTrue("a new type's page is laid out", products.getChildCount() > 0);
        // The letter index is hidden while a single type is selected and comes back under "all".
        assertEquals(View.GONE, a.findViewById(R.id.mRecyclerCharIndex).getVisibility());
        // Chip 0 is the "all" chip, so the selected type chip sits at index 1.
        assertTrue(chips.getChildAt(1).isSelected());

        click(root(a), "全部");
        RecyclerView index = a.findViewById(R.id.mRecyclerCharIndex);
        assertEquals(View.VISIBLE, index.getVisibility());
        // Letter cells with no product starting with that letter are disabled.
        assertFalse("no product starts with A", AppSession.byText(index, "A").isEnabled());
        click(index, "C");
        // Tapping letter C leaves a single product, the power bank row that is checked next.
        assertEquals(1, products.getAdapter().getItemCount());
        assertNotNull(AppSession.byText(products, "充电宝"));
    }

    @Test
    public void storeMenuOpensRecordsAndCollectionOnlyWhenSignedIn() {
        awaitAppToken();
        GlobalConfig.clearAuth();
        ExchangeStoreActivity a = start(ExchangeStoreActivity.class, new Intent());
        // The order menu item opens a popup holding the records and collection entries.
        shadowOf(a).clickMenuItem(R.id.order);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.mLinearOrder).performClick();
        assertEquals("yuwan://user/login", next().getDataString());
        // When signed out, the records entry sends the user to login and leaves the popup open.
        assertTrue("the popup stays", popup.isShowing());

        freshUser(0, false);
        popup.getContentView().findViewById(R.id.mLinearOrder).performClick();
        assertEquals(ExchangeRecordActivity.class.getName(), nextClass());
        // When signed in, the same entry opens the exchange records and closes the popup.
        assertFalse(popup.isShowing());
        shadowOf(a).clickMenuItem(R.id.order);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.mLinearCollect).performClick();
        assertEquals("yuwan://list/mycollect", next().getDataString());
    }

    // ---- product detail, collect, my collection ----

    @Test
    public void productDetailShowsStockAndASoldOutProductCannotBeExchanged() {
        freshUser(1000, true);
        DetailGoodActivity a = start(DetailGoodActivity.class, "1");
        idleUntil("detail", () -> text(a, R.id.title).equals("蓝牙耳机"));
        // The price is shown with two decimals.
        assertEquals("300.00", text(a, R.id.price));
        // The stock text is built from the product's remain field, so the expectation follows the
        // seed.
        assertEquals("库存" + find("products", "id", 1).get("remain").getAsInt() + "件", text(a, R.id.inventory));
        assertNotNull(AppSession.byText(a.findViewById(R.id.goods_detail), "无线蓝牙耳机，续航12小时。"));

        DetailGoodActivity soldOut = start(DetailGoodActivity.class, "6");
        idleUntil("detail", () -> text(soldOut, R.id.title).equals("电影兑换券"));
        // Product 6 is expected to be sold out, so its exchange button is disabled and shows the
        // sold-out label instead.
        assertFalse(soldOut.findViewById(R.id.exchange_button).isEnabled());
        assertEquals("已售罄", text(soldOut, R.id.exchange_button));
    }

    @Test
    public void collectShowsInMyCollectionAndUncollectRemovesIt() throws Exception {
        awaitAppToken();
        GlobalConfig.clearAuth();
        DetailGoodActivity a = start(DetailGoodActivity.class, "2");
        idleUntil("detail", () -> text(a, R.id.title).equals("充电宝"));
        // This drops earlier intents before the signed-out collect tap, which should send the user
        // to login.
        next();
        click(a, R.id.collect_button);
        assertEquals("yuwan://user/login", next().getDataString());

        Store.User u = freshUser(0, false);
        click(a, R.id.collect_button);
        // The label flips to "collected" once the server accepts, and the favorites array must
        // then hold a row for this user and product 2.
        idleUntil("collected", () -> text(a, R.id.collect_text).equals("已收藏"));
        assertNotNull(mine(u, 2));

        // The collection screen is opened through its deep link. followNext resolves the link to
        // its activity.
        a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("yuwan://list/mycollect")));
        Activity collection = followNext();
        idleUntil("my collection", () -> AppSession.byText(root(collection), "充电宝") != null);
        click(root(collection), "充电宝");
        // Tapping a collected item opens its detail with the product id in "extra_id".
        assertEquals("2", next().getStringExtra("extra_id"));

        click(a, R.id.collect_button);
        idleUntil("uncollected", () -> text(a, R.id.collect_text).equals("收藏"));
        assertNull(mine(u, 2));

        // collected elsewhere and removed again: this screen still offers "uncollect", the server refuses
        click(a, R.id.collect_button);
        idleUntil("collected", () -> text(a, R.id.collect_text).equals("已收藏"));
        // The row is removed behind the screen's back, so the label still says collected while the
        // server no longer has the favorite.
        synchronized (store()) {
            store().array("favorites").remove(mine(u, 2));
        }
        click(a, R.id.collect_button);
        // The server refuses the uncollect, and the screen shows the failure toast.
        assertEquals("关注失败", toast());
    }

    /**
     * Scans the favorites for the row with this user's id as userId and the product as targetId,
     * under the store lock. It returns null when there is none.
     */
    private static JsonObject mine(Store.User u, int productId) {
        synchronized (store()) {
            for (JsonElement e : store().array("favorites")) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("userId").getAsInt() == u.id && f.get("targetId").getAsInt() == productId) return f;
            }
        }
        return null;
    }

    // ---- exchanges and the shipping fee ----

    /** From the product detail through the exchange button to the screen yuwan://lao/exchange opens. */
    private static Activity exchangePage(String productId) throws Exception {
        DetailGoodActivity d = start(DetailGoodActivity.class, productId);
        // A non-empty title means the product has loaded, so the exchange button acts on real
        // data.
        idleUntil("detail", () -> !text(d, R.id.title).isEmpty());
        next();
        click(d, R.id.exchange_button);
        Activity page = followNext();
        assertEquals("yuwan://lao/exchange", page.getIntent().getDataString());
        return page;
    }

    @Test
    public void exchangeWithoutFreightOpensTheSuccessPageAndTheOrder() throws Exception {
        Store.User u = freshUser(100, true);
        Activity page = exchangePage("9");
        // The page shows the user's saved address, copied from user 1000.
        assertTrue(text(page, R.id.address).endsWith("科技园1号"));
        click(page, R.id.exchange_button);
        // A balance of 100 ends at 40, so product 9 costs 60 and has no freight, which lets the
        // order be paid at once.
        assertEquals(40, u.balance);
        JsonObject order = find("productOrders", "userId", u.id);
        assertEquals("PAYED", str(order, "status"));
        // The order stores a copy of the address that was shown, under addressBean.
        assertEquals("张三", order.getAsJsonObject("addressBean").get("name").getAsString());

        Activity success = followNext();
        assertEquals(ExchangeSuccessActivity.class, success.getClass());
        click(success, R.id.mTextGo);
        Intent detail = next();
        assertEquals(DetailOrderActivity.class.getName(), detail.getComponent().getClassName());
        // The success page's button opens the order detail for the order just made.
        assertEquals(str(order, "id"), detail.getStringExtra("extra_id"));
    }

    @Test
    public void exchangeChecksAddressBalanceAndTheServersAnswer() throws Exception {
        freshUser(500, false);
        Activity page = exchangePage("9");
        // Without an address, the page shows its address input, and the exchange is refused
        // locally with a toast.
        assertEquals(View.VISIBLE, page.findViewById(R.id.input_address).getVisibility());
        click(page, R.id.exchange_button);
        assertEquals("请先填写收货地址", toast());

        Store.User poor = freshUser(50, true);
        // A balance of 50 is below product 9's price of 60, so the button is disabled before any
        // request.
        assertFalse(exchangePage("9").findViewById(R.id.exchange_button).isEnabled());

        // The store's user object is raised directly, and the next exchange page reads the new
        // balance from the server.
        poor.balance = 500;
        Activity refused = exchangePage("9");
        synchronized (store()) {
            // The stock drops to 0 only after the page has rendered, so the client still allows
            // the tap and only the server refuses it.
            find("products", "id", 9).addProperty("remain", 0);
        }
        try {
            click(refused, R.id.exchange_button);
            assertEquals("商品库存不足", toast());
            assertNull(find("productOrders", "userId", poor.id));
        } finally {
            // The stock is put back to 60 so later tests can still exchange product 9.
            find("products", "id", 9).addProperty("remain", 60);
        }
    }

    @Test
    public void shippingFeeStaysUnpaidWithBothPayChannelsUntilThePaymentGoesThrough() throws Exception {
        Store.User u = freshUser(1000, true);
        Activity page = exchangePage("1");
        click(page, R.id.exchange_button);
        // Product 1 carries freight, so the exchange opens the shipping-fee dialog instead of the
        // success page.
        Dialog pay = dialog();
        assertEquals("¥10", text(pay, R.id.mTextCount));
        JsonObject order = find("productOrders", "userId", u.id);
        // The order already exists but stays WAIT_PAY until the freight is paid.
        assertEquals("WAIT_PAY", str(order, "status"));

        pay.findViewById(R.id.mBtnPay).performClick();
        idleUntil("alipay answer", () -> "支付失败".equals(toast()));
        // The charge order is keyed by orderNO, which equals the product order's orderNo.
        JsonObject charge = find("chargeOrders", "orderNO", str(order, "orderNo"));
        // The default channel reports failure in this test, and the charge stays unpaid.
        assertFalse(charge.get("payStatus").getAsBoolean());

        pay.findViewById(R.id.mRelateSwitch).performClick();
        // Opening the switcher and picking the second channel changes the label and the payType
        // sent with the next charge.
        pay.findViewById(R.id.mLinearWechat).performClick();
        assertEquals("微信", text(pay, R.id.mBtnSwitchPayType));
        pay.findViewById(R.id.mBtnPay).performClick();
        settle();
        assertEquals("WEI_XIN", str(charge, "payType"));
        // The second channel starts no activity and gives no answer, so the order is still
        // waiting.
        assertNull("WeChat Pay reports nothing back", next());
        assertEquals("WAIT_PAY", str(order, "status"));

        // the payment went through (as WeChat Pay's answer would tell): the order is confirmed with the server
        hook("ShopApi", "markPaid", new Class<?>[]{ApiServer.class, String.class}, server(), str(order, "orderNo"));
        EventBus.getDefault().post(new PaySuccessEvent());
        // After the success event, the page checks the order again, finishes once it is paid, and
        // opens the success page tagged "OTHERS".
        idleUntil("success page", () -> page.isFinishing());
        Intent success = next();
        assertEquals(ExchangeSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("OTHERS", success.getStringExtra("extra_tag"));
        assertEquals("PAYED", str(order, "status"));
    }

    @Test
    public void payingForAnUnknownOrderReportsThatNoPayOrderCame() {
        freshUser(0, true);
        // The dialog needs an activity as its host. An exchange store screen serves, since only
        // the dialog's pay request matters here.
        PayShippingDialog pay = new PayShippingDialog(start(ExchangeStoreActivity.class, new Intent()));
        pay.setOrderNo("P-none");
        pay.show();
        pay.findViewById(R.id.mBtnPay).performClick();
        // The server has no order "P-none", so no payment order comes back, and the dialog reports
        // that in a toast.
        idleUntil("toast", () -> "获取支付订单失败".equals(toast()));
    }

    @Test
    public void cardExchangeNeedsNoAddressAndHandsOutTheCode() throws Exception {
        Store.User u = freshUser(200, false);
        Activity page = exchangePage("4");
        // Card products use a separate exchange fragment, which asks for no address.
        assertEquals("CardExchangeFragment", ((FragmentActivity) page)
                .getSupportFragmentManager().findFragmentById(R.id.frame_container).getClass().getSimpleName());
        click(page, R.id.exchange_button);
        JsonObject order = find("productOrders", "userId", u.id);
        // Card orders go straight to PULL_DOWN, with a code page link in h5Url.
        assertEquals("PULL_DOWN", str(order, "status"));
        assertTrue(str(order, "h5Url").contains("code="));
        // A balance of 200 ends at 80, so product 4 costs 120.
        assertEquals(80, u.balance);
        Activity success = followNext();
        // The success page is tagged "CARD", so its button leads to the card order detail instead
        // of the order detail.
        assertEquals("CARD", success.getIntent().getStringExtra("extra_tag"));
        click(success, R.id.mTextGo);
        Activity detail = followNext();
        assertEquals(DetailCardOrderActivity.class, detail.getClass());
        idleUntil("detail", () -> text(detail, R.id.order_id).equals("订单编号：" + str(order, "orderNo")));
        assertEquals("已发放", text(detail, R.id.status));
        assertTrue("customer service", detail.findViewById(R.id.customer_service).hasOnClickListeners());
    }

    // ---- exchange records and order detail ----

    private static JsonObject order(Store.User u, String type, String status, String name) {
        // The id comes from the store's counter, and orderNo, h5Url and postId are derived from
        // it. For example, id 1020 gives orderNo "P1020" and postId "SF1020". The price is 60 per
        // item with one item and no freight, and the row is returned as stored so tests can edit
        // it.
        int id = store().nextId();
        return add("productOrders", "{id:" + id + ",orderNo:'P" + id + "',userId:" + u.id + ",productId:1,type:'" + type
                + "',name:'" + name + "',cover:{url:'http://image.cdn.example/x.png',width:1,height:1},price:60,buyCount:1,"
                + "freight:0,time:'2024-05-01 10:30:00',payTime:'2024-05-01 10:30:00',status:'" + status + "',h5Url:'http://h5.example/c" + id
                + "',addressBean:{name:'李四',telephone:'1',province:'P',city:'C',county:'X',detail:'D'},expressConfig:{postId:'SF" + id + "'}}");
    }

    @Test
    public void exchangeRecordsOpenTheDetailThatFitsEachOrder() throws Exception {
        Store.User u = freshUser(0, false);
        JsonObject other = order(u, "OTHERS", "SEND", "实物订单");
        JsonObject card = order(u, "CARD", "UN_PULLDOWN", "待发卡");
        JsonObject code = order(u, "CARD", "PULL_DOWN", "已发卡");
        ExchangeRecordActivity a = start(ExchangeRecordActivity.class, new Intent());
        idleUntil("records", () -> AppSession.byText(root(a), "实物订单") != null);
        click(root(a), "实物订单");
        // A physical order opens its detail with the order id.
        assertEquals(str(other, "id"), next().getStringExtra("extra_id"));
        click(root(a), "待发卡");
        Intent i = next();
        // A card that is not issued yet opens the card order detail.
        assertEquals(DetailCardOrderActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(str(card, "id"), i.getStringExtra("extra_id"));
        // The quantity is raised after the list has loaded, so only the detail opened next shows
        // it.
        card.addProperty("buyCount", 3);
        Activity cardDetail = start(DetailCardOrderActivity.class, str(card, "id"));
        idleUntil("card detail", () -> text(cardDetail, R.id.cost).equals("180.00")); // three at 60
        click(root(a), "已发卡");
        // An issued card opens its code page in a web screen, with no detail screen in between.
        assertEquals(str(code, "h5Url"), nextWebUrl());
    }

    @Test
    public void orderDetailTracksTheParcelConfirmsReceiptAndDeletes() throws Exception {
        Store.User u = freshUser(0, false);
        JsonObject sent = order(u, "OTHERS", "SEND", "在路上");
        sent.addProperty("buyCount", 2);
        DetailOrderActivity a = start(DetailOrderActivity.class, str(sent, "id"));
        // A SEND order shows "confirm receipt" on the right button once loaded.
        idleUntil("detail", () -> text(a, R.id.mBtnRight).equals("确认收货"));
        assertEquals("李四", text(a, R.id.name));
        // Cost is price times quantity, here 2 × 60 = 120.00.
        assertEquals("120.00", text(a, R.id.cost)); // two at 60
        // The tracking address ends with the order's postId, which the order helper derives from
        // the order id.
        String track = "https://m.kuaidi100.com/index_all.html?type=&postid=" + sent.getAsJsonObject("expressConfig").get("postId").getAsString();
        for (int id : new int[]{R.id.mBtnCenter, R.id.express_panel}) {
            click(a, id);
            assertEquals(track, nextWebUrl());
        }
        assertTrue("customer service", a.findViewById(R.id.customer_service).hasOnClickListeners());
        click(a, R.id.mBtnRight);
        // Confirming receipt moves the stored order to FINISH and closes the screen.
        assertEquals("FINISH", str(sent, "status"));
        assertTrue(a.isFinishing());

        DetailOrderActivity done = start(DetailOrderActivity.class, str(sent, "id"));
        // A finished order shows delete on the centre button, and tracking moves to the right
        // button.
        idleUntil("detail", () -> text(done, R.id.mBtnCenter).equals("删除订单"));
        for (int id : new int[]{R.id.mBtnRight, R.id.express_panel}) { // a finished order is still tracked
            click(done, id);
            assertEquals(track, nextWebUrl());
        }
        click(done, R.id.mBtnCenter);
        assertEquals("删除订单成功", toast());
        // Deleting removes the row from productOrders entirely.
        assertNull(find("productOrders", "id", str(sent, "id")));

        // a deleted order: the detail shows the server's message
        start(DetailOrderActivity.class, str(sent, "id"));
        // The server answers a missing order with a message, and the detail shows it as a toast.
        assertEquals("订单不存在", toast());

        // a server fault answers with no body: the screen stays up
        server().nw("getProductOrder", req -> { throw new IllegalStateException("down"); });
        try {
            DetailOrderActivity failed = start(DetailOrderActivity.class, str(sent, "id"));
            assertFalse(failed.isFinishing());
        } finally {
            hook("ShopApi", "register", new Class<?>[]{ApiServer.class}, server());
        }
    }

    // ---- daily sign-in and prizes ----

    @Test
    public void dailySignInFromTheMeTabGivesTheDaysReward() {
        Store.User u = freshUser(10, false);
        TabHomeActivity home = tab("me");
        // The sign button is a field of the home screen. It becomes visible once the me tab has
        // loaded the user.
        idleUntil("sign button", () -> home.mBtnSign.getVisibility() == View.VISIBLE);
        home.mBtnSign.performClick();
        settle();
        Dialog sign = dialog();
        idleUntil("days", () -> AppSession.byText(sign.getWindow().getDecorView(), "第7天") != null);
        assertEquals("已累计签到0天", text(sign, R.id.mTextHint));
        // Only today's cell signs in. Tapping another day leaves the dialog up and does nothing.
        click(sign.getWindow().getDecorView(), "第2天"); // not today's cell
        assertTrue(sign.isShowing());
        click(sign.getWindow().getDecorView(), "第1天");
        idleUntil("success dialog", () -> ShadowDialog.getLatestDialog() != sign);
        assertEquals("5个丸子", text(dialog(), R.id.mTextRewardName));
        // The first day's reward of 5 raises the balance from 10 to 15, and today's date is stored
        // as the last sign-in.
        assertEquals(15, u.balance);
        assertEquals(store().today().toString(), u.lastSignDate);

        sign.show();
        // Showing the same dialog again reloads the status, now one day, and disables the sign
        // button.
        idleUntil("signed", () -> "已累计签到1天".equals(text(sign, R.id.mTextHint)));
        assertEquals("已签到", text(sign, R.id.mBtnSign));
        assertFalse(sign.findViewById(R.id.mBtnSign).isEnabled());
        sign.findViewById(R.id.mBtnGif).performClick();
        // The gift button opens the list of sign-in rewards.
        assertEquals(SignRewardActivity.class.getName(), nextClass());

        // the 7th day in a row gives a physical prize, claimed from the success dialog
        Store.User b = freshUser(0, true);
        b.signStreak = 6;
        // A streak of six that ended yesterday makes today the seventh day in a row.
        b.lastSignDate = store().today().minusDays(1).toString();
        // The same dialog object is shown again and now loads the status of b, who is signed in.
        sign.show();
        idleUntil("6 days", () -> "已累计签到6天".equals(text(sign, R.id.mTextHint)));
        click(sign.getWindow().getDecorView(), "第7天");
        idleUntil("success dialog", () -> ShadowDialog.getLatestDialog() != sign);
        assertEquals("马上领取", text(dialog(), R.id.mBtnConfirm));
        dialog().findViewById(R.id.mBtnConfirm).performClick();
        JsonObject prize = find("signOrders", "userId", b.id);
        // The claim screen takes the sign order id followed by "Sign", which tells it to read from
        // signOrders.
        assertEquals(str(prize, "id") + "Sign", next().getStringExtra("extra_id"));
    }

    @Test
    public void signRewardsLeadToCodePageNoticesOrTheClaimScreen() {
        Store.User u = freshUser(0, true);
        // This shared prefix is left open, and each add below closes it with its own id, type,
        // name and status.
        String row = "{userId:" + u.id + ",cover:'sign/x.png',time:'2024-05-07 09:12:30',h5URL:'http://h5.example/code'";
        JsonObject pillow = add("signOrders", row + ",id:" + store().nextId() + ",type:'OTHERS',name:'抱枕',status:'UN_PULLDOWN'}");
        add("signOrders", row + ",id:" + store().nextId() + ",type:'OTHERS',name:'水杯',status:'PULL_DOWN'}");
        add("signOrders", row + ",id:" + store().nextId() + ",type:'CARD',name:'周卡',status:'PULL_DOWN'}");
        add("signOrders", row + ",id:" + store().nextId() + ",type:'CARD',name:'月卡',status:'UN_PULLDOWN'}");
        SignRewardActivity a = start(SignRewardActivity.class, new Intent());
        idleUntil("prizes", () -> AppSession.byText(root(a), "月卡") != null);
        // The unclaimed physical prize is labelled as waiting to be claimed.
        assertNotNull(AppSession.byText(root(a), "待领取"));
        click(root(a), "周卡");
        // An issued card opens its code page from h5URL.
        assertEquals("http://h5.example/code", nextWebUrl());
        click(root(a), "月卡");
        // An unissued card only shows a toast about the redemption code.
        assertTrue(toast().contains("兑换码"));
        click(root(a), "水杯");
        // A physical prize that is already claimed only shows a toast.
        assertTrue(toast().contains("实物"));
        click(root(a), "抱枕");
        // An unclaimed physical prize opens the claim screen for that sign order.
        Intent claim = next();
        assertEquals(ReceivePrizesActivity.class.getName(), claim.getComponent().getClassName());
        assertEquals(str(pillow, "id") + "Sign", claim.getStringExtra("extra_id"));
    }

    @Test
    public void physicalPrizesAreClaimedWithTheAddressAndNotWithout() {
        Store.User u = freshUser(0, false);
        JsonObject prize = add("signOrders", "{id:" + store().nextId() + ",userId:" + u.id
                + ",type:'OTHERS',name:'抱枕',cover:'sign/x.png',time:'2024-05-07 09:12:30',status:'UN_PULLDOWN'}");
        ReceivePrizesActivity a = start(ReceivePrizesActivity.class, str(prize, "id") + "Sign");
        idleUntil("prize", () -> text(a, R.id.title).equals("抱枕"));
        click(a, R.id.btn_exchange);
        assertEquals("请完善地址信息之后再领取！", toast());
        // Without an address, the claim is refused with a toast, and the row stays UN_PULLDOWN.
        assertEquals("UN_PULLDOWN", str(prize, "status"));

        // This signs in a user who has the copied address, so the next claim can go through.
        freshUser(0, true);
        ReceivePrizesActivity b = start(ReceivePrizesActivity.class, str(prize, "id") + "Sign");
        click(b, R.id.btn_exchange);
        assertEquals("PULL_DOWN", str(prize, "status"));
        // The claimed row stores the address that was used, here the copied one ending in 科技园1号.
        assertEquals("科技园1号", prize.getAsJsonObject("address").get("detail").getAsString());

        // a lottery prize, from the lottery page ("<id>WebView")
        JsonObject won = add("prizeOrders", "{id:" + store().nextId() + ",userId:" + u.id
                + ",type:'OTHERS',title:'签名照',cover:'http://image.cdn.example/p.png',status:'UN_PULLDOWN'}");
        // The "WebView" suffix makes the claim screen read from prizeOrders, where the name field
        // is title.
        ReceivePrizesActivity c = start(ReceivePrizesActivity.class, str(won, "id") + "WebView");
        idleUntil("prize", () -> text(c, R.id.title).equals("签名照"));
        click(c, R.id.btn_exchange);
        assertEquals("PULL_DOWN", str(won, "status"));
        // After a successful claim, the screen shows its success area.
        assertEquals(View.VISIBLE, c.findViewById(R.id.exchange_success_area).getVisibility());
    }

    // ---- invite friends, how to get coins ----

    @Test
    public void meTabInvitesFriendsAndExplainsHowToGetCoins() {
        Store.User u = freshUser(0, false);
        TabHomeActivity home = tab("me");
        View invite = home.findViewById(R.id.invite_get_coin);
        idleUntil("invite entry", () -> invite.getVisibility() == View.VISIBLE);
        // This drops earlier intents before the coin help tap.
        next();
        click(home, R.id.get_coin_panel);
        // The "get coins" panel opens the coin help page in a web screen.
        assertEquals("http://h5.app.example/h5/coin_want.html", nextWebUrl());

        invite.performClick();
        settle();
        Dialog d = dialog();
        int coins = store().data.getAsJsonObject("nwConfig").get("inviteCoins").getAsInt();
        // The invite dialog shows the coin count from the server's nwConfig.inviteCoins.
        assertEquals(String.valueOf(coins), text(d, R.id.count));
        d.findViewById(R.id.share_button).performClick();
        Intent share = next();
        // Sharing passes the register page with the inviter's id and closes the dialog.
        assertEquals("http://share.example/app/register.html?inviterId=" + u.id, share.getStringExtra("extra_url"));
        assertFalse(d.isShowing());
    }
}
