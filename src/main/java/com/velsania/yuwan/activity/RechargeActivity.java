package com.velsania.yuwan.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.velsania.yuwan.R;
import com.velsania.yuwan.fragment.RechargeFragment;
import com.velsania.yuwan.navigate.NavigateManager;
import com.umeng.analytics.MobclickAgent;

public class RechargeActivity extends ToolbarActivity {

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
        setTitle("");
        setToolbarTitle(R.string.recharge_title);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, new RechargeFragment()).commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.shop_recharge_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consume;

        if (item.getItemId() == R.id.recharge_log) {
            NavigateManager.navigateTo(this, "yuwan://list/recharge");
            consume = true;
        } else {
            consume = super.onOptionsItemSelected(item);
        }

        return consume;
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
}
