package com.velsania.yuwan.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.base.BaseActivity;
import com.velsania.yuwan.base.BasePresenter;
import com.velsania.yuwan.event.ActivityRefreshEvent;
import com.velsania.yuwan.fragment.ReceivePrizesFragment;

import org.greenrobot.eventbus.EventBus;

public class ReceivePrizesActivity extends BaseActivity {
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mToolBarTitle)
    TextView mToolBarTitle;

    private String id;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_receive_prizes;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle saveInstance) {
        id = getIntent().getStringExtra("extra_id");

        mToolBarTitle.setText("领取奖励");
        mToolBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mToolBar.setNavigationIcon(R.drawable.nav_back);
        mToolBar.setTitle(" ");
        setSupportActionBar(mToolBar);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ReceivePrizesFragment receivePrizesFragment = new ReceivePrizesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", id);
        receivePrizesFragment.setArguments(bundle);
        replaceFragment(R.id.mFrameContainer, receivePrizesFragment, false);
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new ActivityRefreshEvent());
        super.onBackPressed();
    }
}
