/*
 * Shows one order's details and lets the user act on it according to its status. bindView reads
 * the order id from the intent and asks DetailOrderPresenter for the detail. The presenter answers
 * through the DetailOrderView callbacks, and getOrderDetailSuccess fills the views, keeps the
 * result in detail and writes the labels of the center and right buttons. The click handlers then
 * choose their action by comparing those labels, so the status-to-label mapping in
 * getOrderDetailSuccess and the label checks in the handlers must change together. Delete and
 * confirm-receipt results come back through callbacks that close the screen on success or show the
 * message on failure.
 */
package com.velsania.yuwan.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsania.yuwan.R;
import com.velsania.yuwan.base.BaseActivity;
import com.velsania.yuwan.base.BasePresenter;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.net.bean.OrderDetail;
import com.velsania.yuwan.order.OrderStatus;
import com.velsania.yuwan.presenter.DetailOrderPresenter;
import com.velsania.yuwan.util.CustomerServiceUtil;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.ToastUtil;
import com.velsania.yuwan.view.inter.DetailOrderView;

import java.util.HashMap;
import java.util.Map;

public class DetailOrderActivity extends BaseActivity implements DetailOrderView {

    /**
     * Order id from the "extra_id" intent extra, read in bindView and sent as the "id" parameter
     * of every presenter request.
     */
    private String id;

    /**
     * Last detail delivered by getOrderDetailSuccess; the tracking handlers read its status and
     * express config from here.
     */
    private OrderDetail detail;

    @BindView(R.id.mToolBarTitle)
    TextView mToolBarTitle;

    @BindView(R.id.mToolBar)
    Toolbar mSimpleToolBar;

    @BindView(R.id.status)
    TextView status;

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

    @BindView(R.id.count)
    TextView count;

    @BindView(R.id.cost)
    TextView cost;

    @BindView(R.id.mTextYunfei)
    TextView mTextYunfei;

    @BindView(R.id.order_id)
    TextView order_id;

    @BindView(R.id.order_create_time)
    TextView order_create_time;

    @BindView(R.id.order_pay_time)
    TextView order_pay_time;

    @BindView(R.id.mBtnCustom)
    TextView mBtnCustom;

    @BindView(R.id.mBtnCenter)
    TextView mBtnCenter;

    @BindView(R.id.mBtnRight)
    TextView mBtnRight;

    @BindView(R.id.express_panel)
    RelativeLayout express_panel;

    @BindView(R.id.mRelateBottomBtn)
    RelativeLayout mRelateBottomBtn;

    /**
     * Opens customer service, the same action as the mBtnCustom button.
     */
    @OnClick(R.id.customer_service)
    void customClick(View v) {
        CustomerServiceUtil.openCustomerService(DetailOrderActivity.this);
    }



    /**
     * Right-hand button. Its label comes from getOrderDetailSuccess: status SEND gives it the
     * confirm-receipt label and status FINISH the tracking label, so the branch taken follows the
     * order status. Any other label does nothing.
     */
    @OnClick(R.id.mBtnRight)
    void deleteOrder( View v) {

        if(TextUtils.equals(mBtnRight.getText().toString(),"查看物流")){
           // detail stays null until the load succeeds. The tracking page is opened only while the
           // status is SEND or FINISH.
           if (detail != null) {
                if (detail.getStatus().equals("SEND") || detail.getStatus().equals("FINISH")) {
                    // The tracking page address carries the postId of the order's express config
                    // as its postid parameter.
                    String link = "https://m.kuaidi100.com/index_all.html?type=" + "&postid=" + detail.getExpressConfig()
                            .postId;
                    NavigateManager.navigateToWeb(this, link);
                }

            }
        }else if(TextUtils.equals(mBtnRight.getText().toString(),"确认收货")){
            // Confirms receipt of this order by id; confirmReceiveSuccess then closes the screen
            // and confirmReceiveFailure shows the message.
            Map<String, String> busParams = new HashMap<>();
            busParams.put("id", id);
            if(null != mPresenter && mPresenter instanceof DetailOrderPresenter){
                ((DetailOrderPresenter) mPresenter).confirmReceive(busParams);
            }
        }

    }

    /**
     * Center button. getOrderDetailSuccess labels it for tracking when the status is SEND and for
     * deletion when it is FINISH, and this handler dispatches on that label.
     */
    @OnClick(R.id.mBtnCenter)
    void confirmReceive( View v) {


        if(TextUtils.equals(mBtnCenter.getText().toString(),"删除订单")){
            // Deletion request keyed by the order id; deleteOrderSuccess shows a message and
            // finishes, deleteOrderFailure shows the error message.
            Map<String, String> busParams = new HashMap<>();
            busParams.put("id", id);
            if(null != mPresenter && mPresenter instanceof DetailOrderPresenter){
                ((DetailOrderPresenter) mPresenter).delteOrder(busParams);
            }
        }else if(TextUtils.equals(mBtnCenter.getText().toString(),"查看物流")) {
           if (detail != null) {
               // Unlike the right button and the express panel, this branch opens tracking only
               // for SEND, the only status that gives the center button its tracking label.
               if (detail.getStatus().equals("SEND")) {
                   String link = "https://m.kuaidi100.com/index_all.html?type=" + "&postid=" + detail.getExpressConfig()
                           .postId;
                   NavigateManager.navigateToWeb(this, link);
               }

           }


        }


    }

    /**
     * getOrderDetailSuccess makes this button visible only for FINISH orders; otherwise it keeps
     * the visibility set in the layout.
     */
    @OnClick(R.id.mBtnCustom)
    void btnCustom(View v){
        CustomerServiceUtil.openCustomerService(DetailOrderActivity.this);
    }



    /**
     * The express panel opens tracking under the same null and status checks as the right button;
     * getOrderDetailSuccess hides the panel for statuses other than SEND and FINISH.
     */
    @OnClick(R.id.express_panel)
    void btnClick(View v){
        if (detail != null) {
            if (detail.getStatus().equals("SEND") || detail.getStatus().equals("FINISH")) {
                String link = "https://m.kuaidi100.com/index_all.html?type=" + "&postid=" + detail.getExpressConfig()
                        .postId;
                NavigateManager.navigateToWeb(this, link);
            }

        }
    }


    @Override
    public BasePresenter getPresenter() {
        return new DetailOrderPresenter();
    }

    @Override
    public void bindView(Bundle saveInstance) {
        // Null when the intent lacks the extra; that null is then the "id" value of the detail
        // request.
        id = getIntent().getStringExtra("extra_id");

        mToolBarTitle.setText("订单详情");

        // The toolbar gets a transparent background, the back icon and a blank title, leaving the
        // visible text to mToolBarTitle.
        mSimpleToolBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mSimpleToolBar.setNavigationIcon(R.drawable.nav_back);
        mSimpleToolBar.setTitle(" ");
        setSupportActionBar(mSimpleToolBar);
        mSimpleToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Sent after the views are set up; the answer arrives in getOrderDetailSuccess or
        // getOrderDetailFailure.
        Map<String, String> busParams = new HashMap<>();
        busParams.put("id", id);
        if(null != mPresenter && mPresenter instanceof DetailOrderPresenter){
            ((DetailOrderPresenter) mPresenter).getOrderDetail(busParams);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_detail_order;
    }

    @Override
    public void getOrderDetailSuccess(OrderDetail detail) {
        // Stored first because bindAddress and the click handlers read the field, not the
        // parameter.
        this.detail = detail;
        status.setText(OrderStatus.getOrderStatusText(detail.getStatus()));
        bindAddress();
        // Without a cover the image view keeps what the layout shows.
        if (detail.getCover() != null) {
            GlideUtil.loadCover(detail.getCover().getUrl(), cover);
        }
        price.setText(getString(R.string.money_format_number, detail.getPrice()));
        count.setText(getString(R.string.buy_count_format, detail.getBuyCount()));
        // Line total is unit price times buy count. For example, price 20 with count 3 formats 60
        // through money_format_number; freight is shown on its own line and not added.
        cost.setText(getString(R.string.money_format_number, detail.getPrice() * detail.getBuyCount()));
        mTextYunfei.setText("¥"+detail.getFreight());
        order_id.setText("订单编号：" + detail.getOrderNo());
        order_create_time.setText("创建时间：" + detail.getTime());
        order_pay_time.setText("付款时间：" + detail.getPayTime());



        // TextUtils.equals also accepts a null status, which falls through to the last branch.
        if(TextUtils.equals(detail.getStatus(),"SEND")){

            mBtnCenter.setText("查看物流");
            mBtnRight.setText("确认收货");
        }else if(TextUtils.equals(detail.getStatus(),"FINISH")){
            mBtnCustom.setVisibility(View.VISIBLE);
            mBtnCenter.setText("删除订单");
            mBtnRight.setText("查看物流");
        }else{
            // Statuses other than SEND and FINISH hide the bottom button row and the express
            // panel, and the button labels stay as the layout set them.
            mRelateBottomBtn.setVisibility(View.GONE);
            express_panel.setVisibility(View.GONE);

        }


    }

    @Override
    public void getOrderDetailFailure(String msg) {
        // On failure detail stays null, so the tracking handlers do nothing.
        ToastUtil.showShort(msg);
    }

    @Override
    public void deleteOrderSuccess() {
        ToastUtil.showShort("删除订单成功");
        finish();
    }

    @Override
    public void deleteOrderFailure(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void showNoNet() {

    }

    /**
     * Must run after detail is assigned. It joins province, city, county and street detail with
     * single spaces; when the address bean is null the name, phone and address views keep their
     * layout text.
     */
    private void bindAddress() {
        if (detail.getAddressBean() != null) {
            name.setText(detail.getAddressBean().name);
            phone.setText(detail.getAddressBean().telephone);
            address.setText(
                    detail.getAddressBean().province + " " + detail.getAddressBean().city + " " + detail
                            .getAddressBean().county + " " + detail.getAddressBean().detail);

        }
    }

    @Override
    public void confirmReceiveSuccess() {
        // Closes the screen without a message, unlike deleteOrderSuccess.
        finish();
    }

    @Override
    public void confirmReceiveFailure(String msg) {
        ToastUtil.showShort(msg);
    }
}
