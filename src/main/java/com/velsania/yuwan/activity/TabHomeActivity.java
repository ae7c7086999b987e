package com.velsania.yuwan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.velsania.yuwan.R;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.fragment.TabHomeFragment;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.request.RequestCenter;
import com.velsania.yuwan.util.UpdateUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 首页: hosts TabHomeFragment (bottom bar and fragment_container, where the tabs put their content)
 * below the toolbar. The intent's extras, e.g. "extra_tab", become the fragment's arguments.
 */
public class TabHomeActivity extends ToolbarActivity {
    private TabHomeFragment tabHomeFragment;
    private View switcher;
    private View switcherStar;
    private View switcherNewbie;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setSignViewGone();

        switcher = findViewById(R.id.toolbar_switcher);
        switcherStar = findViewById(R.id.switcher_star);
        switcherNewbie = findViewById(R.id.switcher_newbie);
        switcherStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switcherStar.setSelected(true);
                switcherNewbie.setSelected(false);
                tabHomeFragment.clickSquareSwitcher("STAR");
            }
        });
        switcherNewbie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switcherStar.setSelected(false);
                switcherNewbie.setSelected(true);
                tabHomeFragment.clickSquareSwitcher("NEWBIE");
            }
        });

        tabHomeFragment = new TabHomeFragment();
        tabHomeFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.tab_home_container, tabHomeFragment).commitAllowingStateLoss();

        UpdateUtil.checkNewVersion(this);
        RequestCenter.requestLiveConfig();
        RequestCenter.requestCrowdConfig();
        RequestCenter.requestAuctionConfig();

        // The guide is shown once, on top of the tabs. The flag is set right after navigating, as
        // in DrawerHomeActivity.
        if (!GlobalConfig.isKeyGuideShown()) {
            NavigateManager.navigateTo(this, "yuwan://guide");
            GlobalConfig.setKeyGuideShown(true);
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

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tab_home;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.message) {
            startActivity(new Intent(this, MsgClassifyActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The shop and me tabs may consume the back press (e.g. web history).
        if (!tabHomeFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Shows or hides the toolbar's star/newbie switcher.
     */
    public void toggleSwitcher(boolean shown) {
        switcher.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
