/*
 * Lets the user exchange a product for account balance. bindView reads the product from the
 * arguments and the user's finances from GlobalConfig. It fills in the cover, title, price and
 * cost, and disables the button when the balance is below the price. Balance events delivered
 * through EventBus keep the balance label current between onCreate and onDestroy. A click posts an
 * "exchange" request for one unit. On success it opens ExchangeSuccessActivity with the returned
 * order and closes the host activity; on a business failure it toasts the server's sub-message.
 */
package com.velsania.yuwan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.activity.ExchangeSuccessActivity;
import com.velsania.yuwan.base.BasePresenter;
import com.velsania.yuwan.bean.UserFinanceBean;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.NetWork;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.net.bean.ExchangeOrder;
import com.velsania.yuwan.net.bean.ProductDetail;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.LogUtil;
import com.velsania.yuwan.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 物品兑换界面
 */
public class CardExchangeFragment extends com.velsania.yuwan.base.BaseFragment {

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
    @BindView(R.id.exchange_area)
    LinearLayout exchangeArea;
    @BindView(R.id.exchange_success_area)
    LinearLayout exchangeSuccessArea;
    @BindView(R.id.exchange_button)
    TextView exchange_button;
    @BindView(R.id.mTextYunfei)
    TextView mTextYunfei;


    /**
     * Set from the "extra_product" argument. exchangeProduct reads its id when the button is
     * clicked.
     */
    private ProductDetail productBean;

    /**
     * This is a snapshot taken at bind time and is used only for the first balance label and the
     * affordability check. onMessageEvent updates the label but changes neither this field nor the
     * button state.
     */
    private UserFinanceBean userFinanceBean;

    /**
     * Holds the order from a successful exchange so it can be handed to the success screen.
     */
    private ExchangeOrder exchangeOrder;

    /**
     * No presenter is used; the exchange request is sent directly through NetWork.
     */
    @Nullable
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * onCreate registers for events so balance updates reach onMessageEvent until onDestroy
     * unregisters this instance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void bindView(Bundle saveInstance) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            productBean = (ProductDetail) bundle.getSerializable("extra_product");
        }
        userFinanceBean = GlobalConfig.getUserFinanceBean();
        if (productBean != null) {
            if (productBean.getCover() != null) {
                GlideUtil.loadCover(productBean.getCover().getUrl(), cover);
            }
            title.setText(productBean.getName());
            // The price is formatted once with money_format_number and reused for both the price
            // and the cost labels.
            String priceStr = getString(R.string.money_format_number, productBean.getPrice());
            price.setText(priceStr);
            cost.setText("" + priceStr);
        }
        if (userFinanceBean != null) {
            balance.setText("（余额：" + getString(R.string.money_format_number, userFinanceBean.balance) + "）");
            // The check compares doubles. For example, a balance of 5.00 against a price of 9.9
            // gives 5.0 < 9.9, so the button is greyed and disabled. An equal balance leaves it
            // enabled, and so does a missing finance bean.
            if (productBean != null && userFinanceBean.balance.doubleValue() < productBean.getPrice()) {
                exchange_button.setTextColor(getContext().getResources().getColor(R.color.white));
                exchange_button.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.buy_btn_unclickable));
                exchange_button.setEnabled(false);
            }
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_card_exchange;
    }


    /**
     * Runs on the main thread and refreshes only the balance label from the posted bean. A null
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserFinanceBean userFinanceBean) {
        if (userFinanceBean != null) {
            balance.setText("（余额：" + getString(R.string.money_format_number, userFinanceBean.balance) + "）");
        }
    }

    @OnClick(R.id.exchange_button)
    void clickExchange() {
        exchangeProduct();
    }

    private void exchangeProduct() {
        // Every parameter is sent as a string. The buy count is fixed at "1" and the address is
        // always empty.
        Map<String, String> busParams = new HashMap<>();
        busParams.put("productId", "" + productBean.getId());
        busParams.put("userId", "" + GlobalConfig.getUserBean().getId());
        busParams.put("buyCount", "1");
        busParams.put("address", "");
        NetWork.getInstance().post("exchange", busParams, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                LogUtil.e(String.valueOf(response.body()));
                // Success is checked in two stages. First the transport response is checked, then
                // the body is parsed into a BaseResponse and its own success flag is checked.
                if (ResponseUtils.getInstance().isSuccess(response)) {
                    BaseResponse<ExchangeOrder> baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<ExchangeOrder>>() {
                    }.getType());
                    if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, true)) {
                        // A null bound view is treated as the view being gone, and in that case no
                        // navigation happens.
                        if (exchangeSuccessArea != null) {
                            exchangeOrder = baseResponse.getData();
                            Intent intent = new Intent(mContext, ExchangeSuccessActivity.class);
                            intent.putExtra("yuwan://detail/content/", exchangeOrder);
                            intent.putExtra("extra_tag", "CARD");
                            startActivity(intent);
                            // The host activity is finished so the exchange screen is not shown
                            // again after going back.
                            getActivity().finish();
                        }
                    } else {
                        // A failure with an empty sub-message produces no toast at all.
                        if (!TextUtils.isEmpty(baseResponse.getSubMessage())) {
                            ToastUtil.showShort(baseResponse.getSubMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so this instance stops receiving events.
        EventBus.getDefault().unregister(this);
    }


}
