/*
 * Shows one card order. bindView styles the toolbar, takes the order id from the extra_id intent
 * extra and asks DetailOrderCardPresenter for the order. getOrderDetailSuccess then fills in the
 * status, cover, unit price, count, total, order number and both times. The failure and no-network
 * callbacks do nothing.
 */
package com.velsania.yuwan.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsania.yuwan.R;
import com.velsania.yuwan.base.BaseActivity;
import com.velsania.yuwan.base.BasePresenter;
import com.velsania.yuwan.net.bean.OrderDetail;
import com.velsania.yuwan.order.OrderStatus;
import com.velsania.yuwan.presenter.DetailOrderCardPresenter;
import com.velsania.yuwan.util.CustomerServiceUtil;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.view.inter.DetailOrderCardView;

import java.util.HashMap;
import java.util.Map;

public class DetailCardOrderActivity extends BaseActivity implements DetailOrderCardView {
	@BindView(R.id.mToolBar)
	Toolbar mSimpleToolBar;
	@BindView(R.id.mToolBarTitle)
	TextView mToolBarTitle;
	@BindView(R.id.status)
	TextView status;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.cover)
	ImageView cover;
	@BindView(R.id.price)
	TextView price;
	@BindView(R.id.count)
	TextView count;
	@BindView(R.id.cost)
	TextView cost;
	@BindView(R.id.order_id)
	TextView order_id;
	@BindView(R.id.order_create_time)
	TextView order_create_time;
	@BindView(R.id.order_pay_time)
	TextView order_pay_time;

	@OnClick(R.id.customer_service)
	void customClick(View view) {
		CustomerServiceUtil.openCustomerService(this);
	}

	@Override
	public BasePresenter getPresenter() {
		return new DetailOrderCardPresenter();
	}

	@Override
	public void bindView(Bundle saveInstance) {
		String id = getIntent().getStringExtra("extra_id");
		mToolBarTitle.setText("订单详情");
		mSimpleToolBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		mSimpleToolBar.setNavigationIcon(R.drawable.nav_back);
		// The title is set to a single space so the Toolbar's built-in title shows nothing; the
		// visible heading is mToolBarTitle.
		mSimpleToolBar.setTitle(" ");
		setSupportActionBar(mSimpleToolBar);
		// The navigation icon acts as back by calling onBackPressed.
		mSimpleToolBar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		Map<String, String> busParams = new HashMap<>();
		// id is null when the extra is missing, and it is sent as is.
		busParams.put("id", id);
		if (mPresenter != null && mPresenter instanceof DetailOrderCardPresenter) {
			((DetailOrderCardPresenter) mPresenter).getOrderDetail(busParams);
		}
	}

	@Override
	public int getResLayoutId() {
		return R.layout.activity_detail_card_order;
	}

	@Override
	public void getOrderDetailSuccess(OrderDetail details) {
		// The shown text comes from OrderStatus.getOrderStatusText, not from the raw status value.
		status.setText(OrderStatus.getOrderStatusText(details.getStatus()));
		// The cover is optional. Without one, the ImageView keeps whatever the layout gives it.
		if (details.getCover() != null) {
			GlideUtil.loadCover(details.getCover().getUrl(), cover);
		}
		price.setText(getString(R.string.money_format_number, details.getPrice()));
		count.setText(getString(R.string.buy_count_format, details.getBuyCount()));
		// The total is computed here as unit price times count, e.g. price 20 and count 3 show 60
		// through money_format_number.
		cost.setText(getString(R.string.money_format_number, details.getPrice() * details.getBuyCount()));
		// Labels are joined by string concatenation, so a null order number or time appears as the
		// text null.
		order_id.setText("订单编号：" + details.getOrderNo());
		order_create_time.setText("创建时间：" + details.getTime());
		order_pay_time.setText("付款时间：" + details.getPayTime());
	}

	@Override
	public void getOrderDetailFailure(String msg) {

	}

	@Override
	public void showNoNet() {

	}
}
