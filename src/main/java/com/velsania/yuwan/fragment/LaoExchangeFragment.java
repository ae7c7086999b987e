/*
 * Shows the exchange screen for a single product and places the exchange order. The product comes
 * from the fragment arguments and the user's finance data from GlobalConfig. startLoad fills in
 * the cover, name, price, freight, balance and shipping address, and disables the exchange button
 * when the balance is below the price. Tapping exchange posts the product, the user and the saved
 * address. On success, a positive freight opens a shipping-payment dialog; otherwise the success
 * screen opens and the activity finishes. Between onCreate and onDestroy the fragment listens on
 * EventBus for finance updates and for an order-success event, which ends the dialog flow.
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
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.activity.ExchangeSuccessActivity;
import com.velsania.yuwan.bean.Address;
import com.velsania.yuwan.bean.UserFinanceBean;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.dialog.PayShippingDialog;
import com.velsania.yuwan.event.MakeOrderSuccessEvent;
import com.velsania.yuwan.model.ContentModel;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.NetWork;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.net.bean.ExchangeOrder;
import com.velsania.yuwan.net.bean.ProductDetail;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.request.RequestCenter;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.LogUtil;
import com.velsania.yuwan.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LaoExchangeFragment extends AsyncLoadFragment {
	@BindView(R.id.cover)
	ImageView cover;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.price)
	TextView price;
	@BindView(R.id.balance)
	TextView balance;
	@BindView(R.id.cost)
	TextView cost;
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
	@BindView(R.id.exchange_area)
	LinearLayout exchangeArea;
	@BindView(R.id.exchange_success_area)
	LinearLayout exchangeSuccessArea;
	/**
	 * Set from the "extra_product" argument in onCreateView, then read by startLoad and by the
	 * exchange request.
	 */
	private ProductDetail productBean;
	private String orderNo;
	@BindView(R.id.mTextYunfei)
	TextView mTextYunfei;
	@BindView(R.id.exchange_button)
	TextView exchange_button;
	private UserFinanceBean userFinanceBean;
	/**
	 * Set from a successful exchange response and later passed to ExchangeSuccessActivity. The
	 * MakeOrderSuccessEvent handler also sends it, so that handler relies on an exchange having
	 * completed first.
	 */
	private ExchangeOrder exchangeOrder;
	public static final int REQUEST_CODE_ADDRESS = 101;
	/**
	 * Created only when the product has a positive freight, so the order-success handler must
	 * check it for null.
	 */
	private PayShippingDialog payShippingDialog;

	@OnClick(R.id.address_area)
	void gotoAddress() {
		// The chosen address returns through onActivityResult.
		NavigateManager.navigateToForResult(getActivity(), "yuwan://user/edit/address", REQUEST_CODE_ADDRESS);
	}

	@OnClick(R.id.exchange_button)
	void clickExchange() {
		exchangeProduct();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Binding has to happen on the view returned by super, because every @BindView field is
		// looked up inside it.
		ButterKnife.bind(this, view);
		Bundle bundle = getArguments();
		if (bundle != null) {
			productBean = (ProductDetail) bundle.getSerializable("extra_product");
		}
		// A snapshot taken at creation time; later changes arrive through
		// onMessageEvent(UserFinanceBean).
		userFinanceBean = GlobalConfig.getUserFinanceBean();
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked, so any OK result that carries "extra_address" updates the
		// displayed address.
		if (resultCode == Activity.RESULT_OK && data.hasExtra("extra_address")) {
			Address address = (Address) data.getSerializableExtra("extra_address");
			if (address != null) {
				// exchangeProduct treats a visible addressArea as "an address exists", so this
				// swap is what allows an order.
				addressArea.setVisibility(View.VISIBLE);
				inputAddress.setVisibility(View.INVISIBLE);
				updateAddressInfo(address);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here and unregistering in onDestroy keeps the subscription tied to the
		// fragment's lifetime.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(UserFinanceBean bean) {
		if (bean != null) {
			// Only the text is refreshed here. The visibility of addressArea is left as it was, so
			// the address check in exchangeProduct still depends on startLoad or onActivityResult.
			balance.setText("（余额：" + getString(R.string.money_format_number, bean.balance) + "）");
			if (bean.user != null && bean.user.address != null) {
				updateAddressInfo(bean.user.address);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MakeOrderSuccessEvent event) {
		// With zero freight no dialog was ever created, hence the null check.
		if (payShippingDialog != null && payShippingDialog.isShowing()) {
			payShippingDialog.dismiss();
		}
		// Refetches finance data so that listeners see the balance after payment.
		RequestCenter.requestUserFinanceBean();
		Intent intent = new Intent(getContext(),ExchangeSuccessActivity.class);
		// The literal route string is the extra key, so ExchangeSuccessActivity must read the same
		// key.
		intent.putExtra("yuwan://detail/content/",exchangeOrder);
		intent.putExtra("extra_tag","OTHERS");
		startActivity(intent);
		// Finishing removes the exchange screen, so Back does not return to an order that has
		// already been placed.
		getActivity().finish();
	}

	private void updateAddressInfo(Address address) {
		name.setText(address.name);
		phone.setText(address.telephone);
		// Parts are joined with single spaces; for example province "A", city "B", county "C" and
		// detail "D" give "A B C D". A null part appears as the text "null" through string
		// concatenation.
		this.address.setText(address.province + " " + address.city + " " + address.county + " " + address.detail);
	}

	@Override
	protected void startLoad() {
		// Without a product the product fields stay as laid out in the layout.
		if (productBean != null) {
			if (productBean.getCover() != null) {
				GlideUtil.loadCover(productBean.getCover().getUrl(), cover);
			}
			// The raw freight value follows the yuan sign, so a freight of 5 shows "¥5",
			// unformatted, unlike the price.
			mTextYunfei.setText("¥" + productBean.getFreight());
			title.setText(productBean.getName());
			String productPrice = getString(R.string.money_format_number, productBean.getPrice());
			price.setText(productPrice);
			cost.setText(productPrice + "");
		}
		if (userFinanceBean != null) {
			balance.setText("（余额：" + getString(R.string.money_format_number, userFinanceBean.balance) + "）");
			// The address area and the prompt are mutually exclusive; exchangeProduct relies on
			// this visibility.
			if (userFinanceBean.user != null && userFinanceBean.user.address != null) {
				inputAddress.setVisibility(View.INVISIBLE);
				addressArea.setVisibility(View.VISIBLE);
				updateAddressInfo(userFinanceBean.user.address);
			} else {
				inputAddress.setVisibility(View.VISIBLE);
				addressArea.setVisibility(View.INVISIBLE);
			}
			// Example: a balance of 8.5 against a price of 10 disables the button. Nothing in this
			// class re-enables it, including later finance events.
			if (userFinanceBean.balance.doubleValue() < productBean.getPrice()) {
				exchange_button.setTextColor(getContext().getResources().getColor(R.color.white));
				exchange_button.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.buy_btn_unclickable));
				exchange_button.setEnabled(false);
			}
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_lao_exchange;
	}

	private void exchangeProduct() {
		// A hidden address area means no address is known, so a toast replaces the request.
		if (addressArea.getVisibility() != View.VISIBLE) {
			toast(R.string.toast_no_address, true);
		} else {
			Map<String, String> busParams = new HashMap<>();
			busParams.put("productId", productBean.getId() + "");
			busParams.put("userId", GlobalConfig.getUserBean().getId() + "");
			// Exactly one item is exchanged per request.
			busParams.put("buyCount", "1");
			// The address sent is the one held in GlobalConfig's finance data, serialised to JSON.
			// An address picked through onActivityResult only changes the text shown.
			busParams.put("address", GsonUtil.getInstance().toJson(GlobalConfig.getUserFinanceBean().user.address));
			NetWork.getInstance().post("exchange", busParams, new Callback<String>() {

				@Override
				public void onResponse(Call<String> call, Response<String> response) {
					LogUtil.e(String.valueOf(response.body()));
					// Success is checked at two levels: first the HTTP response, then the success
					// flag in the decoded body.
					if (ResponseUtils.getInstance().isSuccess(response)) {
						// An anonymous TypeToken keeps the generic type
						// BaseResponse<ExchangeOrder> so Gson can decode the data field.
						Type type = new TypeToken<BaseResponse<ExchangeOrder>>() {
						}.getType();
						BaseResponse<ExchangeOrder> baseResponse = GsonUtil.getInstance().fromJson(response.body(), type);
						if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, true)) {
							//显示订单信息
							exchangeOrder = baseResponse.getData();
							// With a positive freight the flow continues in the dialog, and
							// MakeOrderSuccessEvent then opens the success screen.
							if (productBean.getFreight() > 0) {
								payShippingDialog = new PayShippingDialog(getActivity());
								payShippingDialog.setOrderNo(exchangeOrder.getOrderNO());
								payShippingDialog.show();
								payShippingDialog.setFreight(productBean.getFreight() + "");
							} else if (exchangeSuccessArea != null && isAdded()) {
								Intent intent =new Intent(getContext(),ExchangeSuccessActivity.class);
								intent.putExtra("yuwan://detail/content/",exchangeOrder);
								intent.putExtra("extra_tag","OTHERS");
								startActivity(intent);
								getActivity().finish();
							}
						} else {
							// A body-level failure is silent unless the server gives a non-empty
							// sub-message.
							if (!TextUtils.isEmpty(baseResponse.getSubMessage()))
								ToastUtil.showShort(baseResponse.getSubMessage());
						}
					}
				}

				@Override
				public void onFailure(Call<String> call, Throwable t) {
					// The toast needs a context, so it is skipped once the fragment is no longer
					// added.
					if (isAdded()) {
						toast(R.string.toast_add_order_failed, true);
					}
				}
			});
		}
	}

	private void oldExchange() {
		if (addressArea.getVisibility() != View.VISIBLE) {
			toast(R.string.toast_no_address, true);
		} else {
			if (!TextUtils.isEmpty(orderNo)) {
				showPayOrderDialog();
			} else {
				RequestBuilder<ContentModel<String>> builder = new RequestBuilder<>();
				builder.method(Request.Method.POST)
						.param("id", String.valueOf(productBean.getId()))
						.param("buyCount", "1")
						.url(YuwanApi.PRODUCT_ADDORDER)
						.type(new TypeToken<ContentModel<String>>() {
						}.getType())
						.listener(new com.android.volley.Response.Listener<ContentModel<String>>() {
							@Override
							public void onResponse(ContentModel<String> response) {
								if (isAdded()) {
									if (response != null && response.getCode() == 0) {
										// 下单成功
										orderNo = response.getData();
										showPayOrderDialog();
									} else {
										toast(R.string.toast_add_order_failed, true);
									}
								}
							}
						})
						.errorListener(new com.android.volley.Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								if (isAdded()) {
									toast(R.string.toast_add_order_failed, true);
								}
							}
						}).submit();
			}
		}
	}

	private void showPayOrderDialog() {
		exchangeProduct();
	}

	private void payOrder(String orderNo) {
		RequestBuilder<ContentModel<Boolean>> builder = new RequestBuilder<>();
		builder.method(Request.Method.POST).param("orderNO", orderNo).url(YuwanApi.PRODUCT_PAYORDER)
				.type(new TypeToken<ContentModel<Boolean>>() {
				}.getType())
				.listener(new com.android.volley.Response.Listener<ContentModel<Boolean>>() {
					@Override
					public void onResponse(ContentModel<Boolean> response) {
						if (isAdded()) {
							if (response != null && response.getCode() == 0 && response.getData()) {
								// 支付成功
								RequestCenter.requestUserFinanceBean();
								toast(R.string.toast_pay_product_success, false);
								exchangeArea.setVisibility(View.INVISIBLE);
								exchangeSuccessArea.setVisibility(View.VISIBLE);
							} else {
								toast(R.string.toast_pay_product_failed, true);
							}
						}
					}
				})
				.errorListener(new com.android.volley.Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (isAdded()) {
							toast(R.string.toast_pay_product_failed, true);
						}
					}
				}).submit();
	}
}
