/*
 * Exercises the money flows against the test server's store: coin balance and account flow,
 * recharge, the Youzan mall browser, crowdfunding backing, auction deposits and bids, orders, and
 * the more menu. Most tests make a fresh signed-in user with newUser and open screens by route
 * through start. They then check both the screen and the server records read back with record.
 * Every screen built through start goes into opened and is torn down after the test. Store records
 * are read and written while holding the store's lock, and tests that change shared seed data
 * restore it in finally blocks.
 */
package com.velsania.yuwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qiyukf.unicorn.api.Unicorn;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.event.PaySuccessEvent;
import com.velsania.yuwan.request.RequestCenter;
import com.velsania.yuwan.server.ApiServer;
import com.velsania.yuwan.server.Store;
import com.youzan.androidsdk.basic.YouzanBrowser;

import java.lang.reflect.Method;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Balance and flow, recharge, the Youzan mall, crowdfunding, auctions, my orders, customer service. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppTestBase {

    /** A new signed-in user with these coins (and the demo address if asked), finance data loaded as the Me tab does. */
    private static Store.User newUser(int balance, boolean address) {
        // The app token comes first. Then the user joins the store under its lock and is signed
        // in.
        awaitAppToken();
        Store store = server().store;
        Store.User u = new Store.User();
        u.id = store.nextId();
        u.nick = "钱包" + u.id;
        u.balance = balance;
        // The address is a deep copy of user 1000's, so edits through this user never touch the
        // seed record. Without it the user has no address, which the no-address checks depend on.
        if (address) u.address = store.users.get(1000).address.deepCopy();
        synchronized (store) {
            store.users.put(u.id, u);
        }
        signIn(u);
        // Requests the finance data directly and waits until the loaded bean belongs to this user,
        // so a bean left over from an earlier user can't satisfy the wait.
        RequestCenter.requestUserFinanceBean();
        idleUntil("finance", () -> GlobalConfig.getUserFinanceBean() != null && GlobalConfig.getUserFinanceBean().user.id == u.id);
        return u;
    }

    /** Starts the screen a route opens (as NavigateManager does) or a started intent names. */
    private static Activity open(String route) {
        return start(new Intent(Intent.ACTION_VIEW, Uri.parse(route)));
    }

    /**
     * Resolves the intent's activity and builds it with a copy of the intent, so later changes to
     * the caller's intent don't reach the screen. The controller is kept for teardown, and the
     * returned activity is the one just built.
     */
    private static Activity start(Intent i) {
        try {
            String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, 0).activityInfo.name;
            opened.add(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), new Intent(i)).setup());
            settle();
            return opened.get(opened.size() - 1).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** Closes this test's screens, so none of them answers a later test's events. */
    @After
    public void closeScreens() {
        // pause, stop, destroy runs each screen's normal ending in that order. Clearing the list
        // keeps the next test from tearing the same screens down twice.
        for (ActivityController<? extends Activity> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    /** The last screen the app started (older ones are dropped). */
    private static Intent started() {
        // getNextStartedActivity consumes the most recent start and gives null when nothing was
        // started. Clearing the rest keeps intents from earlier steps from turning up in a later
        // call.
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return last;
    }

    /** Clicks the view (or the row holding it); the looper run releases ButterKnife's click debounce. */
    private static void tapArea(View v) {
        // Climbs from a label to its nearest clickable ancestor, so a text inside a row clicks the
        // row. Idling the looper afterwards lets the click's work run before the next check.
        assertNotNull(v);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialogView(int id) {
        // Searches only the most recent dialog and gives null when there is none.
        return ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The shown view with this text, or (text null) the first view of the class. */
    private static View find(View v, String text, Class<?> c) {
        // With a text given, only a shown TextView whose text equals it exactly matches, and the
        // class goes unused. With a null text, any view of the class matches, shown or not. The
        // search is depth first and returns the first hit, such as the first NumberPicker of the
        // month dialog.
        if (text == null ? c.isInstance(v) : v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text, c);
            if (f != null) return f;
        }
        return null;
    }

    private static View byText(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text, null);
    }

    /** The texts shown under the view, joined by "|". */
    private static String texts(View v) {
        StringBuilder b = new StringBuilder();
        // Each shown, non-empty text is followed by '|', depth first, so one contains check can
        // span several views. For example, labels "a" and "b" give "a|b|".
        if (v.isShown() && v instanceof TextView && ((TextView) v).length() > 0) b.append(((TextView) v).getText()).append('|');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static String text(Object where, int id) {
        // Anything that isn't an activity, null included, means the latest dialog, so text(null,
        // id) reads a field of the open dialog.
        View v = where instanceof Activity ? ((Activity) where).findViewById(id) : dialogView(id);
        return ((TextView) v).getText().toString();
    }

    private static String str(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /**
     * Compares against the newest toast only, so an earlier toast with the same text stops
     * counting once another appears.
     */
    private static boolean toasted(int id) {
        return str(id).equals(ShadowToast.getTextOfLatestToast());
    }

    /** The first server record of the array whose int field has the value. */
    private static JsonObject record(String array, String field, int value) {
        // Returns the live record, not a copy, so a test can change it in place and the server
        // sees the change. Records without the field are skipped.
        synchronized (server().store) {
            for (JsonElement e : server().store.array(array)) {
                if (e.getAsJsonObject().has(field) && e.getAsJsonObject().get(field).getAsInt() == value) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds a record {key: value, ...} to the server's array, as the seed writes them. */
    private static JsonObject add(String array, Object... kv) {
        // Builds the record from alternating keys and values. JsonElements go in as they are,
        // numbers as numbers, and anything else as a string; for example, ("userId", 7, "status",
        // "PAID") gives {"userId":7,"status":"PAID"}.
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof JsonElement) o.add((String) kv[i], (JsonElement) kv[i + 1]);
            else if (kv[i + 1] instanceof Number) o.addProperty((String) kv[i], (Number) kv[i + 1]);
            else o.addProperty((String) kv[i], (String) kv[i + 1]);
        }
        synchronized (server().store) {
            server().store.array(array).add(o);
        }
        return o;
    }

    private static JsonObject order(String array, Store.User u, String status) {
        // A minimal order for the user: created one minute before the store clock's now, with
        // payTime 0 and sendTime now. It carries a courier config string and the user's address,
        // and orderNo is "T" plus the id, such as "T57".
        int id = server().store.nextId();
        long now = server().store.clock.millis();
        return add(array, "id", id, "orderNo", "T" + id, "userId", u.id, "status", status, "time", now - 60000,
                "payTime", 0, "sendTime", now, "kuaidiConfig", "{\"type\":\"shunfeng\",\"postId\":\"SF1\"}", "address", u.address);
    }

    // ---- wallet

    @Test
    public void accountFlowByTabAndByPickedMonth() {
        Store.User u = newUser(90, false);
        // The first day of January a year back. Moving one entry there lets the month picker be
        // checked against a month with known spending.
        LocalDate jan = LocalDate.now().minusYears(1).withMonth(1).withDayOfMonth(1);
        synchronized (server().store) {
            server().store.addFlow(u, "SIGN_SEND_YUWAN", 20);
            server().store.addFlow(u, "PAY_CROWDFUND", -30);
            server().store.addFlow(u, "PAY_AUCTION", -50);
            // Backdates the entry at index 0. The checks below expect that entry to be the auction
            // payment, which leaves the sign-in reward and the crowdfunding payment in this month.
            u.flow.get(0).addProperty("modifyTime", jan.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        }
        Activity a = open("yuwan://list/details");
        // The balance is shown with two decimals: 90 reads "90.00".
        assertEquals("90.00", text(a, R.id.balance));
        String sign = str(R.string.details_type_sign);
        String crowd = str(R.string.details_type_pay_crowd);
        String auction = str(R.string.details_type_pay_auction);
        String thisMonth = texts(a.findViewById(R.id.view_pager));
        assertTrue(thisMonth, thisMonth.contains(sign) && thisMonth.contains(crowd) && !thisMonth.contains(auction));
        // The expense tab's page is the pager's last child. It lists the crowdfunding payment and
        // not the sign-in income.
        tapArea(byText(a, str(R.string.tab_details_expend)));
        ViewGroup pager = a.findViewById(R.id.view_pager);
        idleUntil("expense tab", () -> texts(pager.getChildAt(pager.getChildCount() - 1)).contains(crowd));
        View page = pager.getChildAt(pager.getChildCount() - 1);
        assertFalse(texts(page).contains(sign));

        // the month picker: January of last year shows that month's spending only
        tapArea(page.findViewById(R.id.filter_area));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The year and month wheels are the first two children of the first NumberPicker's parent,
        // and setting the month wheel to 1 picks January.
        ViewGroup wheels = (ViewGroup) find(picker.getWindow().getDecorView(), null, NumberPicker.class).getParent();
        ((NumberPicker) wheels.getChildAt(0)).setValue(jan.getYear());
        ((NumberPicker) wheels.getChildAt(1)).setValue(1);
        tapArea(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        idleUntil("the picked month", () -> texts(page).contains(auction));
        assertTrue(texts(page).contains(str(R.string.month_format, String.valueOf(jan.getYear()), 1)));
        assertFalse(texts(page).contains(crowd));
    }

    @Test
    public void rechargeATierAlipayAnswersUnpaid() {
        Store.User u = newUser(0, false);
        Activity a = open("yuwan://shop/recharge");
        // the second row of tiers shows too
        tapArea(byText(a, str(R.string.recharge_coin_format, 4800)));
        // The fee is a tenth of the coins: 4800 coins cost 480 yuan.
        assertEquals(str(R.string.recharge_fee_format, 480), text(a, R.id.recharge_fee));
        tapArea(a.findViewById(R.id.recharge_button));
        idleUntil("pay methods", () -> dialogView(R.id.alipay) != null);
        // Pressing recharge creates the coin charge on the server, priced at 480, before any pay
        // method is picked.
        JsonObject charge = record("coinCharges", "userId", u.id);
        assertEquals(480, charge.get("price").getAsInt());
        // The alipay path answers not paid here. The toast says failed, the charge stays INIT and
        // the balance stays 0.
        tapArea(dialogView(R.id.alipay));
        idleUntil("alipay's answer", () -> toasted(R.string.toast_pay_failed));
        assertEquals("INIT", charge.get("status").getAsString());
        assertEquals(0, u.balance);

        // the history lists it, not paid
        Activity list = open("yuwan://list/recharge");
        // The recharge history lists that unpaid charge with its 480 price.
        idleUntil("history", () -> texts(list.getWindow().getDecorView()).contains(str(R.string.recharge_failed)));
        assertTrue(texts(list.getWindow().getDecorView()).contains("480"));
    }

    @Test
    public void rechargeACustomAmountPaidWhenThePaymentGoesThrough() throws Exception {
        Store.User u = newUser(0, false);
        Activity a = open("yuwan://shop/recharge");
        tapArea(a.findViewById(R.id.recharge_else));
        ((TextView) a.findViewById(R.id.recharge_else_price)).setText("250");
        // The custom field takes coins, and the same tenth applies: 250 coins cost 25 yuan.
        assertEquals(str(R.string.recharge_fee_format, 25), text(a, R.id.recharge_fee));
        tapArea(a.findViewById(R.id.recharge_button));
        idleUntil("pay methods", () -> dialogView(R.id.wechatpay) != null);
        tapArea(dialogView(R.id.wechatpay));
        settle();
        // Picking wechatpay records the charge type as WEI_XIN.
        JsonObject charge = record("coinCharges", "userId", u.id);
        assertEquals("WEI_XIN", charge.get("type").getAsString());
        // the test alone makes it paid: the provider tells the server, the pay SDK tells the app
        Method paid = Class.forName("com.velsania.yuwan.server.MallApi").getDeclaredMethod("markChargePaid", ApiServer.class, String.class);
        paid.setAccessible(true);
        paid.invoke(null, server(), charge.get("orderNo").getAsString());
        EventBus.getDefault().post(new PaySuccessEvent());
        // Advances the looper 2.1 seconds so main-thread work delayed after the event runs before
        // the toast is checked and the balance reads 250.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        idleUntil("pay success", () -> toasted(R.string.toast_pay_success));
        idleUntil("new balance", () -> text(a, R.id.balance).equals(str(R.string.auction_price_format, 250)));
    }

    @Test
    public void rechargeChecks() {
        newUser(0, false);
        Activity a = open("yuwan://shop/recharge");
        CheckBox agree = a.findViewById(R.id.check_agreement);
        // Unchecking the agreement disables recharge. It is checked again before the next step.
        agree.setChecked(false);
        assertFalse(a.findViewById(R.id.recharge_button).isEnabled());
        agree.setChecked(true);
        // under 10 coins is 0 yuan: the order is refused
        tapArea(a.findViewById(R.id.recharge_else));
        ((TextView) a.findViewById(R.id.recharge_else_price)).setText("5");
        tapArea(a.findViewById(R.id.recharge_button));
        idleUntil("refusal", () -> toasted(R.string.toast_add_order_failed));
        // A refused order opens no pay-method dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ---- Youzan mall

    @Test
    public void shopTabLoadsTheMallSignedInWithTheUsersToken() {
        Store.User u = newUser(0, false);
        Activity a = open("yuwan://home/");
        // The shop tab's browser loads the mall home page for the configured shop alias.
        tapArea(a.findViewById(R.id.tab_shop));
        settle();
        YouzanBrowser browser = a.findViewById(R.id.view);
        String home = "https://h5.youzan.com/v2/showcase/homepage?alias=SHOP_ALIAS";
        assertEquals(home, shadowOf(browser).getLastLoadedUrl());
        // The user's token must reach the browser as a cookie on the mall page holding user_ plus
        // the id. String.valueOf turns a missing cookie into "null", so the wait keeps polling
        // instead of throwing.
        idleUntil("token sync", () -> String.valueOf(CookieManager.getInstance().getCookie(home)).contains("user_" + u.id));
        // signed out, a page that needs a user asks for login, for a result
        GlobalConfig.clearAuth();
        // With auth cleared, needLogin starts the login route for a result, not as a plain start.
        browser.needLogin();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("yuwan://user/login", shadowOf(a).getNextStartedActivityForResult().intent.getDataString());
    }

    // ---- crowdfunding, customer service

    @Test
    public void crowdfundingAndAuctionListsOpenTheirDetails() {
        awaitAppToken();
        // Each row holds the list name, an item title in that list, and the id its detail route
        // must carry.
        String[][] lists = {{"crowdfunding", "林晓雨巡演纪录片众筹", "1"}, {"auction", "陈一鸣签名剧本", "2"}};
        for (String[] l : lists) {
            Activity a = open("yuwan://list/" + l[0]);
            idleUntil(l[0], () -> byText(a, l[1]) != null);
            tapArea(byText(a, l[1]));
            assertEquals("yuwan://detail/" + l[0] + "/" + l[2], started().getDataString());
        }
    }

    @Test
    public void crowdfundingFollowUnfollowAndCustomerService() {
        Store.User u = newUser(0, false);
        Activity a = open("yuwan://detail/crowdfunding/2");
        assertEquals("陈一鸣粉丝见面会", text(a, R.id.title));
        assertEquals(str(R.string.follow), text(a, R.id.follow_text));
        tapArea(a.findViewById(R.id.follow_button));
        idleUntil("followed", () -> str(R.string.followed).equals(text(a, R.id.follow_text)));
        // Following writes a subscription for the user. Unfollowing removes it again, after which
        // record finds none.
        assertNotNull(record("subscriptions", "userId", u.id));
        tapArea(a.findViewById(R.id.follow_button));
        idleUntil("unfollowed", () -> str(R.string.follow).equals(text(a, R.id.follow_text)));
        assertNull(record("subscriptions", "userId", u.id));
        // Customer service opens with the service title and the signed-in user's id.
        tapArea(a.findViewById(R.id.customer_service));
        assertEquals(str(R.string.customer_service_title), Unicorn.getLastTitle());
        assertEquals(String.valueOf(u.id), Unicorn.getUserInfo().userId);
        // signed out, following asks for login first
        GlobalConfig.clearAuth();
        tapArea(a.findViewById(R.id.follow_button));
        assertEquals("yuwan://user/login", started().getDataString());
    }

    @Test
    public void backAProjectPaidInCoins() {
        Store.User u = newUser(1000, true);
        Activity d = open("yuwan://detail/crowdfunding/1");
        tapArea(d.findViewById(R.id.buy_button));
        settle();
        // The grade priced 300 is the poster grade, and the dialog title confirms which grade is
        // selected.
        tapArea(find(dialogView(R.id.grade_grid), str(R.string.money_format_number, 300.0), null));
        assertEquals("签名海报", text(null, R.id.title));
        tapArea(dialogView(R.id.buy_button));
        // The dialog's buy button starts the pay screen, which start builds from the started
        // intent.
        Activity p = start(started());
        // One add makes the count 2, so the cost is 2 × 300 = 600, and the confirm dialog asks for
        // 600 coins.
        tapArea(p.findViewById(R.id.add));
        assertEquals(str(R.string.money_format_number, 600.0), text(p, R.id.cost));
        tapArea(p.findViewById(R.id.exchange_button));
        idleUntil("confirm", () -> dialogView(R.id.amount) != null);
        assertEquals("600", text(null, R.id.amount));
        tapArea(dialogView(R.id.buy_button));
        // The pay screen finishes once the payment goes through. The order is PAYED with a buy
        // count of 2, and the balance drops from 1000 to 400.
        idleUntil("paid", p::isFinishing);
        assertTrue(toasted(R.string.toast_pay_crowd_success));
        JsonObject order = record("crowdOrders", "userId", u.id);
        assertEquals("PAYED", order.get("status").getAsString());
        assertEquals(2, order.get("buyCount").getAsInt());
        assertEquals(400, u.balance);
    }

    @Test
    public void backAProjectChecks() {
        Store.User poor = newUser(100, true);
        // The third grade is marked full only while the detail loads, then reset on the server.
        // The screen keeps the full state it loaded, so that grade can't be bought even though the
        // server has room again.
        JsonObject range = record("crowdfundings", "id", 1).getAsJsonArray("crowdfundingRanges").get(2).getAsJsonObject();
        synchronized (server().store) {
            range.addProperty("currentJoinNum", 10);
        }
        Activity d = open("yuwan://detail/crowdfunding/1");
        synchronized (server().store) {
            range.addProperty("currentJoinNum", 0);
        }
        tapArea(d.findViewById(R.id.buy_button));
        settle();
        // a full grade can't be bought
        tapArea(find(dialogView(R.id.grade_grid), str(R.string.money_format_number, 1000.0), null));
        assertFalse(dialogView(R.id.buy_button).isEnabled());
        assertEquals(str(R.string.crowd_range_full), text(null, R.id.buy_button));
        // too few coins: the confirm button only closes, nothing is paid
        tapArea(find(dialogView(R.id.grade_grid), str(R.string.money_format_number, 300.0), null));
        tapArea(dialogView(R.id.buy_button));
        // With 100 coins against a 300 cost, the confirm button reads not enough and only closes.
        // The order already created stays WAIT_PAY, and the pay screen stays open.
        Activity p = start(started());
        tapArea(p.findViewById(R.id.exchange_button));
        idleUntil("confirm", () -> dialogView(R.id.amount) != null);
        assertEquals(str(R.string.balance_not_enough), text(null, R.id.buy_button));
        tapArea(dialogView(R.id.buy_button));
        settle();
        assertEquals("WAIT_PAY", record("crowdOrders", "userId", poor.id).get("status").getAsString());
        assertFalse(p.isFinishing());

        // a price with a fraction: the confirm asks for the cost shown, in whole coins
        JsonObject poster = record("crowdfundings", "id", 1).getAsJsonArray("crowdfundingRanges").get(1).getAsJsonObject();
        synchronized (server().store) {
            poster.addProperty("price", 49.5);
        }
        try {
            // 49.5 doubled shows as 99.0 on the pay screen and "99" in the confirm. The price goes
            // back to 300 in finally for the tests that follow.
            tapArea(open("yuwan://detail/crowdfunding/1").findViewById(R.id.buy_button));
            settle();
            tapArea(find(dialogView(R.id.grade_grid), str(R.string.money_format_number, 49.5), null));
            tapArea(dialogView(R.id.buy_button));
            Activity half = start(started());
            tapArea(half.findViewById(R.id.add));
            assertEquals(str(R.string.money_format_number, 99.0), text(half, R.id.cost));
            tapArea(half.findViewById(R.id.exchange_button));
            idleUntil("confirm", () -> dialogView(R.id.amount) != null && text(null, R.id.amount).equals("99"));
        } finally {
            synchronized (server().store) {
                poster.addProperty("price", 300);
            }
        }

        // no address: nothing is ordered
        Store.User homeless = newUser(1000, false);
        // A user without an address gets the no-address toast at exchange, and no order is written
        // for them.
        tapArea(open("yuwan://detail/crowdfunding/1").findViewById(R.id.buy_button));
        tapArea(dialogView(R.id.buy_button));
        tapArea(start(started()).findViewById(R.id.exchange_button));
        assertTrue(toasted(R.string.toast_no_address));
        settle();
        assertNull(record("crowdOrders", "userId", homeless.id));
    }

    // ---- auctions

    @Test
    public void auctionReminderOnlyBeforeTheEnd() {
        Store.User u = newUser(0, false);
        Activity a = open("yuwan://detail/auction/1");
        assertEquals(str(R.string.remind_before), text(a, R.id.remind_text));
        // The reminder toggles. Turning it on writes a START record and shows the opened text;
        // turning it off removes the record. On auction 3, already ended, the icon writes nothing.
        tapArea(a.findViewById(R.id.remind_icon));
        idleUntil("reminder set", () -> str(R.string.remind_opened).equals(text(a, R.id.remind_text)));
        assertTrue(toasted(R.string.toast_remind_begin));
        assertEquals("START", record("auctionReminds", "userId", u.id).get("type").getAsString());
        tapArea(a.findViewById(R.id.remind_icon));
        idleUntil("reminder off", () -> str(R.string.remind_before).equals(text(a, R.id.remind_text)));
        assertNull(record("auctionReminds", "userId", u.id));
        // a finished auction takes none
        Activity done = open("yuwan://detail/auction/3");
        assertEquals(str(R.string.remind_ended), text(done, R.id.remind_text));
        tapArea(done.findViewById(R.id.remind_icon));
        settle();
        assertNull(record("auctionReminds", "userId", u.id));
    }

    @Test
    public void payTheDepositThenBidThenSeeTheBids() {
        Store.User u = newUser(500, true);
        Activity d = open("yuwan://detail/auction/2");
        idleUntil("bail state", () -> str(R.string.auction_button_apply).equals(text(d, R.id.buy_button)));
        // The detail starts the deposit pay screen for a result. The test builds that screen from
        // the intent and later feeds RESULT_OK back to the detail by hand.
        tapArea(d.findViewById(R.id.buy_button));
        Intent pay = shadowOf(d).getNextStartedActivityForResult().intent;
        Activity p = start(pay);
        CheckBox agree = p.findViewById(R.id.check_agreement);
        // Paying needs the agreement checked. The pay button then opens a confirm dialog, whose
        // buy button pays.
        agree.setChecked(false);
        assertFalse(p.findViewById(R.id.buy_button).isEnabled());
        agree.setChecked(true);
        tapArea(p.findViewById(R.id.buy_button));
        tapArea(dialogView(R.id.buy_button));
        idleUntil("bail paid", p::isFinishing);
        assertTrue(toasted(R.string.toast_pay_bail_success));
        // The deposit is 200, taking 500 coins down to 300.
        assertEquals(300, u.balance);
        shadowOf(d).receiveResult(pay, Activity.RESULT_OK, null);
        idleUntil("bid button", () -> str(R.string.auction_button_bid).equals(text(d, R.id.buy_button)));

        // the bid starts one step (100) above the current price and can't go below that
        int base = Math.max(record("auctions", "id", 2).get("currentMaxPrice").getAsInt(), 800);
        tapArea(d.findViewById(R.id.buy_button));
        assertEquals(String.valueOf(base + 100), text(null, R.id.bid_price));
        tapArea(dialogView(R.id.minus_button));
        assertEquals(String.valueOf(base + 100), text(null, R.id.bid_price));
        tapArea(dialogView(R.id.add_button));
        tapArea(dialogView(R.id.buy_button));
        // The bid updates the detail's price and is stored under this user at that price.
        idleUntil("new price", () -> String.valueOf(base + 200).equals(text(d, R.id.price)));
        assertEquals(u.id, record("auctionBids", "price", base + 200).get("userId").getAsInt());

        // the bid history, from the detail
        tapArea(d.findViewById(R.id.auction_log_area));
        // The log area starts the bid list route for auction 2, where the user's bid shows as
        // leading.
        Activity bids = start(started());
        assertEquals("yuwan://list/bid/2", bids.getIntent().getDataString());
        idleUntil("bids", () -> byText(bids, u.nick) != null);
        assertNotNull(byText(bids, str(R.string.auction_log_status_lead)));
        // a finished auction marks the winning bid
        Activity done = open("yuwan://list/bid/3");
        idleUntil("winner", () -> byText(done, str(R.string.auction_log_status_success)) != null);
    }

    @Test
    public void depositAndBidChecks() {
        Store.User homeless = newUser(500, false);
        Activity d = open("yuwan://detail/auction/2");
        tapArea(d.findViewById(R.id.buy_button));
        // Without an address, paying the deposit only toasts, and no bail record is written.
        tapArea(start(shadowOf(d).getNextStartedActivityForResult().intent).findViewById(R.id.buy_button));
        assertTrue(toasted(R.string.toast_no_address));
        assertNull(record("auctionBails", "userId", homeless.id));

        // a bid overtaken before it is sent is refused
        Store.User u = newUser(500, true);
        // A paid bail record written straight to the server puts this user in the bidding state
        // without going through the deposit flow.
        add("auctionBails", "userId", u.id, "auctionId", 2, "amount", 200, "status", "PAID");
        Activity d2 = open("yuwan://detail/auction/2");
        idleUntil("bid button", () -> str(R.string.auction_button_bid).equals(text(d2, R.id.buy_button)));
        tapArea(d2.findViewById(R.id.buy_button));
        JsonObject auction = record("auctions", "id", 2);
        int price = auction.get("currentMaxPrice").getAsInt();
        // After the bid dialog has opened, another user outbids by 5000 on the server. The price
        // the dialog sends is then stale and the bid is refused. finally removes that bid and
        // restores the price.
        JsonObject other = add("auctionBids", "id", server().store.nextId(), "userId", 1000, "auctionId", 2,
                "price", price + 5000, "time", server().store.clock.millis());
        synchronized (server().store) {
            auction.addProperty("currentMaxPrice", price + 5000);
        }
        try {
            tapArea(dialogView(R.id.buy_button));
            idleUntil("refusal", () -> toasted(R.string.toast_bid_failed));
        } finally {
            synchronized (server().store) {
                server().store.array("auctionBids").remove(other);
                auction.addProperty("currentMaxPrice", price);
            }
        }
    }

    // ---- my orders, the "more" menu

    @Test
    public void crowdOrderRowOpensItsDetailWhereReceiptAndDeleteWork() {
        Store.User u = newUser(0, true);
        JsonObject order = order("crowdOrders", u, "SEND");
        // Turns the order into a crowdfunding order for project 3, grade 31, one item at 100. The
        // values go in as numbers.
        for (String[] f : new String[][]{{"crowdfundingId", "3"}, {"crowdfundingRangeId", "31"}, {"buyCount", "1"}, {"price", "100"}}) {
            order.addProperty(f[0], Integer.parseInt(f[1]));
        }
        Activity list = open("yuwan://list/order");
        tapArea(byText(list, str(R.string.tab_crowd)));
        idleUntil("crowd orders", () -> byText(list, "王浩然民谣专辑众筹") != null);
        tapArea(byText(list, "王浩然民谣专辑众筹"));
        Intent i = started();
        assertEquals("yuwan://detail/order/" + order.get("id").getAsInt(), i.getDataString());
        Activity d = start(i);
        assertEquals(order.get("orderNo").getAsString(), text(d, R.id.order_id));
        assertEquals(str(R.string.order_status_send), text(d, R.id.status));
        // Confirming receipt moves the order from SEND to FINISH, both on the server and on
        // screen.
        tapArea(d.findViewById(R.id.confirm_receiver));
        tapArea(dialogView(R.id.confirm));
        idleUntil("received", () -> str(R.string.order_status_finish).equals(text(d, R.id.status)));
        assertEquals("FINISH", order.get("status").getAsString());
        // delete refused (gone from the server meanwhile), then done
        synchronized (server().store) {
            // Removing the live record makes the first delete fail. Adding the same object back
            // lets the second delete succeed and finish the screen.
            server().store.array("crowdOrders").remove(order);
        }
        tapArea(d.findViewById(R.id.delete_order));
        tapArea(dialogView(R.id.confirm));
        idleUntil("refused", () -> toasted(R.string.toast_delete_failed));
        synchronized (server().store) {
            server().store.array("crowdOrders").add(order);
        }
        tapArea(d.findViewById(R.id.delete_order));
        tapArea(dialogView(R.id.confirm));
        idleUntil("deleted", d::isFinishing);
        assertNull(record("crowdOrders", "userId", u.id));
    }

    @Test
    public void auctionOrderRowOpensItsDetailAndPaysLessTheBail() {
        Store.User u = newUser(1000, true);
        // An auction 3 order at 450 with a paid bail of 50. The detail shows -50 and a total of
        // 400, and paying takes 1000 down to 600.
        JsonObject order = order("auctionOrders", u, "WAIT_PAY");
        order.addProperty("auctionId", 3);
        order.addProperty("price", 450);
        add("auctionBails", "userId", u.id, "auctionId", 3, "amount", 50, "status", "PAID");
        Activity list = open("yuwan://list/order");
        tapArea(byText(list, str(R.string.tab_auction)));
        idleUntil("auction orders", () -> byText(list, "王浩然手写歌词") != null);
        tapArea(byText(list, "王浩然手写歌词"));
        Activity d = start(started());
        assertEquals("-50", text(d, R.id.bail));
        assertEquals("400", text(d, R.id.total_price));
        tapArea(d.findViewById(R.id.pay_order));
        tapArea(dialogView(R.id.confirm));
        idleUntil("paid", () -> str(R.string.order_status_payed).equals(text(d, R.id.status)));
        assertEquals(600, u.balance);
    }

    @Test
    public void moreMenuShowsUnreadAndGoesOn() {
        Store.User u = newUser(0, false);
        server().store.addMsg(u.id, 101, 104, "钱包消息", "内容", "");
        // Counts the messages addressed to everyone (user 0) or to this user, which is the number
        // the badge must show.
        int unread = 0;
        synchronized (server().store) {
            for (JsonElement m : server().store.array("messages")) {
                int to = m.getAsJsonObject().get("userId").getAsInt();
                if (to == 0 || to == u.id) unread++;  // a new user has read none
            }
        }
        Activity d = open("yuwan://detail/crowdfunding/1");
        assertTrue(shadowOf(d).clickMenuItem(R.id.more));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView badge = popup.getContentView().findViewById(R.id.reminder);
        idleUntil("unread badge", badge::isShown);
        assertEquals(String.valueOf(unread), badge.getText().toString());
        int[] items = {R.id.my_follow, R.id.homepage, R.id.message};
        String[] screens = {"ContainerActivity", "TabHomeActivity", "MsgClassifyActivity"};
        // Each pass reopens the more popup and taps one item. It checks that the popup closed and
        // that the started intent resolves to the expected screen, with the regex dropping the
        // package name.
        for (int i = 0; i < 3; i++) {
            shadowOf(d).clickMenuItem(R.id.more);
            popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            tapArea(popup.getContentView().findViewById(items[i]));
            assertFalse(popup.isShowing());
            Intent next = started();
            assertEquals(screens[i], d.getPackageManager().resolveActivity(next, 0).activityInfo.name.replaceAll(".*\\.", ""));
            if (i == 0) assertEquals("yuwan://list/myfollow", next.getDataString());
        }
    }
}
