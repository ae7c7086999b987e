/*
 * Drives the settings and profile screen, which shows logged-in or logged-out state, balance,
 * cache size, the push toggle, sign-in status and an invite-for-coins entry. Taps are routed to
 * in-app URIs or web pages. Views are bound in onCreateView. onActivityCreated then wires the host
 * ToolbarActivity's sign buttons, creates the sign dialog and starts the profile, balance,
 * cache-size and invite-config loads. UserBean and UserFinanceBean events arrive through EventBus
 * on the main thread while the fragment is registered, from onCreate to onDestroy. Sign status is
 * re-queried on each resume and after logout.
 */
package com.velsania.yuwan.fragment;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.activity.ToolbarActivity;
import com.velsania.yuwan.bean.UserBean;
import com.velsania.yuwan.bean.UserFinanceBean;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.dialog.DialogSign;
import com.velsania.yuwan.dialog.InviteFriendDialog;
import com.velsania.yuwan.model.ConfigModel;
import com.velsania.yuwan.model.GetCoinConfig;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.NetWork;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.net.bean.SignStatus;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.request.RequestCenter;
import com.velsania.yuwan.util.FileUtil;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.LogUtil;
import com.qiyukf.unicorn.api.Unicorn;
import com.youzan.androidsdk.YouzanSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeSettingFragment extends BaseFragment {
    @BindView(R.id.login_area)
    LinearLayout loginArea;
    @BindView(R.id.name_area)
    LinearLayout nameArea;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.cache_size)
    TextView cacheSize;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.checkbox_push_notify)
    CheckBox pushNotify;
    @BindView(R.id.quit_account)
    RelativeLayout quitAccount;
    @BindView(R.id.invite_get_coin)
    RelativeLayout inviteGetCoin;
    @BindView(R.id.invite_get_coin_text)
    TextView inviteGetCoinText;

    /**
     * Counts a burst of quick taps on push_notify_text, together with lastClickTime.
     */
    private int clickCount = 0;
    private long lastClickTime = 0;
    /**
     * Kept so clearCache() can tell whether a run is still pending or in progress.
     */
    private ClearCacheTask clearCacheTask;
    /**
     * Stays null until loadInviteInfo parses a successful response. After that, invite taps reuse
     * it without another request.
     */
    private GetCoinConfig coinConfig;
    /**
     * Set in onActivityCreated. The getSignStatus callback calls into it.
     */
    private ToolbarActivity toolbarActivity;

    /**
     * Created in onActivityCreated only after the toolbar listeners that use it are attached, so
     * those listeners null-check it.
     */
    private DialogSign dialogSign;
    @OnClick(R.id.login)
    void login() {
        NavigateManager.navigateTo(getContext(), "yuwan://user/login");
    }

    @OnClick(R.id.register)
    void register() {
        NavigateManager.navigateTo(getContext(), "yuwan://user/register");
    }

    /**
     * The avatar and the name area share this handler. A non-empty auth token opens the profile
     * editor, and anything else opens login.
     */
    @OnClick({R.id.avatar, R.id.name_area})
    void gotoDetail() {
        if (!TextUtils.isEmpty(GlobalConfig.getAuth()))
            NavigateManager.navigateTo(getContext(), "yuwan://user/edit");
        else
            NavigateManager.navigateTo(getContext(), "yuwan://user/login");
    }

    @OnClick(R.id.account_detail)
    void clickAccountDetail() {
        if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
            NavigateManager.navigateTo(getContext(), "yuwan://user/login");
        } else {
            NavigateManager.navigateTo(getContext(), "yuwan://list/details");
        }
    }

    /**
     * Acts only when logged out. A logged-in tap on the coin panel does nothing here.
     */
    @OnClick({R.id.yuwan_coin_panel})
    void clickYuwanCoinPanel() {
        if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
            NavigateManager.navigateTo(getContext(), "yuwan://user/login");
        }
    }

    @OnClick(R.id.get_coin)
    void clickGetCoin() {
        NavigateManager.navigateToWeb(getContext(), "http://h5.app.example/h5/coin_want.html");
    }

    /**
     * With a cached config the dialog opens at once. Otherwise the config is fetched and the
     * dialog opens in the callback. If the request fails or returns no data, the tap shows
     * nothing.
     */
    @OnClick(R.id.invite_get_coin)
    void gotoInviteGetCoin() {
        if (!TextUtils.isEmpty(GlobalConfig.getAuth())) {
            if (coinConfig != null) {
                new InviteFriendDialog(getContext(), coinConfig).show();
            } else {
                loadInviteInfo(new Runnable() {
                    @Override
                    public void run() {
                        if (coinConfig != null) {
                            new InviteFriendDialog(getContext(), coinConfig).show();
                        }
                    }
                });
            }
        } else {
            NavigateManager.navigateTo(getContext(), "yuwan://user/login");
        }
    }

    @OnClick(R.id.my_order)
    void gotoMyOrder() {
        if (!TextUtils.isEmpty(GlobalConfig.getAuth()))
            NavigateManager.navigateTo(getContext(), "yuwan://list/order");
        else
            NavigateManager.navigateTo(getContext(), "yuwan://user/login");
    }

    @OnClick(R.id.my_follow)
    void gotoMyFollow() {
        if (!TextUtils.isEmpty(GlobalConfig.getAuth()))
            NavigateManager.navigateTo(getContext(), "yuwan://list/myfollow");
        else
            NavigateManager.navigateTo(getContext(), "yuwan://user/login");
    }

    @OnClick(R.id.my_dynamic)
    void gotoMyDynamic() {
        if (!TextUtils.isEmpty(GlobalConfig.getAuth()))
            NavigateManager.navigateTo(getContext(), "yuwan://list/dynamic");
        else
            NavigateManager.navigateTo(getContext(), "yuwan://user/login");
    }

    @OnClick(R.id.my_collect)
    void gotoMyCollect() {
        if (!TextUtils.isEmpty(GlobalConfig.getAuth()))
            NavigateManager.navigateTo(getContext(), "yuwan://list/mycollect");
        else
            NavigateManager.navigateTo(getContext(), "yuwan://user/login");
    }

    /**
     * Saves the checkbox's current checked state and starts or stops JPush to match it.
     */
    @OnClick(R.id.push_notify_area)
    void changePushNotify() {
        GlobalConfig.setPushNotifyOn(pushNotify.isChecked());
        if (pushNotify.isChecked())
            JPushInterface.resumePush(getContext());
        else
            JPushInterface.stopPush(getContext());
    }

    @OnClick(R.id.clear_cache)
    void clearCache() {
        // An AsyncTask can only be executed once, so each run needs a new instance. A tap while a
        // run is pending or running is ignored.
        if (clearCacheTask == null || clearCacheTask.isCancelled()
                || clearCacheTask.getStatus() == AsyncTask.Status.FINISHED) {
            clearCacheTask = new ClearCacheTask();
            clearCacheTask.execute();
        }
    }

    @OnClick(R.id.disclaimer)
    void gotoDisclaimer() {
        NavigateManager.navigateToWeb(getContext(), "http://www.app.example/disclaimer.html");
    }

    @OnClick(R.id.quit_account)
    void quitAccount() {
        // Auth is cleared first so that changeAccountStatus(null) sees an empty token and shows
        // the logged-out layout.
        GlobalConfig.clearAuth();
        changeAccountStatus(null);
        Unicorn.logout();
        YouzanSDK.userLogout(getContext());

        // Re-queries sign status so the toolbar reflects the logged-out state.
        getSignStatus();
    }

    @Override
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        // The cast assumes the host is a ToolbarActivity. Any other host throws ClassCastException
        // here.
        toolbarActivity = ((ToolbarActivity) getActivity());
        toolbarActivity.setCover(R.drawable.me_card_backgrd);
        toolbarActivity.transparentToolbar();
        // The host's sign buttons can be null, so listeners are attached only to the buttons that
        // exist.
        if (toolbarActivity.mBtnSign != null){
            toolbarActivity.mBtnSign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
                        NavigateManager.navigateTo(getContext(), "yuwan://user/login");
                    } else {
                        // The dialog opens only once it exists and is not already showing.
                        if (dialogSign != null && !dialogSign.isShowing())
                            dialogSign.show();
                    }
                }
            });
        }
        if (toolbarActivity.mBtnSigned != null){
            toolbarActivity.mBtnSigned.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
                        NavigateManager.navigateTo(getContext(), "yuwan://user/login");
                    } else {
                        if (dialogSign != null && !dialogSign.isShowing()) {
                            dialogSign.show();
                            // The "signed" button also hides the toolbar's sign views after
                            // opening the dialog.
                            toolbarActivity.setSignViewGone();
                        }
                    }
                }
            });
        }
        dialogSign = new DialogSign(getContext());

        // With a null bean, only visibility is set from auth. The name and avatar are filled when
        // a UserBean event arrives.
        changeAccountStatus(null);
        RequestCenter.requestProfile();
        new QueryCacheSizeTask().execute();
        loadBalance();
        // The invite entry becomes visible only when the fetched config is marked online. Its
        // label is replaced only when the config's button text is non-empty.
        loadInviteInfo(new Runnable() {
            @Override
            public void run() {
                if (coinConfig != null && coinConfig.online) {
                    if (!TextUtils.isEmpty(coinConfig.button)) {
                        inviteGetCoinText.setText(coinConfig.button);
                    }
                    inviteGetCoin.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration runs from onCreate to onDestroy, so the onMessageEvent handlers can fire
        // whenever the fragment exists, not only while it is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so sign status is refreshed after returning from login or other
        // screens.
        getSignStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binding must happen before the next line reads pushNotify.
        ButterKnife.bind(this, view);

        pushNotify.setChecked(GlobalConfig.isPushNotifyOn());

        return view;
    }

    @OnClick(R.id.push_notify_text)
    void clickPushNotifyText() {
        // Opens a hidden environment switch. A tap more than 500 ms after the previous one
        // restarts the count at 1, and quicker taps add to it. Example: six taps 200 ms apart
        // count 1 to 6, and the sixth (count > 5) opens the dialog.
        long curTs = System.currentTimeMillis();
        if (curTs - lastClickTime > 500) {
            clickCount = 1;
        } else {
            clickCount++;
        }
        lastClickTime = curTs;
        if (clickCount > 5) {
            new AlertDialog.Builder(getContext())
                    .setTitle(GlobalConfig.isTestEnvironment() ? R.string.switch_to_online : R.string.switch_to_test)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // Flips the test/online flag, drops the auth token, then ends the
                            // process 500 ms later so nothing keeps running against the old
                            // environment.
                            GlobalConfig.setTestEnvironment(!GlobalConfig.isTestEnvironment());
                            GlobalConfig.clearAuth();

                            pushNotify.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    System.exit(0);
                                }
                            }, 500);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false)
                    .show();

            // Resets the count, so opening the dialog again takes another burst of six quick taps.
            clickCount = 0;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setting;
    }

    private void loadInviteInfo(final Runnable callback) {
        // The GET response is parsed into a ConfigModel, whose data field is itself a JSON string
        // parsed a second time into GetCoinConfig.
        new RequestBuilder<ConfigModel>()
                .method(Request.Method.GET)
                .url(YuwanApi.INVITE_REGISTER_COIN_CONFIG)
                .type(new TypeToken<ConfigModel>() {
                }.getType())
                .listener(new Response.Listener<ConfigModel>() {
                    @Override
                    public void onResponse(ConfigModel response) {
                        // Drops responses that arrive after the fragment is detached, since the
                        // callback touches views and getContext().
                        if (!isAdded()) return;

                        // The callback runs only for code 0 with non-empty data that parses to a
                        // non-null config. Errors are swallowed by the empty error listener.
                        if (response != null && response.getCode() == 0) {
                            if (!TextUtils.isEmpty(response.getData())) {
                                GetCoinConfig config = new Gson().fromJson(response.getData(), GetCoinConfig.class);
                                coinConfig = config;
                                if (coinConfig != null && callback != null)
                                    callback.run();
                            }
                        }
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                })
                .submit();
    }

    private void loadBalance() {
        // The result is not returned here. The balance label is updated from UserFinanceBean
        // events in onMessageEvent.
        RequestCenter.requestUserFinanceBean();
    }

    private void changeAccountStatus(UserBean userBean) {
        // Logged out: default avatar, login area shown, quit button hidden and balance blanked.
        // Logged in: name area and quit shown, and with a null bean the existing name and avatar
        // are left as they are.
        if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
            avatar.setImageResource(R.drawable.default_avatar);
            nameArea.setVisibility(View.GONE);
            loginArea.setVisibility(View.VISIBLE);
            quitAccount.setVisibility(View.GONE);

            balance.setText("");
        } else {
            nameArea.setVisibility(View.VISIBLE);
            name.setVisibility(View.VISIBLE);
            loginArea.setVisibility(View.GONE);
            quitAccount.setVisibility(View.VISIBLE);
            if (userBean != null) {
                if (!TextUtils.isEmpty(userBean.nick)) name.setText(userBean.nick);
                else name.setText("");
                if (!TextUtils.isEmpty(userBean.avatar)) GlideUtil.loadAvatar(getContext(), userBean.avatar, avatar);
                else avatar.setImageResource(R.drawable.default_avatar);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserFinanceBean userFinanceBean) {
        if (userFinanceBean != null) {
            // Formats the balance with the money_format_number string resource. A null event is
            // ignored.
            balance.setText(getString(R.string.money_format_number, userFinanceBean.balance));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserBean userBean) {
        changeAccountStatus(userBean);
    }

    private void updateCacheSize(long size) {
        String sizeString;
        // Both thresholds are inclusive, and integer division truncates. Examples: 1024 gives
        // "1024 B", 1536 gives "1 KB", 1048576 gives "1024 KB", and 3500000 gives "3 MB".
        if (size <= 1024) {
            sizeString = String.valueOf(size) + " B";
        } else if (size <= 1 << 20) {
            sizeString = String.valueOf(size / 1024) + " KB";
        } else {
            sizeString = String.valueOf(size / (1 << 20)) + " MB";
        }
        cacheSize.setText(sizeString);
    }

    private class QueryCacheSizeTask extends AsyncTask<Void, Void, Long> {

        @Override
        protected Long doInBackground(Void... params) {
            // Runs off the UI thread because walking the cache directories touches the file
            // system.
            List<File> dirList = getAllCacheDir();
            return getDirSize(dirList);
        }

        @Override
        protected void onPostExecute(Long size) {
            // onPostExecute runs on the main thread, so the label can be set here.
            updateCacheSize(size);
        }
    }

    private class ClearCacheTask extends AsyncTask<Void, Void, Long> {

        @Override
        protected Long doInBackground(Void... params) {
            List<File> dirList = getAllCacheDir();
            for (File dir : dirList) {
                FileUtil.deletePath(dir.getPath());
            }
            // Measures the same directories again after deleting, so the label shows whatever
            // remains.
            return getDirSize(dirList);
        }

        @Override
        protected void onPostExecute(Long size) {
            updateCacheSize(size);
        }
    }

    private Long getDirSize(List<File> dirList) {
        // Sums FileUtil.getFileSize over each path. An empty list yields 0.
        Long size = 0l;
        for (File dir : dirList) {
            final String path = dir.getPath();
            size += FileUtil.getFileSize(path);
        }
        return size;
    }

    private List<File> getAllCacheDir() {
        List<File> dir = new ArrayList<>();
        // If getContext() or Glide throws, the exception is caught and the list keeps only what
        // was added before the throw. An empty list measures as 0.
        try {
            dir.add(Glide.getPhotoCacheDir(getContext()));
            dir.add(new File(getContext().getCacheDir(), "volley"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dir;
    }

    //方法描述 获取签到状态
    public void getSignStatus() {
        Map<String, String> busParams = new HashMap<>();
        // Sends an empty userId when no user bean is stored, and otherwise the id converted to a
        // string.
        busParams.put("userId", GlobalConfig.getUserBean() == null ? "" : GlobalConfig.getUserBean().getId() + "");


        NetWork.getInstance().post("getSignStatus", busParams, new retrofit2.Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
                // The body is logged before the isAdded check, so late responses are still logged.
                LogUtil.e(String.valueOf(response.body()));
                if (!isAdded()) return;
                // A failed HTTP-level check ends handling with the toolbar and dialog unchanged.
                if (!ResponseUtils.getInstance().isSuccess(response)) {
                    return;
                }
                //解析对象转换
                BaseResponse<SignStatus> baseResponse = (BaseResponse<SignStatus>) GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<SignStatus>>() {
                }.getType());
                //判断业务状态
                if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, true)) {
                    // Passes the show flag and the already-signed flag from the response to the
                    // toolbar. The dialog receives the same status object.
                    toolbarActivity.setSignViewVisible(baseResponse.getData().isShow(), baseResponse.getData().isWhetherSign());
                    if (dialogSign != null)
                        dialogSign.setSignStatus(baseResponse.getData());
                }

            }

            // Failures are ignored and leave the current sign views as they are.
            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
            }
        });

    }

}
