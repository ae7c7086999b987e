package com.velsania.yuwan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.YuwanApplication;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.event.LoginSuccessEvent;
import com.velsania.yuwan.fragment.DetailAuctionFragment;
import com.velsania.yuwan.fragment.DetailCrowdFragment;
import com.velsania.yuwan.fragment.DetailExpressFragment;
import com.velsania.yuwan.fragment.DetailOrderFragment;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.NetWork;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.net.bean.UnReadMsgCount;
import com.velsania.yuwan.util.ViewUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopDetailActivity extends ToolbarActivity {
    private PopupWindow popupWindow;
    private DetailFragmentItem detailFragmentItem;
    private Fragment detailFragment;
    private TextView unReadText;
    private View.OnClickListener popupMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.message) {
                startActivity(new Intent(ShopDetailActivity.this,MsgClassifyActivity.class));

            } else if (v.getId() == R.id.homepage) {
                NavigateManager.navigateTo(ShopDetailActivity.this, "yuwan://home/");
            } else if (v.getId() == R.id.my_follow) {
                NavigateManager.navigateTo(ShopDetailActivity.this, "yuwan://list/myfollow");
            }

            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        transparentToolbar();
        cover.setImageResource(R.drawable.home_backgrd);

        handleIntent(getIntent());
        setTitle("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.shop_detail_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // 拍卖和众筹显示分享按钮
        if (detailFragmentItem == DetailFragmentItem.CROWD ||
                detailFragmentItem == DetailFragmentItem.AUCTION) {
            menu.findItem(R.id.share).setVisible(true);
            menu.findItem(R.id.more).setVisible(true);
        } else {
            menu.findItem(R.id.share).setVisible(false);
            menu.findItem(R.id.more).setVisible(true);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consume;

        if (item.getItemId() == R.id.more) {
            showPopupMenu();
            consume = true;
        } else {
            if (detailFragment != null) {
                consume = detailFragment.onOptionsItemSelected(item);
            } else {
                consume = super.onOptionsItemSelected(item);
            }
        }

        return consume;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (detailFragment != null) {
            detailFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showPopupMenu() {
        View contentView = ViewUtil.inflate(this, R.layout.popup_menu_shop);

        int menuWidth = getResources().getDimensionPixelOffset(R.dimen.popup_more_width);
        int menuHeight = getResources().getDimensionPixelOffset(R.dimen.popup_more_height);
        int menuSpace = getResources().getDimensionPixelOffset(R.dimen.popup_more_margin);
        int x = getResources().getDisplayMetrics().widthPixels - menuWidth - menuSpace;
        int y = 0;

        contentView.findViewById(R.id.message).setOnClickListener(popupMenuClickListener);
        contentView.findViewById(R.id.homepage).setOnClickListener(popupMenuClickListener);
        contentView.findViewById(R.id.my_follow).setOnClickListener(popupMenuClickListener);
        unReadText = (TextView) contentView.findViewById(R.id.reminder);
        getUnReadMsgCount();

        popupWindow = new PopupWindow(contentView, menuWidth, menuHeight);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        popupWindow.showAsDropDown(toolbar, x, y);
    }

    private void showUnreadCount(int unreadCount) {
        if (unReadText != null) {
            if (unreadCount > 0) {
                unReadText.setVisibility(View.VISIBLE);
                unReadText.setText(String.valueOf(unreadCount));
                if(String.valueOf(String.valueOf(unreadCount)).length()==1){
                    unReadText.setGravity(Gravity.CENTER);
                    unReadText.setBackgroundResource(R.drawable.shape_msg_count);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(unReadText.getLayoutParams());
                    layoutParams.width=  getResources().getDimensionPixelOffset(R.dimen.unread_point_small_width);
                    layoutParams.height=  getResources().getDimensionPixelOffset(R.dimen.unread_point_small_height);
                    unReadText.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                    unReadText.setLayoutParams(layoutParams);

                }else if(String.valueOf(unreadCount).length()==2){
                    unReadText.setGravity(Gravity.CENTER);
                    unReadText.setBackgroundResource(R.drawable.shape_msg_count);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(unReadText.getLayoutParams());
                    layoutParams.width=  getResources().getDimensionPixelOffset(R.dimen.unread_point_medium_width);
                    layoutParams.height=  getResources().getDimensionPixelOffset(R.dimen.unread_point_medium_height);
                    unReadText.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                    unReadText.setLayoutParams(layoutParams);

                }else if(String.valueOf(unreadCount).length() == 3) {
                    unReadText.setGravity(Gravity.CENTER);
                    unReadText.setBackgroundResource(R.drawable.shape_msg_count);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(unReadText.getLayoutParams());
                    layoutParams.width=  getResources().getDimensionPixelOffset(R.dimen.unread_point_big_width);
                    layoutParams.height=  getResources().getDimensionPixelOffset(R.dimen.unread_point_big_height);
                    unReadText.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                    unReadText.setLayoutParams(layoutParams);

                }
            } else {
                unReadText.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginSuccessEvent event) {
        getUnReadMsgCount();
    }

    public void getUnReadMsgCount(){
        if(GlobalConfig.getUserBean() != null) {
            Map<String, String> params = new HashMap<>();
            params.put("userId", GlobalConfig.getUserBean() == null ? "" : GlobalConfig.getUserBean().getId() + "");
            NetWork.getInstance().post("countMsg", params, new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (ResponseUtils.getInstance().isSuccess(response)) {
                        BaseResponse<UnReadMsgCount> msgCount = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<UnReadMsgCount>>() {
                        }.getType());
                        if (ResponseUtils.getInstance().isBeanSuccess(msgCount, true)) {
                            int count = msgCount.getData().getTotalNumber();
                            showUnreadCount(count+YuwanApplication.get().getUnreadCount());
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });

        }
    }

    private void handleIntent(Intent intent) {
        if (intent != null && intent.getData() != null) {
            Bundle bundle = new Bundle();
            Bundle paramBundle = intent.getExtras();
            String toolbarTitle = null;

            if (paramBundle != null) {
                bundle.putAll(paramBundle);
            }

            List<String> paths = intent.getData().getPathSegments();

            if (paths.size() > 1) {
                String type = paths.get(0);

                if (TextUtils.equals(type, "crowdfunding")) {
                    detailFragment = new DetailCrowdFragment();
                    String id = "";
                    if (paths.size() > 1) {
                        id = paths.get(1);
                    }
                    bundle.putString("extra_id", id);
                    toolbarTitle = getString(R.string.detail_title_crowd);
                    detailFragmentItem = DetailFragmentItem.CROWD;
                } else if (TextUtils.equals(type, "auction")) {
                    detailFragment = new DetailAuctionFragment();
                    String id = "";
                    if (paths.size() > 1) {
                        id = paths.get(1);
                    }
                    bundle.putString("extra_id", id);
                    toolbarTitle = getString(R.string.detail_title_auction);
                    detailFragmentItem = DetailFragmentItem.AUCTION;
                } else if (TextUtils.equals(type, "order")) {
                    detailFragment = new DetailOrderFragment();
                    String id = "";
                    if (paths.size() > 1) {
                        id = paths.get(1);
                    }
                    bundle.putString("extra_id", id);
                    toolbarTitle = getString(R.string.detail_title_order);
                    detailFragmentItem = DetailFragmentItem.ORDER;
                } else if (TextUtils.equals(type, "express")) {
                    detailFragment = new DetailExpressFragment();
                    String id = "";
                    if (paths.size() > 1) {
                        id = paths.get(1);
                    }
                    bundle.putString("extra_id", id);
                    toolbarTitle = getString(R.string.detail_title_express);
                    detailFragmentItem = DetailFragmentItem.EXPRESS;
                }

            }

            if (detailFragment != null) {
                detailFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame_container, detailFragment).commitAllowingStateLoss();
            }

            if (toolbarTitle != null) {
                setToolbarTitle(toolbarTitle);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    enum DetailFragmentItem {
        CROWD,
        AUCTION,
        ORDER,
        EXPRESS
    }
}
