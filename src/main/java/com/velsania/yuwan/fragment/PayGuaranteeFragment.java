/*
 * Shows the bail amount for an auction and the user's delivery address, and pays the bail once the
 * user agrees and confirms. The auction comes from the fragment arguments and the finance data
 * from GlobalConfig when the view is created. startLoad then fills in the price and decides
 * whether the address prompt or the address block is visible. That visibility is what the buy
 * button checks, and it is also switched on by an address returned through onActivityResult or by
 * a UserFinanceBean posted on the EventBus. A confirmed payment sends a GET to the bail API; on
 * success it refreshes finance data and finishes the host activity with RESULT_OK.
 */
package com.velsania.yuwan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.velsania.yuwan.bean.AuctionBean;
import com.velsania.yuwan.bean.UserFinanceBean;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.dialog.ConfirmPayDialog;
import com.velsania.yuwan.model.ContentModel;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.request.RequestCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayGuaranteeFragment extends AsyncLoadFragment {
	/**
	 * Request code used when opening the address editor; onActivityResult accepts any OK result
	 * that carries an "extra_address" extra, whatever its request code.
	 */
	public static final int REQUEST_CODE_ADDRESS = 101;

	@BindView(R.id.price)
	TextView priceView;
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
	@BindView(R.id.buy_button)
	TextView buyButton;
	@BindView(R.id.check_agreement)
	CheckBox checkAgreement;

	/**
	 * Read from the "extra_auction" argument in onCreateView; clickBuyButton and submitPayBail use
	 * it without a null check, so it must be present before the user can pay.
	 */
	private AuctionBean auctionBean;
	/**
	 * Snapshot of GlobalConfig's finance data, taken once at view creation and never refreshed
	 * here; later updates reach the screen only through onMessageEvent.
	 */
	private UserFinanceBean userFinanceBean;

	@OnClick(R.id.address_panel)
	void gotoAddress() {
		NavigateManager.navigateToForResult(getActivity(), "yuwan://user/edit/address", REQUEST_CODE_ADDRESS);
	}

	@OnClick(R.id.agreement)
	void clickAgreement() {
		NavigateManager.navigateToWeb(getContext(), "http://www.shop.example/auction_license.html");
	}

	@OnClick(R.id.buy_button)
	void clickBuyButton() {
		// A visible address block is the only sign that an address is known, and only startLoad,
		// onActivityResult or onMessageEvent make it visible; otherwise the user gets a toast and
		// no dialog opens.
		if (addressArea.getVisibility() != View.VISIBLE) {
			toast(R.string.toast_no_address, true);
			return;
		}
		// bail.intValue() drops any fraction, so a bail of 99.5 is shown and charged as 99;
		// payment starts only from the dialog's confirm callback.
		ConfirmPayDialog confirmDialog = new ConfirmPayDialog(getContext(), auctionBean.bail.intValue(),
				getString(R.string.dialog_title_pay_bail), new ConfirmPayDialog.ConfirmPayListener() {
					@Override
					public void onPayConfirmed() {
						submitPayBail();
					}
				});
		confirmDialog.show();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base class inflates getLayoutResId's layout, and binding must run on that view
		// before any bound field is touched.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, view);
		Bundle bundle = getArguments();
		if (bundle != null) {
			auctionBean = (AuctionBean) bundle.getSerializable("extra_auction");
		}
		userFinanceBean = GlobalConfig.getUserFinanceBean();
		// The buy button is enabled only while the agreement box is checked; until the box first
		// changes, its enabled state comes from the layout.
		checkAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				buyButton.setEnabled(isChecked);
			}
		});
		return view;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_pay_guarantee;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An address coming back with an OK result shows the address block and hides the prompt; a
		// cancelled result leaves both as they were.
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
		if (userFinanceBean != null && userFinanceBean.user != null && userFinanceBean.user.address != null) {
			addressArea.setVisibility(View.VISIBLE);
			inputAddress.setVisibility(View.INVISIBLE);
			updateAddressInfo(userFinanceBean.user.address);
		}
	}

	@Override
	protected void startLoad() {
		if (auctionBean != null) {
			priceView.setText(String.valueOf(auctionBean.bail.intValue()));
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

	private void submitPayBail() {
		// Sends the auction id as a GET parameter and parses the reply as ContentModel<Boolean>;
		// only code 0 with data true counts as paid.
		new RequestBuilder<Boolean>()
			.method(Request.Method.GET)
			.param("auctionId", String.valueOf(auctionBean.id))
			.url(YuwanApi.AUCTION_PAYBAIL)
			.type(new TypeToken<ContentModel<Boolean>>() {
			}.getType())
			.listener(new Response.Listener<ContentModel<Boolean>>() {
				@Override
				public void onResponse(ContentModel<Boolean> response) {
					// The reply can arrive after the fragment has been detached; returning here
					// avoids toasting or calling getActivity() when there is no host.
					if (!isAdded()) {
						return;
					}
					if (response != null && response.getCode() == 0
						&& response.getData().booleanValue()) {
						// Asks for fresh finance data, then reports RESULT_OK to the caller of the
						// host activity and closes it.
						RequestCenter.requestUserFinanceBean();
						toast(R.string.toast_pay_bail_success, false);
						getActivity().setResult(Activity.RESULT_OK);
						getActivity().finish();
					} else {
						toast(R.string.toast_pay_bail_failed, true);
					}
				}
			})
			.errorListener(new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					if (!isAdded()) {
						return;
					}
					toast(R.string.toast_pay_bail_failed, true);
				}
			})
			.submit();
	}

	/**
	 * Joins province, city, county and detail with single spaces; Java string concatenation turns
	 * a null part into the text "null".
	 */
	private void updateAddressInfo(Address addressInfo) {
		name.setText(addressInfo.name);
		phone.setText(addressInfo.telephone);
		address.setText(
				addressInfo.province + " " + addressInfo.city + " " + addressInfo.county + " " + addressInfo.detail);
	}
}
