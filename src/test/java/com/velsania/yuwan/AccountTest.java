/*
 * Robolectric tests that drive the account screens end to end against the server reached through
 * server(): each test opens a screen by its route, types into fields, taps buttons and then checks
 * toasts, activity results, GlobalConfig and the server's Store. Form checks are asserted right
 * after a tap, while results that depend on a server reply are awaited with idleUntil. Every
 * opened controller is kept in screens so closeScreens can tear it down after each test.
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
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velsania.yuwan.activity.AccountActivity;
import com.velsania.yuwan.activity.TabHomeActivity;
import com.velsania.yuwan.bean.Address;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.dialog.GraphicVerifyDialog;
import com.velsania.yuwan.event.AccessTokenEvent;
import com.velsania.yuwan.fragment.UserLoginFragment;
import com.velsania.yuwan.server.Store;
import com.velsania.yuwan.wxapi.WXEntryActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-in (phone, WeChat, QQ, Weibo), sign-up with the SMS code behind the image captcha, password reset,
 * log out, profile, nick, avatar and shipping address, each through the screen its route opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {
    /**
     * Holds each controller built by open or directly in a test, for closeScreens.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Closes the screens, so their fragments leave EventBus before the next test posts to it. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> cls, String route, Bundle extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(route));
        if (extras != null) intent.putExtras(extras);
        // Checks that the route resolves to cls through the manifest; buildActivity would open cls
        // anyway, so a wrong route fails only here.
        assertEquals(cls.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        // setup() runs create, start, postCreate, resume and visible before the test touches the
        // screen.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        settle();
        return c.get();
    }

    private AccountActivity open(String route) {
        return open(AccountActivity.class, route, null);
    }

    /** A tap; the looper then runs, so ButterKnife's debouncer lets the next tap through. */
    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Works for any TextView, which includes EditText fields.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void awaitToast(int id) {
        // Waits until the latest toast's text equals the resource string, for toasts that appear
        // only after a server reply.
        idleUntil(str(id), () -> str(id).equals(toast()));
    }

    /** A user made on the server (not signed in): phone 137..., password pw<id>. */
    private static Store.User freshUser() {
        Store.User u = new Store.User();
        // The id also builds the password and nick, e.g. id 7 gives pw7; freshPhone takes its own
        // nextId value, so the phone's digits differ from the id.
        u.id = server().store.nextId();
        u.telephone = freshPhone();
        u.password = "pw" + u.id;
        u.nick = "用户" + u.id;
        server().store.users.put(u.id, u);
        return u;
    }

    private static String freshPhone() {
        // Adds 10000000 to a store id after 137: id 42 gives 13710000042, an 11-digit number while
        // ids stay below 90000000.
        return "137" + (10000000 + server().store.nextId());
    }

    private static Integer sessionUser() {
        // The user id the server's session map holds for the app's saved auth token; null when
        // that token has no session.
        return server().store.sessions.get(GlobalConfig.getAuth());
    }

    /** The captcha the shown image carries: the last one issued once no more arrive. */
    private static String captcha(String phone) {
        idleUntil("captcha", () -> server().store.lastCaptcha(phone) != null);
        String c;
        // Re-reads after each settle until two reads in a row agree; a newer captcha between the
        // reads makes the loop run again.
        do {
            c = server().store.lastCaptcha(phone);
            settle();
        } while (!c.equals(server().store.lastCaptcha(phone)));
        return c;
    }

    /** The way to an SMS code, on the register or forget screen: phone, get_code, captcha. */
    private static String requestSmsCode(AccountActivity a, String phone) {
        type(a, R.id.phone, phone);
        click(a, R.id.get_code);
        // The get_code tap shows the image-captcha dialog, so the input and the button are looked
        // up on the dialog, not on the activity.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.mEditText)).setText(captcha(phone));
        click(d.findViewById(R.id.mBtnGetVerify));
        // Done once the server has issued a code and the dialog has closed, which together mark an
        // accepted captcha.
        idleUntil("SMS code", () -> server().store.lastSmsCode(phone) != null && !d.isShowing());
        return server().store.lastSmsCode(phone);
    }

    @Test
    public void phoneLoginSavesTheTokenAndFetchesProfileAndBalance() {
        awaitAppToken();
        Store.User u = freshUser();
        AccountActivity a = open("yuwan://user/login");
        type(a, R.id.phone, u.telephone);
        type(a, R.id.password, u.password);
        click(a, R.id.login_button);
        // A successful login finishes the screen with RESULT_OK, and the server session must point
        // at this user.
        idleUntil("login", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(Integer.valueOf(u.id), sessionUser());
        // Profile and balance come from separate follow-up fetches, so each is awaited on its own.
        idleUntil("profile", () -> GlobalConfig.getUserBean() != null && GlobalConfig.getUserBean().getId() == u.id);
        idleUntil("balance", () -> GlobalConfig.getUserFinanceBean() != null);
    }

    @Test
    public void loginChecksFieldsNetworkAndFormatThenShowsTheServerRefusal() {
        awaitAppToken();
        AccountActivity a = open("yuwan://user/login");
        // Each tap meets the next check in order (phone present, password present, network, phone
        // format), and its toast is read right after the tap.
        click(a, R.id.login_button);
        assertEquals(str(R.string.user_toast_no_phone), toast());
        type(a, R.id.phone, "13800000000");
        click(a, R.id.login_button);
        assertEquals(str(R.string.user_toast_no_password), toast());
        type(a, R.id.password, "wrong-password");
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the offline check fails; the saved network info is put back right
        // after.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(a, R.id.login_button);
        assertEquals(str(R.string.user_toast_failed_no_network), toast());
        shadowOf(cm).setActiveNetworkInfo(online);
        // Seven digits pass the presence check but fail the format check.
        type(a, R.id.phone, "1380000");
        click(a, R.id.login_button);
        assertEquals(str(R.string.user_toast_phone_invalid), toast());
        type(a, R.id.phone, "13800000000");
        click(a, R.id.login_button);
        // The refusal text comes from the server reply, so it is awaited; the screen stays open
        // and no auth is saved.
        idleUntil("refusal", () -> "密码错误".equals(toast()));
        assertFalse(a.isFinishing());
        assertEquals("", GlobalConfig.getAuth());
    }

    @Test
    public void weChatAuthResultSignsInThroughTheLoginScreen() {
        AccountActivity a = open("yuwan://user/login");
        click(a, R.id.third_weixin); // WeChat is not installed here: the request goes nowhere
        settle();
        assertFalse(a.isFinishing());
        // WXEntryActivity is built on its own, finishes at once, and is then fed responses
        // directly through onResp.
        ActivityController<WXEntryActivity> c = Robolectric.buildActivity(WXEntryActivity.class).setup();
        screens.add(c);
        WXEntryActivity wx = c.get();
        assertTrue(wx.isFinishing());
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        denied.code = "denied";
        // A denied response followed by a stale AccessTokenEvent must end in the failure toast
        // with the login screen still open.
        wx.onResp(denied);
        EventBus.getDefault().post(new AccessTokenEvent("stale-token", "stale-openid"));
        awaitToast(R.string.user_toast_login_failed);
        assertFalse(a.isFinishing());

        SendAuth.Resp ok = new SendAuth.Resp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        // nanoTime makes the code differ from any earlier run's.
        ok.code = "code-" + System.nanoTime();
        wx.onResp(ok);
        idleUntil("WeChat login", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The session's user must be an account made for WeChat, recognised by its nick prefix.
        assertTrue(server().store.users.get(sessionUser()).nick.startsWith("微信用户"));
    }

    @Test
    public void qqSignInReportsFailureWithoutQq() {
        AccountActivity a = open("yuwan://user/login");
        // The tap fails at once with the failure toast, leaving the screen open and the auth
        // empty.
        click(a, R.id.third_qq);
        assertEquals(str(R.string.user_toast_login_failed), toast());
        assertFalse(a.isFinishing());
        assertEquals("", GlobalConfig.getAuth());
    }

    @Test
    public void weiboSignInReportsFailureWithoutWeibo() {
        AccountActivity a = open("yuwan://user/login");
        click(a, R.id.third_weibo);
        assertEquals(str(R.string.user_toast_login_failed), toast());
        assertFalse(a.isFinishing());
        assertEquals("", GlobalConfig.getAuth());
    }

    @Test
    public void registerSignsInAndShowsTheCoinGift() {
        awaitAppToken();
        String phone = freshPhone();
        AccountActivity a = open("yuwan://user/register");
        // requestSmsCode has already typed the phone, so only the code and the password are left
        // to fill.
        type(a, R.id.authcode, requestSmsCode(a, phone));
        type(a, R.id.password, "secret1");
        click(a, R.id.register_button);
        // The gift dialog is told apart from the earlier captcha dialog by having an ok_button.
        idleUntil("gift dialog", () -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ok_button) != null);
        Dialog gift = ShadowDialog.getLatestDialog();
        // The coin count is read from the server config, so the dialog label and the new balance
        // are checked against it; 100 coins would show x100.
        int coins = server().store.data.getAsJsonObject("nwConfig").get("registerCoins").getAsInt();
        assertEquals("x" + coins, ((TextView) gift.findViewById(R.id.count)).getText().toString());
        Store.User u = server().store.userByPhone(phone);
        assertEquals("secret1", u.password);
        assertEquals(coins, u.balance);
        assertEquals(Integer.valueOf(u.id), sessionUser());
        // The result is already RESULT_OK while the gift dialog shows; the screen finishes only
        // when its ok button is tapped.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertFalse(a.isFinishing());
        click(gift.findViewById(R.id.ok_button));
        assertTrue(a.isFinishing());
    }

    @Test
    public void registerFormChecksRunInOrderAndAWrongCodeIsRefused() {
        awaitAppToken();
        AccountActivity a = open("yuwan://user/register");
        // The checks run phone format, then code, then password; each toast is read right after
        // its tap.
        click(a, R.id.register_button);
        assertEquals(str(R.string.user_toast_phone_invalid), toast());
        String phone = freshPhone();
        type(a, R.id.phone, phone);
        click(a, R.id.register_button);
        assertEquals(str(R.string.user_toast_no_authcode), toast());
        type(a, R.id.authcode, "123456");
        click(a, R.id.register_button);
        assertEquals(str(R.string.user_toast_no_password), toast());
        type(a, R.id.password, "secret1");
        click(a, R.id.register_button);
        // No code was ever requested for this phone, so the server refuses 123456 and no user is
        // made.
        idleUntil("refusal", () -> "验证码错误".equals(toast()));
        assertNull(server().store.userByPhone(phone));
        assertFalse(a.isFinishing());
    }

    @Test
    public void registeringFromTheLoginScreenClosesItToo() {
        AccountActivity a = open("yuwan://user/login");
        click(a, R.id.register_user);
        // The register screen is started for a result, and receiveResult plays its answer back: a
        // cancel leaves the login screen open, RESULT_OK finishes it with RESULT_OK.
        ShadowActivity.IntentForResult register = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("yuwan://user/register", register.intent.getDataString());
        shadowOf(a).receiveResult(register.intent, Activity.RESULT_CANCELED, null);
        assertFalse(a.isFinishing());
        click(a, R.id.register_user);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Only the low 16 bits are compared, as a support fragment's startActivityForResult puts
        // its own index in the upper bits.
        assertEquals(UserLoginFragment.REQUEST_REGISTER, register.requestCode & 0xffff);
    }

    @Test
    public void smsCodeNeedsTheImageCaptchaThenCountsDown60s() {
        awaitAppToken();
        AccountActivity a = open("yuwan://user/register");
        click(a, R.id.get_code);
        assertEquals(str(R.string.user_toast_phone_invalid), toast());
        // An invalid phone stops before the captcha dialog, so no dialog has been shown at all.
        assertNull(ShadowDialog.getLatestDialog());
        String phone = freshPhone();
        type(a, R.id.phone, phone);
        click(a, R.id.get_code);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof GraphicVerifyDialog && d.isShowing());
        EditText input = d.findViewById(R.id.mEditText);
        String first = captcha(phone);
        // Two digits fail the captcha format check, and its toast is read right after the tap.
        input.setText("12");
        click(d.findViewById(R.id.mBtnGetVerify));
        assertEquals("请输入正确格式的图形验证码", toast());
        // A value sure to differ from the shown captcha: 1111 when it is 0000, otherwise 0000.
        input.setText(first.equals("0000") ? "1111" : "0000");
        click(d.findViewById(R.id.mBtnGetVerify));
        idleUntil("refusal", () -> "图形验证码错误".equals(toast()));
        assertTrue(d.isShowing());
        assertNull(server().store.lastSmsCode(phone));
        input.setText(captcha(phone)); // a new image came with the refusal
        click(d.findViewById(R.id.mBtnGetVerify));
        idleUntil("SMS code", () -> "获取短信验证码成功!".equals(toast()));
        assertFalse(d.isShowing());
        assertNotNull(server().store.lastSmsCode(phone));
        TextView countdown = a.findViewById(R.id.countdown);
        assertFalse(countdown.isEnabled());
        // Either 60 or 59 passes, since a tick may already have run when the text is read.
        assertTrue(countdown.getText().toString().matches("(60|59)秒后重发"));
        // Advancing the main looper's clock drives the countdown: after 30 s it reads 30 or 29,
        // and after 31 s more, 61 s in all, the button is enabled again with its first text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(countdown.getText().toString().matches("(30|29)秒后重发"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(countdown.isEnabled());
        assertEquals(str(R.string.user_get_authcode), countdown.getText().toString());
    }

    @Test
    public void resetPasswordWithTheSmsCode() {
        awaitAppToken();
        Store.User u = freshUser();
        String old = u.password;
        AccountActivity a = open("yuwan://user/forget");
        String code = requestSmsCode(a, u.telephone);
        // First a code sure to be wrong: 111111 when the real one is 000000, otherwise 000000; the
        // password must stay as it was.
        type(a, R.id.authcode, code.equals("000000") ? "111111" : "000000");
        type(a, R.id.password, "renewed1");
        click(a, R.id.confirm);
        awaitToast(R.string.user_toast_forget_failed);
        assertEquals(old, u.password);
        type(a, R.id.authcode, code);
        click(a, R.id.confirm);
        idleUntil("reset", a::isFinishing);
        assertEquals(str(R.string.user_toast_forget_success), toast());
        assertEquals("renewed1", u.password);
    }

    @Test
    public void meTabOpensTheProfileAndLogsOut() {
        Store.User u = signIn(freshUser());
        Bundle extras = new Bundle();
        extras.putString("extra_tab", "me");
        // extra_tab set to me opens the home screen on the Me tab.
        TabHomeActivity home = open(TabHomeActivity.class, "yuwan://home/", extras);
        View quit = home.findViewById(R.id.quit_account);
        idleUntil("signed-in Me tab", () -> u.nick.equals(text(home, R.id.name)));
        assertEquals(View.VISIBLE, quit.getVisibility());
        while (shadowOf(home).getNextStartedActivity() != null) ; // the guide
        click(home, R.id.name);
        assertEquals("yuwan://user/edit", shadowOf(home).getNextStartedActivity().getDataString());
        click(quit);
        settle();
        // Log out clears the auth and the profile, hides quit, shows the login area and empties
        // the balance.
        assertEquals("", GlobalConfig.getAuth());
        assertNull(GlobalConfig.getUserBean());
        assertEquals(View.GONE, quit.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.login_area).getVisibility());
        assertEquals("", text(home, R.id.balance));
    }

    @Test
    public void profileShowsTheNickAndClosesWhenSignedOut() {
        // With no session, the profile screen closes itself with the invalid-account toast.
        AccountActivity out = open("yuwan://user/edit");
        idleUntil("closed", out::isFinishing);
        assertEquals(str(R.string.user_toast_account_invalid), toast());
        Store.User u = signIn(freshUser());
        AccountActivity a = open("yuwan://user/edit");
        idleUntil("nick", () -> u.nick.equals(text(a, R.id.nick)));
        click(a, R.id.nick_line);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("yuwan://user/edit/nick", next.getDataString());
        // The current nick is handed to the nick screen as extra_nick.
        assertEquals(u.nick, next.getStringExtra("extra_nick"));
        click(a, R.id.avatar_line);
        assertEquals("yuwan://user/edit/avatar", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void editNick() {
        Store.User u = signIn(freshUser());
        Bundle extras = new Bundle();
        extras.putString("extra_nick", u.nick);
        AccountActivity a = open(AccountActivity.class, "yuwan://user/edit/nick", extras);
        assertEquals(u.nick, text(a, R.id.nick));
        // An unchanged nick and an empty one are refused with their toasts read at once; the
        // 21-character one fails only after a wait.
        click(a, R.id.save_button);
        assertEquals(str(R.string.user_toast_nick_not_change), toast());
        type(a, R.id.nick, "");
        click(a, R.id.save_button);
        assertEquals(str(R.string.user_toast_nick_empty), toast());
        type(a, R.id.nick, "长".repeat(21));
        click(a, R.id.save_button);
        awaitToast(R.string.user_toast_update_nick_failed);
        assertFalse(a.isFinishing());
        type(a, R.id.nick, "新昵称" + u.id);
        click(a, R.id.save_button);
        idleUntil("saved", a::isFinishing);
        assertEquals(str(R.string.user_toast_update_nick_success), toast());
        assertEquals("新昵称" + u.id, u.nick);
        // The cached profile catches up only after a refetch, so it is awaited.
        idleUntil("profile refetched", () -> u.nick.equals(GlobalConfig.getUserBean().nick));
    }

    @Test
    public void changeAvatarFromTheGallery() throws Exception {
        Store.User u = signIn(freshUser());
        AccountActivity a = open("yuwan://user/edit/avatar");
        assertEquals(View.GONE, a.findViewById(R.id.toolbar).getVisibility());
        Uri picked = Uri.parse("content://media/external/images/media/" + u.id);
        // A blank 300 by 200 PNG, served for the picked content URI through the content resolver
        // shadow.
        BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
        String auth = GlobalConfig.getAuth();

        // A bad token makes the first upload fail; the real token is saved back before the second
        // try.
        GlobalConfig.saveAuth("expired"); // the upload is refused
        click(a, R.id.change_avatar);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        awaitToast(R.string.toast_upload_failed);
        assertFalse(a.isFinishing());

        GlobalConfig.saveAuth(auth);
        File photo = new File(a.getExternalFilesDir(null), "photo.png"); // a gallery that hands out a file keeps it
        Files.write(photo.toPath(), png.toByteArray());
        click(a, R.id.change_avatar);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        idleUntil("avatar updated", a::isFinishing);
        // The file from the gallery must still exist after its upload.
        assertTrue(photo.exists());
        assertEquals(str(R.string.toast_update_success), toast());
        // The server stores the avatar under an image path, and the cached profile follows after a
        // refetch.
        assertTrue(u.avatar.contains("/image/"));
        idleUntil("profile refetched", () -> u.avatar.equals(GlobalConfig.getUserBean().avatar));
    }

    @Test
    public void editShippingAddressWithTheCityPicker() {
        Store.User u = signIn(freshUser());
        AccountActivity a = open("yuwan://user/edit/address");
        // Submit checks consignee, phone, province and detail address in order, each with its own
        // toast.
        click(a, R.id.submit_button);
        assertEquals(str(R.string.user_toast_no_name), toast());
        type(a, R.id.consignee, "李四");
        click(a, R.id.submit_button);
        assertEquals(str(R.string.user_toast_no_phone), toast());
        type(a, R.id.phone, u.telephone);
        click(a, R.id.submit_button);
        assertEquals(str(R.string.user_toast_no_province), toast());
        click(a, R.id.city_area);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the picker at once keeps the values it starts on, which the next asserts
        // show.
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("广东省", text(a, R.id.province));
        assertEquals("广州市", text(a, R.id.city));
        assertEquals("天河区", text(a, R.id.district));
        click(a, R.id.submit_button);
        assertEquals(str(R.string.user_toast_no_address), toast());
        type(a, R.id.address, "科技园2号");
        click(a, R.id.submit_button);
        idleUntil("saved", a::isFinishing);
        assertEquals(str(R.string.toast_update_address_success), toast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The saved Address comes back to the caller as a Serializable extra.
        Address back = (Address) shadowOf(a).getResultIntent().getSerializableExtra("extra_address");
        assertEquals("天河区", back.county);
        assertEquals("天河区", u.address.get("county").getAsString());
        assertEquals("科技园2号", u.address.get("detail").getAsString());

        // the next visit starts from the saved address (the balance answer caches it)
        idleUntil("cached", () -> GlobalConfig.getUserFinanceBean() != null
                && GlobalConfig.getUserFinanceBean().user.address != null);
        // A second visit fills the form from the cached address.
        AccountActivity again = open("yuwan://user/edit/address");
        assertEquals("李四", text(again, R.id.consignee));
        assertEquals("广州市", text(again, R.id.city));
        assertEquals("科技园2号", text(again, R.id.address));
    }
}
