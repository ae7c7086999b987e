/*
 * Lets the user choose how many shares of a crowdfunding range to buy, shows the unit price and
 * total, and buys them in two server steps: create an order, then pay it. The range comes from the
 * arguments and the finance snapshot from GlobalConfig at view creation; startLoad fills in the
 * cover, title, prices and address. Tapping exchange needs a visible address and creates an order
 * for the current count unless one is already held. It then opens a confirm dialog whose confirm
 * pays that order number. Changing the count drops the held order number, so the next tap creates
 * an order for the new count.
 */
package com.velsania.yuwan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.Address;
import com.velsania.yuwan.bean.UserFinanceBean;
import com.velsania.yuwan.bean.crowdfunding.CrowdfundingRange;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.dialog.ConfirmPayDialog;
import com.velsania.yuwan.event.RefreshListEvent;
import com.velsania.yuwan.model.ContentModel;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.request.RequestCenter;
import com.velsania.yuwan.util.GlideUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.math.BigDecimal;

public class PayOrderFragment extends AsyncLoadFragment {
	/**
	 * Request code used when opening the address editor; onActivityResult accepts any OK result
	 * that carries an address extra, whatever its request code.
	 */
	public static final int REQUEST_CODE_ADDRESS = 101;

	@BindView(R.id.input_address)
	TextView inputAddress;
	@BindView(R.id.address_area)
	LinearLayout addressArea;
	@BindView(R.id.name)
	TextView name;
	@BindView(R.id.phone)
	TextView phone;
	@BindView(R.id.address)
	TextView address;
	@BindView(R.id.cover)
	ImageView cover;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.price)
	TextView price;
	@BindView(R.id.count_text)
	TextView countText;
	@BindView(R.id.count)
	TextView count;
	@BindView(R.id.cost)
	TextView cost;

	/**
	 * Read from "extra_crowd_range"; clickExchange, the pay dialog and updatePriceInfo use it
	 * without a null check, so it must be present.
	 */
	private CrowdfundingRange crowdRange;
	private UserFinanceBean userFinanceBean;
	/**
	 * Kept at 1 or more by clickMinusCount, and no higher than the places left by clickAddCount.
	 */
	private int buyCount = 1;
	/**
	 * Set after the first successful create. Later taps reuse it instead of creating another
	 * order, until the count changes.
	 */
	private String orderNo;
	/**
	 * True while a create-order request is waiting for its reply.
	 */
	private boolean creatingOrder;

	@OnClick(R.id.address_panel)
	void gotoAddress() {
		NavigateManager.navigateToForResult(getActivity(), "yuwan://user/edit/address", REQUEST_CODE_ADDRESS);
	}

	@OnClick(R.id.exchange_button)
	void clickExchange() {
		if (addressArea.getVisibility() != View.VISIBLE) {
			toast(R.string.toast_no_address, true);
			return;
		}
		if (!TextUtils.isEmpty(orderNo)) {
			showPayOrderDialog();
			return;
		}
		// A tap while a create request is in flight is dropped, so rapid taps cannot create two
		// orders.
		if (creatingOrder) {
			return;
		}
		creatingOrder = true;
		// POSTs the range id and count; on a code-0 reply, the data is the new order number.
		new RequestBuilder<String>()
			.method(Request.Method.POST)
			.param("crowdfundingRangeId", String.valueOf(crowdRange.id))
			.param("buyCount", String.valueOf(buyCount))
			.url(YuwanApi.CROWDFUNDING_ADDORDER)
			.type(new TypeToken<ContentModel<String>>() {
			}.getType())
			.listener(new Response.Listener<ContentModel<String>>() {
				@Override
				public void onResponse(ContentModel<String> response) {
					// Cleared before the isAdded check so the flag cannot stay set when the reply
					// arrives after the fragment is detached.
					creatingOrder = false;
					if (!isAdded()) {
						return;
					}
					if (response != null && response.getCode() == 0) {
						// A null or empty order number stored here counts as none on the next tap,
						// because the reuse test uses TextUtils.isEmpty.
						orderNo = response.getData();
						showPayOrderDialog();
					} else {
						toast(R.string.toast_add_order_failed, true);
					}
				}
			})
			.errorListener(new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					creatingOrder = false;
					if (!isAdded()) {
						return;
					}
					toast(R.string.toast_add_order_failed, true);
				}
			})
			.submit();
	}

	@OnClick(R.id.add)
	void clickAddCount() {
		// With maxJoinNum at 0 or below there is no upper limit; otherwise the cap is the places
		// left, e.g. maxJoinNum 100 with 97 joined gives 3, so buyCount stops at 3.
		int maxCount = Integer.MAX_VALUE;
		if (crowdRange != null && crowdRange.maxJoinNum.intValue() > 0) {
			maxCount = crowdRange.maxJoinNum.intValue() - crowdRange.currentJoinNum.intValue();
		}
		if (buyCount < maxCount) {
			buyCount++;
			orderNo = null;
			updatePriceInfo();
		}
	}

	@OnClick(R.id.minus)
	void clickMinusCount() {
		// The lower limit is 1; a tap at 1 changes nothing, and the held order number is kept.
		if (buyCount > 1) {
			buyCount--;
			orderNo = null;
			updatePriceInfo();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, view);
		Bundle bundle = getArguments();
		if (bundle != null) {
			crowdRange = (CrowdfundingRange) bundle.getSerializable("extra_crowd_range");
		}
		userFinanceBean = GlobalConfig.getUserFinanceBean();
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An address coming back with an OK result shows the address block and hides the prompt;
		// other results change nothing.
		if (resultCode == Activity.RESULT_OK && data.hasExtra("extra_address")) {
			Address address = (Address) data.getSerializableExtra("extra_address");
			if (address != null) {
				addressArea.setVisibility(View.VISIBLE);
				inputAddress.setVisibility(View.INVISIBLE);
				updateAddressInfo(address);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering in onCreate pairs with unregistering in onDestroy, so onMessageEvent stops
		// once the fragment is destroyed.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(UserFinanceBean userFinanceBean) {
		// Unlike startLoad and onActivityResult, this only updates the address text and leaves the
		// block's visibility alone, so on its own a posted address does not let clickExchange
		// proceed.
		if (userFinanceBean != null && userFinanceBean.user != null && userFinanceBean.user.address != null) {
			updateAddressInfo(userFinanceBean.user.address);
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_pay_order;
	}

	@Override
	protected void startLoad() {
		// Without a range, no item details are shown, but the address part below still runs.
		if (crowdRange != null) {
			if (crowdRange.cover != null) {
				GlideUtil.loadCover(crowdRange.cover.url, cover);
			}
			title.setText(crowdRange.title);
			updatePriceInfo();
		}
		if (userFinanceBean != null) {
			if (userFinanceBean.user == null || userFinanceBean.user.address == null) {
				inputAddress.setVisibility(View.VISIBLE);
				addressArea.setVisibility(View.INVISIBLE);
			} else {
				inputAddress.setVisibility(View.INVISIBLE);
				addressArea.setVisibility(View.VISIBLE);
				updateAddressInfo(userFinanceBean.user.address);
			}
		}
	}

	private void showPayOrderDialog() {
		// The amount is the count times the price, the cost shown, in whole coins like the balance
		// beside it: 3 × 9.9 gives 29.
		ConfirmPayDialog confirmDialog = new ConfirmPayDialog(getContext(), crowdRange.price.multiply(new BigDecimal(buyCount)).intValue(),
				getString(R.string.dialog_title_pay_order), new ConfirmPayDialog.ConfirmPayListener() {
					@Override
					public void onPayConfirmed() {
						// orderNo here is the fragment field, read when confirm is tapped rather
						// than when the dialog was opened.
						payOrder(orderNo);
					}
				});
		confirmDialog.show();
	}

	private void payOrder(String orderNo) {
		// POSTs the order number under the key "orderNO"; only code 0 with data true counts as
		// paid.
		new RequestBuilder<Boolean>()
			.method(Request.Method.POST)
			.param("orderNO", orderNo)
			.url(YuwanApi.CROWDFUNDING_PAYORDER)
			.type(new TypeToken<ContentModel<Boolean>>() {
			}.getType())
			.listener(new Response.Listener<ContentModel<Boolean>>() {
				@Override
				public void onResponse(ContentModel<Boolean> response) {
					if (!isAdded()) {
						return;
					}
					if (response != null && response.getCode() == 0
						&& response.getData().booleanValue()) {
						// On success, refreshes finance data, posts a RefreshListEvent tagged
						// "crowd" for its subscribers, and closes the host activity without
						// setting a result.
						RequestCenter.requestUserFinanceBean();
						toast(R.string.toast_pay_crowd_success, false);
						EventBus.getDefault().post(new RefreshListEvent("crowd"));
						getActivity().finish();
					} else {
						toast(R.string.toast_pay_crowd_failed, true);
					}
				}
			})
			.errorListener(new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					if (!isAdded()) {
						return;
					}
					toast(R.string.toast_pay_crowd_failed, true);
				}
			})
			.submit();
	}

	/**
	 * Joins the address parts with single spaces; string concatenation turns a null part into
	 * "null".
	 */
	private void updateAddressInfo(Address addressInfo) {
		name.setText(addressInfo.name);
		phone.setText(addressInfo.telephone);
		address.setText(
				addressInfo.province + " " + addressInfo.city + " " + addressInfo.county + " " + addressInfo.detail);
	}

	/**
	 * The unit price is formatted from the BigDecimal and the total from a double product, e.g.
	 * 9.9 × 3 gives about 29.7; the shown cost keeps the fraction that the dialog's amount drops.
	 */
	private void updatePriceInfo() {
		countText.setText(getString(R.string.buy_count_format, buyCount));
		count.setText(String.valueOf(buyCount));
		String priceStr = getString(R.string.money_format_number, crowdRange.price);
		price.setText(priceStr);
		String costStr = getString(R.string.money_format_number, crowdRange.price.doubleValue() * buyCount);
		cost.setText(costStr);
	}
}
