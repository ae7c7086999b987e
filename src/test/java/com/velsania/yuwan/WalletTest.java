package com.velsania.yuwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velsania.yuwan.activity.MsgClassifyActivity;
import com.velsania.yuwan.activity.ShopDetailActivity;
import com.velsania.yuwan.activity.TabHomeActivity;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.event.PaySuccessEvent;
import com.velsania.yuwan.request.RequestCenter;
import com.velsania.yuwan.server.Store;
import com.qiyukf.unicorn.api.Unicorn;
import com.youzan.androidsdk.basic.YouzanBrowser;

import android.webkit.CookieManager;

import java.lang.reflect.Method;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J61–J75: wallet (balance, flow, recharge), Youzan mall, crowdfunding, auctions, orders, customer service. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppTestBase {

    // ---- helpers: the app's routes, views and the server's state

    /** A new signed-in user with the coins (and the demo address, if asked), finance data loaded as the Me tab does. */
    private static Store.User newUser(int balance, boolean address) {
        awaitAppToken();
        Store store = server().store;
        Store.User u = new Store.User();
        u.id = store.nextId();
        u.telephone = "139" + (10000000 + u.id);
        u.nick = "钱包" + u.id;
        u.balance = balance;
        if (address) u.address = store.users.get(1000).address.deepCopy();
        synchronized (store) {
            store.users.put(u.id, u);
        }
        signIn(u);
        RequestCenter.requestUserFinanceBean();
        idleUntil("finance", () -> GlobalConfig.getUserFinanceBean() != null && GlobalConfig.getUserFinanceBean().user.id == u.id);
        return u;
    }

    /** Starts the screen the route opens, as NavigateManager would. */
    private static Activity open(String route, Bundle extras) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(route));
        if (extras != null) i.putExtras(extras);
        return start(i);
    }

    private static Activity start(Intent i) {
        try {
            String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, 0).activityInfo.name;
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(name);
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            settle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The last screen the app started (older ones are dropped). */
    private static Intent started() {
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return last;
    }

    /** Clicks the view (or the row holding it) and lets the main looper run, which releases ButterKnife's click debounce. */
    private static void click(View v) {
        assertNotNull(v);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static View byText(View v, String text) {
        if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = byText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The texts shown under the view, joined by "|". */
    private static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v.isShown() && v instanceof TextView && ((TextView) v).length() > 0) b.append(((TextView) v).getText()).append('|');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String str(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static JsonObject find(String array, String field, int value) {
        synchronized (server().store) {
            for (com.google.gson.JsonElement e : server().store.array(array)) {
                JsonObject o = e.getAsJsonObject();
                if (o.has(field) && o.get(field).getAsInt() == value) return o;
            }
        }
        return null;
    }

    /** An order of the user in the server's array (as the seed writes them), for the order screens. */
    private static JsonObject addOrder(String array, Store.User u, String status, String key, int target) {
        Store store = server().store;
        JsonObject o = new JsonObject();
        int id = store.nextId();
        o.addProperty("id", id);
        o.addProperty("orderNo", "T" + id);
        o.addProperty("userId", u.id);
        o.addProperty("status", status);
        o.addProperty("time", store.clock.millis() - 60000);
        o.addProperty("payTime", 0);
        o.addProperty("sendTime", "SEND".equals(status) ? store.clock.millis() : 0);
        o.addProperty("kuaidiConfig", "{\"type\":\"shunfeng\",\"postId\":\"SF" + id + "\"}");
        o.add("address", u.address);
        o.addProperty(key, target);
        synchronized (store) {
            store.array(array).add(o);
        }
        return o;
    }

    // ---- J61–J63 wallet

    @Test
    public void accountFlowByTabAndByPickedMonth() {
        Store.User u = newUser(90, false);
        LocalDate jan = LocalDate.now().minusYears(1).withMonth(1).withDayOfMonth(15);
        synchronized (server().store) {
            server().store.addFlow(u, "SIGN_SEND_YUWAN", 20);
            server().store.addFlow(u, "PAY_CROWDFUND", -30);
            server().store.addFlow(u, "PAY_AUCTION", -50);
            u.flow.get(0).addProperty("modifyTime", jan.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        }
        Activity a = open("yuwan://list/details", null);
        assertEquals("90.00", text(a, R.id.balance));
        String all = texts(a.findViewById(R.id.view_pager));
        String sign = str(R.string.details_type_sign);
        String crowd = str(R.string.details_type_pay_crowd);
        String auction = str(R.string.details_type_pay_auction);
        assertTrue(all, all.contains(sign) && all.contains(crowd) && !all.contains(auction));
        click(byText(a.getWindow().getDecorView(), str(R.string.tab_details_expend)));
        ViewGroup pager = a.findViewById(R.id.view_pager);
        idleUntil("expense tab", () -> pager.getChildCount() > 0 && texts(pager.getChildAt(pager.getChildCount() - 1)).contains(crowd));
        View page = pager.getChildAt(pager.getChildCount() - 1);
        assertFalse(texts(page).contains(sign));

        // the month picker: January of last year shows that month's spending only
        click(page.findViewById(R.id.filter_area));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup wheels = (ViewGroup) ((NumberPicker) byClass(picker.getWindow().getDecorView(), NumberPicker.class)).getParent();
        ((NumberPicker) wheels.getChildAt(0)).setValue(jan.getYear());
        ((NumberPicker) wheels.getChildAt(1)).setValue(1);
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        idleUntil("the picked month", () -> texts(page).contains(auction));
        assertTrue(texts(page).contains(str(R.string.month_format, String.valueOf(jan.getYear()), 1)));
        assertFalse(texts(page).contains(crowd));
    }

    private static View byClass(View v, Class<?> c) {
        if (c.isInstance(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = byClass(((ViewGroup) v).getChildAt(i), c);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void rechargeTierOrdersAndAlipayStaysUnpaid() {
        Store.User u = newUser(0, false);
        Activity a = open("yuwan://shop/recharge", null);
        click(byText(a.getWindow().getDecorView(), str(R.string.recharge_coin_format, 600)));
        assertEquals(str(R.string.recharge_fee_format, 60), text(a, R.id.recharge_fee));
        click(a.findViewById(R.id.recharge_button));
        idleUntil("pay methods", () -> ShadowDialog.getLatestDialog() != null && dialogView(R.id.alipay) != null);
        JsonObject charge = find("coinCharges", "userId", u.id);
        assertEquals(60, charge.get("price").getAsInt());
        click(dialogView(R.id.alipay));
        idleUntil("alipay answer", () -> str(R.string.toast_pay_failed).equals(toast()));
        assertEquals("INIT", charge.get("status").getAsString());
        assertEquals(0, u.balance);

        // J63: the history lists it, unpaid
        Activity list = open("yuwan://list/recharge", null);
        idleUntil("history", () -> screen(list).contains(str(R.string.recharge_failed)));
        assertTrue(screen(list).contains("60"));
    }

    @Test
    public void rechargeCustomAmountPaidWhenThePaymentGoesThrough() throws Exception {
        Store.User u = newUser(0, false);
        Activity a = open("yuwan://shop/recharge", null);
        click(a.findViewById(R.id.recharge_else));
        ((TextView) a.findViewById(R.id.recharge_else_price)).setText("250");
        assertEquals(str(R.string.recharge_fee_format, 25), text(a, R.id.recharge_fee));
        click(a.findViewById(R.id.recharge_button));
        idleUntil("pay methods", () -> ShadowDialog.getLatestDialog() != null && dialogView(R.id.wechatpay) != null);
        click(dialogView(R.id.wechatpay));
        settle();
        JsonObject charge = find("coinCharges", "userId", u.id);
        assertEquals("WEI_XIN", charge.get("type").getAsString());
        // the test alone makes it paid: the provider tells the server, the SDK tells the app
        Method paid = Class.forName("com.velsania.yuwan.server.MallApi").getDeclaredMethod("markChargePaid",
                com.velsania.yuwan.server.ApiServer.class, String.class);
        paid.setAccessible(true);
        paid.invoke(null, server(), charge.get("orderNo").getAsString());
        EventBus.getDefault().post(new PaySuccessEvent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        idleUntil("pay success", () -> str(R.string.toast_pay_success).equals(toast()));
        idleUntil("new balance", () -> text(a, R.id.balance).equals(str(R.string.auction_price_format, 250)));
    }

    @Test
    public void rechargeChecks() {
        newUser(0, false);
        Activity a = open("yuwan://shop/recharge", null);
        CheckBox agree = a.findViewById(R.id.check_agreement);
        agree.setChecked(false);
        assertFalse(a.findViewById(R.id.recharge_button).isEnabled());
        agree.setChecked(true);
        // a custom amount under 10 coins is 0 yuan: the order is refused
        click(a.findViewById(R.id.recharge_else));
        ((TextView) a.findViewById(R.id.recharge_else_price)).setText("5");
        click(a.findViewById(R.id.recharge_button));
        idleUntil("refusal", () -> str(R.string.toast_add_order_failed).equals(toast()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ---- J64 Youzan mall

    @Test
    public void shopTabLoadsTheMallAndSyncsTheUsersToken() {
        Store.User u = newUser(0, false);
        Activity a = open("yuwan://home/", null);
        click(a.findViewById(R.id.tab_shop));
        settle();
        YouzanBrowser browser = a.findViewById(R.id.view);
        assertEquals("https://h5.youzan.com/v2/showcase/homepage?alias=SHOP_ALIAS", shadowOf(browser).getLastLoadedUrl());
        idleUntil("token sync", () -> String.valueOf(CookieManager.getInstance().getCookie("https://h5.youzan.com/v2/showcase/homepage?alias=SHOP_ALIAS")).contains("user_" + u.id));
        // a page that needs a signed-in user, signed out: the login screen, for a result
        GlobalConfig.clearAuth();
        browser.needLogin();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("yuwan://user/login", shadowOf(a).getNextStartedActivityForResult().intent.getDataString());
    }

    // ---- J65–J67 crowdfunding

    @Test
    public void crowdfundingListOpensAProject() {
        awaitAppToken();
        Activity a = open("yuwan://list/crowdfunding", null);
        idleUntil("projects", () -> screen(a).contains("林晓雨巡演纪录片众筹"));
        click(byText(a.getWindow().getDecorView(), "林晓雨巡演纪录片众筹"));
        assertEquals("yuwan://detail/crowdfunding/1", started().getDataString());
    }

    @Test
    public void crowdfundingFollowAndUnfollow() {
        Store.User u = newUser(0, false);
        Activity a = open("yuwan://detail/crowdfunding/2", null);
        assertEquals("陈一鸣粉丝见面会", text(a, R.id.title));
        assertEquals(str(R.string.follow), text(a, R.id.follow_text));
        click(a.findViewById(R.id.follow_button));
        idleUntil("followed", () -> str(R.string.followed).equals(text(a, R.id.follow_text)));
        assertNotNull(find("subscriptions", "userId", u.id));
        click(a.findViewById(R.id.follow_button));
        idleUntil("unfollowed", () -> str(R.string.follow).equals(text(a, R.id.follow_text)));
        assertNull(find("subscriptions", "userId", u.id));
        // J74: customer service opens a session for the user
        click(a.findViewById(R.id.customer_service));
        assertEquals(str(R.string.customer_service_title), Unicorn.getLastTitle());
        assertEquals(String.valueOf(u.id), Unicorn.getUserInfo().userId);
        // signed out, following asks for login first
        GlobalConfig.clearAuth();
        click(a.findViewById(R.id.follow_button));
        assertEquals("yuwan://user/login", started().getDataString());
    }

    @Test
    public void backAProjectPaidInCoins() {
        Store.User u = newUser(1000, true);
        Activity d = open("yuwan://detail/crowdfunding/1", null);
        click(d.findViewById(R.id.buy_button));
        settle();
        click(byText(dialogView(R.id.grade_grid), str(R.string.money_format_number, 300.0)));
        assertEquals("签名海报", ((TextView) dialogView(R.id.title)).getText().toString());
        click(dialogView(R.id.buy_button));
        Activity p = start(started());
        click(p.findViewById(R.id.add));
        assertEquals(str(R.string.money_format_number, 600.0), text(p, R.id.cost));
        click(p.findViewById(R.id.exchange_button));
        idleUntil("confirm", () -> ShadowDialog.getLatestDialog() != null && dialogView(R.id.amount) != null);
        assertEquals("600", ((TextView) dialogView(R.id.amount)).getText().toString());
        click(dialogView(R.id.buy_button));
        idleUntil("paid", () -> p.isFinishing());
        assertEquals(str(R.string.toast_pay_crowd_success), toast());
        JsonObject order = find("crowdOrders", "userId", u.id);
        assertEquals("PAYED", order.get("status").getAsString());
        assertEquals(2, order.get("buyCount").getAsInt());
        assertEquals(400, u.balance);
    }

    @Test
    public void backAProjectChecks() {
        // too few coins: the confirm button only closes, nothing is paid
        Store.User poor = newUser(100, true);
        JsonObject range = find("crowdfundings", "id", 1).getAsJsonArray("crowdfundingRanges").get(2).getAsJsonObject();
        synchronized (server().store) {
            range.addProperty("currentJoinNum", 10);
        }
        Activity d = open("yuwan://detail/crowdfunding/1", null);
        synchronized (server().store) {
            range.addProperty("currentJoinNum", 0);
        }
        click(d.findViewById(R.id.buy_button));
        settle();
        // a full grade can't be bought
        click(byText(dialogView(R.id.grade_grid), str(R.string.money_format_number, 1000.0)));
        assertFalse(dialogView(R.id.buy_button).isEnabled());
        assertEquals(str(R.string.crowd_range_full), ((TextView) dialogView(R.id.buy_button)).getText().toString());
        click(byText(dialogView(R.id.grade_grid), str(R.string.money_format_number, 300.0)));
        click(dialogView(R.id.buy_button));
        Activity p = start(started());
        click(p.findViewById(R.id.exchange_button));
        idleUntil("confirm", () -> ShadowDialog.getLatestDialog() != null && dialogView(R.id.amount) != null);
        assertEquals(str(R.string.balance_not_enough), ((TextView) dialogView(R.id.buy_button)).getText().toString());
        click(dialogView(R.id.buy_button));
        settle();
        assertEquals("WAIT_PAY", find("crowdOrders", "userId", poor.id).get("status").getAsString());
        assertFalse(p.isFinishing());

        // no address: nothing is ordered
        Store.User homeless = newUser(1000, false);
        Activity d2 = open("yuwan://detail/crowdfunding/1", null);
        click(d2.findViewById(R.id.buy_button));
        click(dialogView(R.id.buy_button));
        Activity p2 = start(started());
        click(p2.findViewById(R.id.exchange_button));
        settle();
        assertEquals(str(R.string.toast_no_address), toast());
        assertNull(find("crowdOrders", "userId", homeless.id));
    }

    // ---- J68–J72 auctions

    @Test
    public void auctionListOpensAnAuction() {
        awaitAppToken();
        Activity a = open("yuwan://list/auction", null);
        idleUntil("auctions", () -> screen(a).contains("陈一鸣签名剧本"));
        click(byText(a.getWindow().getDecorView(), "陈一鸣签名剧本"));
        assertEquals("yuwan://detail/auction/2", started().getDataString());
    }

    @Test
    public void auctionReminderOnlyBeforeTheEnd() {
        Store.User u = newUser(0, false);
        Activity a = open("yuwan://detail/auction/1", null);
        assertEquals(str(R.string.remind_before), text(a, R.id.remind_text));
        click(a.findViewById(R.id.remind_icon));
        idleUntil("reminder set", () -> str(R.string.remind_opened).equals(text(a, R.id.remind_text)));
        assertEquals(str(R.string.toast_remind_begin), toast());
        assertEquals("START", find("auctionReminds", "userId", u.id).get("type").getAsString());
        click(a.findViewById(R.id.remind_icon));
        idleUntil("reminder off", () -> str(R.string.remind_before).equals(text(a, R.id.remind_text)));
        assertNull(find("auctionReminds", "userId", u.id));
        // a finished auction takes no reminder
        Activity done = open("yuwan://detail/auction/3", null);
        assertEquals(str(R.string.remind_ended), text(done, R.id.remind_text));
        click(done.findViewById(R.id.remind_icon));
        settle();
        assertNull(find("auctionReminds", "userId", u.id));
    }

    @Test
    public void payTheDepositThenBid() {
        Store.User u = newUser(500, true);
        Activity d = open("yuwan://detail/auction/2", null);
        idleUntil("bail state", () -> str(R.string.auction_button_apply).equals(text(d, R.id.buy_button)));
        click(d.findViewById(R.id.buy_button));
        Intent pay = shadowOf(d).getNextStartedActivityForResult().intent;
        Activity p = start(new Intent(pay));
        CheckBox agree = p.findViewById(R.id.check_agreement);
        agree.setChecked(false);
        assertFalse(p.findViewById(R.id.buy_button).isEnabled());
        agree.setChecked(true);
        click(p.findViewById(R.id.buy_button));
        click(dialogView(R.id.buy_button));
        idleUntil("bail paid", () -> p.isFinishing());
        assertEquals(str(R.string.toast_pay_bail_success), toast());
        assertEquals(300, u.balance);
        shadowOf(d).receiveResult(pay, Activity.RESULT_OK, null);
        idleUntil("bid button", () -> str(R.string.auction_button_bid).equals(text(d, R.id.buy_button)));

        // J71: the bid starts one step above the current price and can't go below it
        int current = find("auctions", "id", 2).get("currentMaxPrice").getAsInt();
        int base = Math.max(current, 800);
        click(d.findViewById(R.id.buy_button));
        TextView bid = (TextView) dialogView(R.id.bid_price);
        assertEquals(String.valueOf(base + 100), bid.getText().toString());
        click(dialogView(R.id.minus_button));
        assertEquals(String.valueOf(base + 100), bid.getText().toString());
        click(dialogView(R.id.add_button));
        click(dialogView(R.id.buy_button));
        idleUntil("new price", () -> String.valueOf(base + 200).equals(text(d, R.id.price)));
        assertEquals(u.id, find("auctionBids", "price", base + 200).get("userId").getAsInt());

        // J72: the bid history, from the detail
        click(d.findViewById(R.id.auction_log_area));
        Activity bids = start(started());
        assertEquals("yuwan://list/bid/2", bids.getIntent().getDataString());
        idleUntil("bids", () -> screen(bids).contains(u.nick));
    }

    @Test
    public void depositAndBidChecks() {
        Store.User homeless = newUser(500, false);
        Activity d = open("yuwan://detail/auction/2", null);
        click(d.findViewById(R.id.buy_button));
        Activity p = start(new Intent(shadowOf(d).getNextStartedActivityForResult().intent));
        click(p.findViewById(R.id.buy_button));
        assertEquals(str(R.string.toast_no_address), toast());
        assertNull(find("auctionBails", "userId", homeless.id));

        // a bid overtaken before it is sent is refused
        Store.User u = newUser(500, true);
        JsonObject bail = new JsonObject();
        bail.addProperty("userId", u.id);
        bail.addProperty("auctionId", 2);
        bail.addProperty("amount", 200);
        bail.addProperty("status", "PAID");
        synchronized (server().store) {
            server().store.array("auctionBails").add(bail);
        }
        Activity d2 = open("yuwan://detail/auction/2", null);
        idleUntil("bid button", () -> str(R.string.auction_button_bid).equals(text(d2, R.id.buy_button)));
        click(d2.findViewById(R.id.buy_button));
        JsonObject auction = find("auctions", "id", 2);
        int price = auction.get("currentMaxPrice").getAsInt();
        JsonObject other = new JsonObject();
        other.addProperty("id", server().store.nextId());
        other.addProperty("userId", 1000);
        other.addProperty("auctionId", 2);
        other.addProperty("price", price + 5000);
        other.addProperty("time", server().store.clock.millis());
        synchronized (server().store) {
            server().store.array("auctionBids").add(other);
            auction.addProperty("currentMaxPrice", price + 5000);
        }
        try {
            click(dialogView(R.id.buy_button));
            idleUntil("refusal", () -> str(R.string.toast_bid_failed).equals(toast()));
        } finally {
            synchronized (server().store) {
                server().store.array("auctionBids").remove(other);
                auction.addProperty("currentMaxPrice", price);
            }
        }
    }

    @Test
    public void bidHistoryMarksTheWinner() {
        awaitAppToken();
        Activity a = open("yuwan://list/bid/3", null);
        idleUntil("bids", () -> screen(a).contains(str(R.string.auction_log_status_success)));
        String s = screen(a);
        assertTrue(s, s.indexOf("450.00") < s.indexOf(str(R.string.auction_log_status_out)) && s.contains("350.00"));
    }

    // ---- J73 my orders, J75 the "more" menu

    @Test
    public void crowdOrderRowOpensItsDetailWhereReceiptAndDeleteWork() {
        Store.User u = newUser(0, true);
        JsonObject order = addOrder("crowdOrders", u, "SEND", "crowdfundingId", 3);
        order.addProperty("crowdfundingRangeId", 31);
        order.addProperty("buyCount", 1);
        order.addProperty("price", 100);
        Activity list = open("yuwan://list/order", null);
        click(byText(list.getWindow().getDecorView(), str(R.string.tab_crowd)));
        idleUntil("crowd orders", () -> byText(list.getWindow().getDecorView(), "王浩然民谣专辑众筹") != null);
        click(byText(list.getWindow().getDecorView(), "王浩然民谣专辑众筹"));
        Intent i = started();
        assertEquals("yuwan://detail/order/" + order.get("id").getAsInt(), i.getDataString());
        Activity d = start(i);
        assertTrue(d instanceof ShopDetailActivity);
        assertEquals(order.get("orderNo").getAsString(), text(d, R.id.order_id));
        assertEquals(str(R.string.order_status_send), text(d, R.id.status));
        click(d.findViewById(R.id.confirm_receiver));
        click(dialogView(R.id.confirm));
        idleUntil("received", () -> str(R.string.order_status_finish).equals(text(d, R.id.status)));
        assertEquals("FINISH", order.get("status").getAsString());
        // delete refused (already gone on the server), then done
        synchronized (server().store) {
            server().store.array("crowdOrders").remove(order);
        }
        click(d.findViewById(R.id.delete_order));
        click(dialogView(R.id.confirm));
        idleUntil("refused", () -> str(R.string.toast_delete_failed).equals(toast()));
        synchronized (server().store) {
            server().store.array("crowdOrders").add(order);
        }
        click(d.findViewById(R.id.delete_order));
        click(dialogView(R.id.confirm));
        idleUntil("deleted", () -> d.isFinishing());
        assertNull(find("crowdOrders", "userId", u.id));
    }

    @Test
    public void auctionOrderRowOpensItsDetailAndPaysLessTheBail() {
        Store.User u = newUser(1000, true);
        JsonObject order = addOrder("auctionOrders", u, "WAIT_PAY", "auctionId", 3);
        order.addProperty("price", 450);
        JsonObject bail = new JsonObject();
        bail.addProperty("userId", u.id);
        bail.addProperty("auctionId", 3);
        bail.addProperty("amount", 50);
        bail.addProperty("status", "PAID");
        synchronized (server().store) {
            server().store.array("auctionBails").add(bail);
        }
        Activity list = open("yuwan://list/order", null);
        click(byText(list.getWindow().getDecorView(), str(R.string.tab_auction)));
        idleUntil("auction orders", () -> byText(list.getWindow().getDecorView(), "王浩然手写歌词") != null);
        click(byText(list.getWindow().getDecorView(), "王浩然手写歌词"));
        Activity d = start(started());
        assertEquals("-50", text(d, R.id.bail));
        assertEquals("400", text(d, R.id.total_price));
        click(d.findViewById(R.id.pay_order));
        click(dialogView(R.id.confirm));
        idleUntil("paid", () -> str(R.string.order_status_payed).equals(text(d, R.id.status)));
        assertEquals(600, u.balance);
    }

    @Test
    public void moreMenuShowsUnreadAndGoesOn() {
        Store.User u = newUser(0, false);
        server().store.addMsg(u.id, 101, 104, "钱包消息", "内容", "");
        int unread = 0;
        synchronized (server().store) {
            for (com.google.gson.JsonElement e : server().store.array("messages")) {
                JsonObject m = e.getAsJsonObject();
                int to = m.get("userId").getAsInt();
                if ((to == 0 || to == u.id) && !m.getAsJsonArray("readBy").toString().matches(".*\\b" + u.id + "\\b.*")) unread++;
            }
        }
        String expected = String.valueOf(unread);
        Activity d = open("yuwan://detail/crowdfunding/1", null);
        assertTrue(shadowOf(d).clickMenuItem(R.id.more));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View menu = popup.getContentView();
        idleUntil("unread badge", () -> menu.findViewById(R.id.reminder).isShown());
        assertEquals(expected, ((TextView) menu.findViewById(R.id.reminder)).getText().toString());
        click(menu.findViewById(R.id.my_follow));
        assertEquals("yuwan://list/myfollow", started().getDataString());
        assertFalse(popup.isShowing());
        shadowOf(d).clickMenuItem(R.id.more);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.homepage));
        assertEquals(TabHomeActivity.class.getName(), d.getPackageManager().resolveActivity(started(), 0).activityInfo.name);
        shadowOf(d).clickMenuItem(R.id.more);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.message));
        assertEquals(MsgClassifyActivity.class.getName(), started().getComponent().getClassName());
    }
}
