/*
 * Shows a redeemed prize and lets the user claim it by sending a delivery address. bindView fills
 * the address block from the global user record when one exists. It then reads the "extra_id"
 * argument, whose "WebView" or "Sign" marker picks both the detail query and the later claim call
 * made on the presenter. An address can also arrive from the address editor's result or from an
 * EventBus Address event, and every path goes through updateAddressInfo, which stores the JSON the
 * claim button requires. The presenter reports back through the ReceivePrizesView callbacks, which
 * update the cover, title and visible areas.
 */
package com.velsania.yuwan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsania.yuwan.R;
import com.velsania.yuwan.base.BasePresenter;
import com.velsania.yuwan.bean.Address;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.bean.PrizesDetail;
import com.velsania.yuwan.net.bean.QueryRewardReceive;
import com.velsania.yuwan.presenter.ReceivePrizesPresenter;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.ToastUtil;
import com.velsania.yuwan.view.inter.ReceivePrizesView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 领取兑换的奖品
 */
public class ReceivePrizesFragment extends com.velsania.yuwan.base.BaseFragment implements ReceivePrizesView {

    /**
     * Request code used when opening the address editor, so its result comes back to
     * onActivityResult.
     */
    public static final int REQUEST_CODE_ADDRESS = 101;

    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.input_address)
    TextView inputAddress;
    @BindView(R.id.address_area)
    LinearLayout addressArea;
    @BindView(R.id.exchange_area)
    LinearLayout exchangeArea;
    @BindView(R.id.exchange_success_area)
    RelativeLayout exchangeSuccessArea;
    /**
     * Gson JSON of the address last shown; it stays null until updateAddressInfo runs, and
     * btnExchange refuses to claim while it is empty.
     */
    private String addressContent;

    /**
     * Raw "extra_id" argument, marker included; the marker is stripped again each time the id is
     * sent.
     */
    private String orderId;

    @Override
    public BasePresenter getPresenter() {
        return new ReceivePrizesPresenter();
    }

    @Override
    public void bindView(Bundle saveInstance) {
        // Paired with the unregister in onDestroy, so Address events reach this fragment for its
        // whole lifetime.
        EventBus.getDefault().register(this);
        // Only a fully present global record (finance bean, user, address) shows the address block
        // and fills addressContent; otherwise only the "input address" prompt is visible.
        if (GlobalConfig.getUserFinanceBean() != null && GlobalConfig.getUserFinanceBean().user != null && GlobalConfig.getUserFinanceBean().user.address != null) {
            inputAddress.setVisibility(View.INVISIBLE);
            addressArea.setVisibility(View.VISIBLE);
            updateAddressInfo(GlobalConfig.getUserFinanceBean().user.address);
        } else {
            inputAddress.setVisibility(View.VISIBLE);
            addressArea.setVisibility(View.INVISIBLE);
        }
        // Requires arguments carrying a non-null "extra_id", since contains is called on it
        // directly.
        orderId = getArguments().getString("extra_id");
        // Example: "WebView42" sends orderId "42" to queryDetail, and "Sign7" sends id "7" to
        // querySignDetail; replace drops every occurrence of the marker, "WebView" is tested
        // first, and an id with neither marker triggers no query.
        if (orderId.contains("WebView")) {
            Map<String, String> busParams = new HashMap<>();
            busParams.put("orderId", orderId.replace("WebView", ""));
            if (mPresenter != null && mPresenter instanceof ReceivePrizesPresenter) {
                ((ReceivePrizesPresenter) mPresenter).queryDetail(busParams);
            }
        } else if (orderId.contains("Sign"))  {
            Map<String, String> busParams = new HashMap<>();
            busParams.put("id", orderId.replace("Sign", ""));
            if (mPresenter != null && mPresenter instanceof ReceivePrizesPresenter) {
                ((ReceivePrizesPresenter) mPresenter).querySignDetail(busParams);
            }
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_receive_prizes;
    }

    @OnClick(R.id.input_address)
    void gotoAddress() {
        // The editor is opened by route, and its reply arrives in onActivityResult.
        NavigateManager.navigateToForResult(getActivity(), "yuwan://user/edit/address", REQUEST_CODE_ADDRESS);
    }

    @OnClick(R.id.btn_exchange)
    void btnExchange(View view) {
        // The claim is blocked until an address has been shown and serialized.
        if (TextUtils.isEmpty(addressContent)) {
            ToastUtil.showShort("请完善地址信息之后再领取！");
        } else {
            Map<String, String> busParams = new HashMap<>();
            // Same marker split as in bindView, but the key differs: web orders send "orderId",
            // sign rewards send "id", and both add the address JSON.
            if (orderId.contains("WebView")) {
                busParams.put("orderId", orderId.replace("WebView", ""));
                busParams.put("address", addressContent);
                if (mPresenter != null && mPresenter instanceof ReceivePrizesPresenter) {
                    ((ReceivePrizesPresenter) mPresenter).receive(busParams);
                }
            } else if (orderId.contains("Sign")) {
                busParams.put("id", orderId.replace("Sign", ""));
                busParams.put("address", addressContent);
                if (mPresenter != null && mPresenter instanceof ReceivePrizesPresenter) {
                    ((ReceivePrizesPresenter) mPresenter).signReceive(busParams);
                }
            }
        }
    }

    @Override
    public void receivePrizesSuccess() {
        // On success the claim controls are swapped for the success panel.
        exchangeArea.setVisibility(View.INVISIBLE);
        exchangeSuccessArea.setVisibility(View.VISIBLE);
    }

    @Override
    public void receivePrizesFailure(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void querySuccess(PrizesDetail detail) {
        GlideUtil.loadCover(detail.getCover(), cover);
        title.setText(detail.getTitle());
    }

    @Override
    public void querySignSuccess(QueryRewardReceive bean) {
        // The sign-reward cover passes through getRemoteUrl first, while querySuccess passes its
        // cover unchanged.
        GlideUtil.loadCover(GlobalConfig.getRemoteUrl(bean.getSignOrder().getCover()), cover);
        title.setText(bean.getSignOrder().getName());
    }

    @Override
    public void queryFailure(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result carrying "extra_address" is accepted, whatever its request code; a null
        // Address leaves the view as it was.
        if (resultCode == Activity.RESULT_OK && data.hasExtra("extra_address")) {
            Address address = (Address) data.getSerializableExtra("extra_address");
            if (address != null) {
                addressArea.setVisibility(View.VISIBLE);
                inputAddress.setVisibility(View.INVISIBLE);
                updateAddressInfo(address);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(Address address) {
        if (address != null) {
            addressArea.setVisibility(View.VISIBLE);
            inputAddress.setVisibility(View.INVISIBLE);
            updateAddressInfo(address);
        }
    }

    private void updateAddressInfo(Address addressInfo) {
        // This JSON string is what both claim requests send as "address".
        addressContent = GsonUtil.getInstance().toJson(addressInfo);
        name.setText(addressInfo.name);
        phone.setText(addressInfo.telephone);
        // The parts are joined by single spaces, and string concatenation turns any null part into
        // the text "null".
        address.setText(addressInfo.province + " " + addressInfo.city + " " + addressInfo.county + " " + addressInfo.detail);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in bindView.
        EventBus.getDefault().unregister(this);
    }
}
