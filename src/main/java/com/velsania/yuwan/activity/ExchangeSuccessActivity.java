/*
 * Shows a success screen after an exchange, reading the order and an order type from the launching
 * intent in bindView. One button opens the store again; the other opens a card order detail when
 * the type is "CARD" and a regular order detail otherwise, passing the order id when an order was
 * supplied. Both buttons finish this screen after starting the next one.
 */
package com.velsania.yuwan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsania.yuwan.R;
import com.velsania.yuwan.base.BasePresenter;
import com.velsania.yuwan.net.bean.ExchangeOrder;
import com.velsania.yuwan.util.LogUtil;

/**
 * 兑换成功页面
 */

public class ExchangeSuccessActivity extends com.velsania.yuwan.base.BaseActivity {
    /**
     * Starts as "" but is replaced in bindView by the extra_tag extra, which may be null if the
     * intent lacks it.
     */
    private String type = "";
    @BindView(R.id.mToolBar)
    Toolbar mSimpleToolBar;
    @BindView(R.id.mToolBarTitle)
    TextView mToolBarTitle;
    private ExchangeOrder exchangeOrder;

    @OnClick(R.id.btn_again)
    void btnAgain(View view) {
        startActivity(new Intent(ExchangeSuccessActivity.this, ExchangeStoreActivity.class));
        // Finishing here removes the success screen, so pressing back from the new store screen
        // does not return to it.
        finish();
    }

    @OnClick(R.id.mTextGo)
    void goOrderDetail(View view) {
        Intent intent;
        // Comparing from the constant side tolerates a null type, which falls through to the
        // regular order detail.
        if ("CARD".equals(type)) {
            intent = new Intent(ExchangeSuccessActivity.this, DetailCardOrderActivity.class);
        } else {
            intent = new Intent(ExchangeSuccessActivity.this, DetailOrderActivity.class);
        }

        // Without an order, the detail screen is started with no extra_id.
        if (exchangeOrder != null) {
            intent.putExtra("extra_id", "" + exchangeOrder.getProductOrderId());
            LogUtil.e("" + exchangeOrder.getProductOrderId());
        }

        startActivity(intent);
        finish();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle saveInstance) {
        // The order is stored in the intent under this route-like string used as the extra key, so
        // the sender must use the same key.
        exchangeOrder = (ExchangeOrder) getIntent().getSerializableExtra("yuwan://detail/content/");
        type = getIntent().getStringExtra("extra_tag");
        mSimpleToolBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mSimpleToolBar.setNavigationIcon(R.drawable.nav_back);
        mSimpleToolBar.setTitle(" ");
        mToolBarTitle.setText("商品详情");
        setSupportActionBar(mSimpleToolBar);
        mSimpleToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_exchange_success;
    }
}
