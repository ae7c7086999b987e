package com.velsania.yuwan.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.base.BaseActivity;
import com.velsania.yuwan.base.BasePresenter;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.fragment.SystemMsgFragment;
import com.velsania.yuwan.fragment.TextMsgFragment;
import com.velsania.yuwan.net.bean.UnReadMsgCount;
import com.velsania.yuwan.presenter.MsgClassifyPresenter;
import com.velsania.yuwan.util.ToastUtil;
import com.velsania.yuwan.view.inter.MsgClassifyView;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息中心: text messages and system messages in two tabs, each tab showing its unread count.
 * The counts are fetched again whenever the screen comes back, since reading a message changes
 * them.
 */
public class MsgClassifyActivity extends BaseActivity implements MsgClassifyView {
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mToolBarTitle)
    TextView mToolBarTitle;
    @BindView(R.id.msg_tab_text)
    TextView mTabText;
    @BindView(R.id.msg_tab_system)
    TextView mTabSystem;
    @BindView(R.id.msg_view_pager)
    ViewPager mViewPager;

    private int textUnread = 0;
    private int systemUnread = 0;

    @Override
    public BasePresenter getPresenter() {
        return new MsgClassifyPresenter();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_msg_classify;
    }

    @Override
    public void bindView(Bundle saveInstance) {
        mToolBarTitle.setText(R.string.msg_classify_title);
        mToolBar.setNavigationIcon(R.drawable.nav_back);
        mToolBar.setTitle(" ");
        setSupportActionBar(mToolBar);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Tab 0 lists text messages (msgType 101), tab 1 system messages (msgType 100).
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new TextMsgFragment() : new SystemMsgFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        mTabText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(0);
            }
        });
        mTabSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
            }
        });
        selectTab(0);
        showCounts();
    }

    @Override
    public void onResume() {
        super.onResume();
        getUnReadMsgCount();
    }

    /**
     * Counts exist only for a signed-in user, so nothing is asked without one.
     */
    private void getUnReadMsgCount() {
        if (GlobalConfig.getUserBean() != null && mPresenter instanceof MsgClassifyPresenter) {
            Map<String, String> params = new HashMap<>();
            params.put("userId", GlobalConfig.getUserBean().getId() + "");
            ((MsgClassifyPresenter) mPresenter).getUnReadMsgCount(params);
        }
    }

    private void selectTab(int position) {
        mTabText.setSelected(position == 0);
        mTabSystem.setSelected(position == 1);
    }

    private void showCounts() {
        mTabText.setText(textUnread > 0 ? getString(R.string.msg_tab_text_count, textUnread) : getString(R.string.msg_tab_text));
        mTabSystem.setText(systemUnread > 0 ? getString(R.string.msg_tab_system_count, systemUnread) : getString(R.string.msg_tab_system));
    }

    @Override
    public void getMsgCountSuccess(UnReadMsgCount count) {
        if (count != null) {
            textUnread = count.getMsgNumber();
            systemUnread = count.getAnnouncementNumber();
            showCounts();
        }
    }

    @Override
    public void showFailure(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void showNoNet() {

    }
}
