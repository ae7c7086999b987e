/*
 * Lets the user buy coins in one of two ways: picking one of six fixed tiers in a grid, or typing
 * a custom coin amount. After the user accepts the agreement, the code creates a charge order and
 * pays it through WeChat or Alipay. The adapter's currentSelected is the shared selection state,
 * with -1 meaning the custom field, and getRechargeFee turns it into the amount shown and sent
 * with the order. Placing an order stores orderNo, opens the pay-method dialog and starts the
 * chosen payment. A successful Alipay result or a PaySuccessEvent runs a delayed order-status
 * check, and UserFinanceBean events keep the balance text current.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.UserFinanceBean;
import com.velsania.yuwan.bean.pay.AliPayResult;
import com.velsania.yuwan.bean.pay.AlipayMessage;
import com.velsania.yuwan.bean.pay.WechatPayResult;
import com.velsania.yuwan.bean.pojos.ChargeOrder;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.dialog.ChoosePayMethodDialog;
import com.velsania.yuwan.event.PaySuccessEvent;
import com.velsania.yuwan.model.ContentModel;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.pay.PayManager;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.request.RequestCenter;
import com.velsania.yuwan.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值主页
 */
public class RechargeFragment extends AsyncLoadFragment {

    /**
     * The "what" code handed to PayManager.aliPay together with handler; handleMessage acts only
     * on messages carrying it.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.price_grade)
    GridView priceGrade;
    @BindView(R.id.recharge_else)
    RelativeLayout rechargeElse;
    @BindView(R.id.recharge_else_title)
    TextView rechargeElseTitle;
    @BindView(R.id.recharge_else_price)
    EditText rechargeElsePrice;
    @BindView(R.id.recharge_fee)
    TextView rechargeFee;
    @BindView(R.id.check_agreement)
    CheckBox checkAgreement;
    @BindView(R.id.recharge_button)
    TextView rechargeButton;

    private GridAdapter adapter;
    private UserFinanceBean userFinanceBean;
    private List<PriceData> priceData = new ArrayList<>();
    private String orderNo;

    /**
     * Created with no explicit Looper, so it delivers messages on the thread that built the
     * fragment.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj must be a Map<String, String>; the unchecked cast fails at runtime
                    // otherwise.
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The subscriber is called directly instead of posting an event, so Alipay
                        // success runs the same delayed status check as other payments.
                        onMessageEvent(new PaySuccessEvent());
                    } else {
                        toast(R.string.toast_pay_failed, true);
                    }
                    break;
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // A cached snapshot that UserFinanceBean events replace and startLoad displays; it can be
        // null.
        userFinanceBean = GlobalConfig.getUserFinanceBean();
        // The tiers must exist before the adapter is attached, because getCount reads priceData.
        initPriceData();
        adapter = new GridAdapter();
        priceGrade.setAdapter(adapter);
        // The recharge button's enabled state follows the agreement checkbox.
        checkAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rechargeButton.setEnabled(isChecked);
            }
        });
        // The shown fee is recomputed after every edit of the custom amount.
        rechargeElsePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateRechargeFee();
            }
        });
        // Initial fee: tier 0 is preselected, so this shows its 10.
        updateRechargeFee();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, outliving the view itself.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserFinanceBean userFinanceBean) {
        if (userFinanceBean != null) {
            this.userFinanceBean = userFinanceBean;
            // The balance is truncated to an int by intValue before formatting.
            balance.setText(getString(R.string.auction_price_format, userFinanceBean.balance.intValue()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaySuccessEvent paySuccessEvent) {
        // The order check runs 2000 ms later and reads the orderNo field at that moment, not when
        // the event arrived.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                new RequestBuilder<ContentModel<ChargeOrder>>()
                        .method(0)
                        .param("orderNO", orderNo)
                        .url(YuwanApi.GET_ORDER_DETAIL)
                        .type(new TypeToken<ContentModel<ChargeOrder>>() {
                        }.getType())
                        .listener(new Response.Listener<ContentModel<ChargeOrder>>() {
                            @Override
                            public void onResponse(ContentModel<ChargeOrder> response) {
                                // Once the fragment is detached, the response is dropped without
                                // touching the UI.
                                if (isAdded()) {
                                    // Three outcomes: code 0 with status "FINISH" refreshes
                                    // finance data and shows success; code 0 with any other status
                                    // shows nothing; everything else shows failure.
                                    if (response != null && response.getCode() == 0 && response.getData() != null) {
                                        if (TextUtils.equals(response.getData().getStatus(), "FINISH")) {
                                            RequestCenter.requestUserFinanceBean();
                                            toast(R.string.toast_pay_success, true);
                                        }
                                    } else {
                                        toast(R.string.toast_pay_failed, true);
                                    }
                                }
                            }
                        })
                        .errorListener(new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (isAdded()) {
                                    toast(R.string.toast_pay_failed, true);
                                }
                            }
                        })
                        .submit();
            }
        }, 2000);
    }

    private void initPriceData() {
        // Clearing first keeps exactly six tiers when the view is created again.
        priceData.clear();
        // Each tier holds coins equal to ten times its rmb price, the same ratio getRechargeFee
        // applies to custom input.
        priceData.add(new PriceData(100, 10));
        priceData.add(new PriceData(600, 60));
        priceData.add(new PriceData(1200, 120));
        priceData.add(new PriceData(3600, 360));
        priceData.add(new PriceData(4800, 480));
        priceData.add(new PriceData(5600, 560));
    }

    @Override
    protected void startLoad() {
        if (userFinanceBean != null) {
            balance.setText(getString(R.string.auction_price_format, userFinanceBean.balance.intValue()));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recharge;
    }

    /**
     * Switching to the custom amount sets currentSelected to -1, which deactivates every grid tile
     * on the next redraw and makes getRechargeFee read the text field.
     */
    @OnClick(R.id.recharge_else)
    void clickRechargeElse() {
        rechargeElse.setSelected(true);
        rechargeElseTitle.setVisibility(View.INVISIBLE);
        rechargeElsePrice.setVisibility(View.VISIBLE);
        if (adapter != null) {
            adapter.currentSelected = -1;
            adapter.notifyDataSetChanged();
        }
        updateRechargeFee();
    }

    @OnClick(R.id.agreement)
    void clickAgreement() {
        NavigateManager.navigateToWeb(getContext(), "http://www.recharge-terms.example/coin_license.html");
    }

    @OnClick(R.id.recharge_button)
    void clickRechargeButton() {
        new RequestBuilder<ContentModel<String>>()
                .method(1)
                .param("price", String.valueOf(getRechargeFee()))
                .url(YuwanApi.CHARGE_ADDORDER)
                .type(new TypeToken<ContentModel<String>>() {
                }.getType())
                .listener(new Response.Listener<ContentModel<String>>() {
                    @Override
                    public void onResponse(ContentModel<String> response) {
                        if (isAdded()) {
                            if (response != null && response.getCode() == 0) {
                                // Kept for the later status check; each new order overwrites it.
                                orderNo = response.getData();
                                showPayMethodDialog(response.getData());
                            } else {
                                toast(R.string.toast_add_order_failed, true);
                            }
                        }
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (isAdded()) {
                            toast(R.string.toast_add_order_failed, true);
                        }
                    }
                })
                .submit();
    }

    /**
     * 获得当前的充值金额
     */
    private int getRechargeFee() {
        int fee = 0;
        if (adapter != null) {
            if (adapter.currentSelected == -1) {
                try {
                    // Custom coins convert at ten per unit with integer division: "255" gives 25,
                    // "5" gives 0, and empty, non-numeric or int-overflowing text throws and
                    // leaves 0.
                    fee = Integer.parseInt(rechargeElsePrice.getText().toString()) / 10;
                } catch (Exception e) {
                }
            } else if (adapter.currentSelected >= 0 && adapter.currentSelected < priceData.size()) {
                fee = priceData.get(adapter.currentSelected).rmb;
            }
        }
        return fee;
    }

    /**
     * 刷新充值金额
     */
    private void updateRechargeFee() {
        // Called from the text watcher, the tile clicks, the custom tile click and onCreateView.
        rechargeFee.setText(getString(R.string.recharge_fee_format, getRechargeFee()));
    }

    /**
     * 展示支付方式选择窗
     */
    private void showPayMethodDialog(final String orderNo) {
        // The dialog shows the fee recomputed at this moment and passes the chosen method string
        // back.
        ChoosePayMethodDialog dialog = new ChoosePayMethodDialog(getContext(), getRechargeFee(), new ChoosePayMethodDialog.PayMethodListener() {
            @Override
            public void onMethodChosen(String method) {
                // Method strings other than these two do nothing.
                if (TextUtils.equals(method, "WEI_XIN")) {
                    payWithWechat(orderNo);
                } else if (TextUtils.equals(method, "ZHI_FU_BAO")) {
                    payWithAlipay(orderNo);
                }
            }
        });
        dialog.show();
    }

    /**
     * 发起微信支付
     */
    private void payWithWechat(String orderNo) {
        new RequestBuilder<ContentModel<WechatPayResult>>()
                .method(1)
                .param("payType", "WEI_XIN")
                .param("orderType", "ChargeOrder")
                .param("orderNO", orderNo)
                .url(YuwanApi.PAY_PAYORDER)
                .type(new TypeToken<ContentModel<WechatPayResult>>() {
                }.getType())
                .listener(new Response.Listener<ContentModel<WechatPayResult>>() {
                    @Override
                    public void onResponse(ContentModel<WechatPayResult> response) {
                        if (isAdded()) {
                            // Every level must pass: outer code 0, data present, inner code 200,
                            // msg present and a non-empty prepayid; otherwise the order-failure
                            // toast is shown.
                            if (response != null && response.getCode() == 0 && response.getData() != null
                                    && response.getData().code == 200 && response.getData().msg != null
                                    && !TextUtils.isEmpty(response.getData().msg.prepayid)) {
                                // Unlike aliPay, no Handler or flag is passed here, so
                                // handleMessage does not see this payment.
                                PayManager.getInstance().weixinPay(getActivity(), response.getData().msg);
                            } else {
                                toast(R.string.toast_add_order_failed, true);
                            }
                        }
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (isAdded()) {
                            toast(R.string.toast_add_order_failed, true);
                        }
                    }
                })
                .submit();
    }

    /**
     * 发起支付宝支付
     */
    private void payWithAlipay(String orderNo) {
        new RequestBuilder<ContentModel<AlipayMessage>>()
                .method(1)
                .param("payType", "ZHI_FU_BAO")
                .param("orderType", "ChargeOrder")
                .param("orderNO", orderNo)
                .url(YuwanApi.PAY_PAYORDER)
                .type(new TypeToken<ContentModel<AlipayMessage>>() {
                }.getType())
                .listener(new Response.Listener<ContentModel<AlipayMessage>>() {
                    @Override
                    public void onResponse(ContentModel<AlipayMessage> response) {
                        if (isAdded()) {
                            if (response != null && response.getCode() == 0 && response.getData() != null
                                    && !TextUtils.isEmpty(response.getData().orderStr)) {
                                // Passing handler and SDK_PAY_FLAG routes the Alipay result back
                                // to handleMessage.
                                PayManager.getInstance().aliPay(getActivity(), response.getData().orderStr, handler, SDK_PAY_FLAG);
                            } else {
                                toast(R.string.toast_add_order_failed, true);
                            }
                        }
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (isAdded()) {
                            toast(R.string.toast_add_order_failed, true);
                        }
                    }
                })
                .submit();
    }

    /**
     * One purchase tier: coins received and the rmb price sent as the order amount.
     */
    private class PriceData {

        int coin;

        int rmb;

        public PriceData(int coin, int rmb) {
            this.coin = coin;
            this.rmb = rmb;
        }
    }

    private class GridAdapter extends BaseAdapter {

        /**
         * 0 preselects the first tier, -1 marks custom-amount mode, and tile clicks set it to
         * their position.
         */
        private int currentSelected = 0;

        @Override
        public int getCount() {
            return priceData.size();
        }

        @Override
        public Object getItem(int position) {
            return priceData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GridItemViewTag viewTag;
            PriceData priceItem = priceData.get(position);
            // Reuses recycled views through the tag holder, so findViewById runs only when a view
            // is first inflated.
            if (convertView == null) {
                convertView = ViewUtil.inflate(parent, R.layout.grid_item_recharge);
                viewTag = new GridItemViewTag();
                viewTag.title = (TextView) convertView.findViewById(R.id.title);
                viewTag.price = (TextView) convertView.findViewById(R.id.price);
                convertView.setTag(viewTag);
            } else {
                viewTag = (GridItemViewTag) convertView.getTag();
            }
            // Activated state marks the chosen tile; it is set on every bind because recycled
            // views keep their old state.
            convertView.setActivated(position == currentSelected);
            viewTag.title.setText(getString(R.string.recharge_coin_format, priceItem.coin));
            viewTag.price.setText(getString(R.string.recharge_rmb_format, priceItem.rmb));
            // A new listener is attached on each bind so that the captured position matches the
            // item now shown.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentSelected = position;
                    notifyDataSetChanged();
                    // Picking a tile leaves custom mode; any typed text stays in the field but is
                    // ignored, since currentSelected is now 0 or above.
                    rechargeElse.setSelected(false);
                    rechargeElseTitle.setVisibility(View.VISIBLE);
                    rechargeElsePrice.setVisibility(View.INVISIBLE);
                    updateRechargeFee();
                }
            });
            return convertView;
        }

    }

    /**
     * View holder stored in each grid cell's tag.
     */
    private class GridItemViewTag {

        TextView title;

        TextView price;
    }
}
