/*
 * Shows the details of one order of three kinds and lets the user act on it; the kind comes from
 * the "extra_order_type" argument ("product", "crowd" or "auction"). onCreateView reads that type
 * and the matching serialized bean into one of three fields. startLoad then routes to the bind
 * method for that kind, which fills the views and hands the status string to bindOrderStatus to
 * choose the visible buttons and countdown. Cancel, pay, confirm-receipt and delete each go
 * through showConfirmDialog and then post the order number to a per-kind endpoint. On a true
 * result they post a RefreshListEvent and either finish the activity (delete) or call
 * reloadOrderDetail, which refetches the bean and runs startLoad again.
 */
package com.velsania.yuwan.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.AuctionOrderBean;
import com.velsania.yuwan.bean.KuaidiConfig;
import com.velsania.yuwan.bean.ProductOrderBean;
import com.velsania.yuwan.bean.UserBean;
import com.velsania.yuwan.bean.crowdfunding.CrowdfundingOrderBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.event.RefreshListEvent;
import com.velsania.yuwan.model.ContentModel;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.request.RequestCenter;
import com.velsania.yuwan.util.CustomerServiceUtil;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.TimeUtil;
import com.velsania.yuwan.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的订单 详情 fragment
 */

public class DetailOrderFragment extends AsyncLoadFragment {

    /**
     * Receiver block, filled by bindAddress from whichever user bean the order carries.
     */
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;

    /**
     * Item block: cover, title and price come from the product, the crowdfunding range or the
     * auction bean, while count comes from the order itself.
     */
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.count)
    TextView count;

    /**
     * Order metadata; orderPayTime is cleared when the pay time is not positive, and statusView
     * gets its text only in bindOrderStatus.
     */
    @BindView(R.id.order_id)
    TextView orderId;
    @BindView(R.id.order_create_time)
    TextView orderCreateTime;
    @BindView(R.id.order_pay_time)
    TextView orderPayTime;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.status)
    TextView statusView;

    /**
     * Status-dependent actions: hideAllButtons sets these six and countDown to GONE, and each
     * bindOrderStatus branch then turns on only the ones that status allows.
     */
    @BindView(R.id.cancel_order)
    TextView cancelOrder;
    @BindView(R.id.pay_order)
    TextView payOrder;
    @BindView(R.id.view_express)
    TextView viewExpress;
    @BindView(R.id.confirm_receiver)
    TextView confirmReceiver;
    @BindView(R.id.apply_service)
    TextView applyService;
    @BindView(R.id.delete_order)
    TextView deleteOrder;
    @BindView(R.id.count_down)
    TextView countDown;

    /**
     * buttonPanel is hidden only in the PAYED branch; expressPanel is hidden for pending, paid and
     * closed orders; topPanel is shown only for auctions awaiting payment; bailPanel is shown only
     * for auctions.
     */
    @BindView(R.id.button_panel)
    LinearLayout buttonPanel;
    @BindView(R.id.express_panel)
    RelativeLayout expressPanel;
    @BindView(R.id.customer_service_panel)
    LinearLayout customerServicePanel;
    @BindView(R.id.top_panel)
    RelativeLayout topPanel;
    @BindView(R.id.bail_panel)
    RelativeLayout bailPanel;
    @BindView(R.id.bail)
    TextView bail;
    @BindView(R.id.dial_number_panel)
    LinearLayout dialNumberpanel;


    /**
     * Only the field matching orderType is assigned in onCreateView, and reloadOrderDetail
     * replaces that same field with the server's copy, so every method reads the bean only after
     * checking orderType.
     */
    private ProductOrderBean productOrderBean;
    private CrowdfundingOrderBean crowdfundingOrderBean;
    private AuctionOrderBean auctionOrderBean;
    /**
     * Set once from the arguments; a missing or unknown value leaves all three beans null, so
     * startLoad binds nothing and every action method sends no request.
     */
    private String orderType;

    /**
     * Opens the courier tracking web page for this order. The order's kuaidiConfig string is JSON
     * parsed by Gson into a KuaidiConfig whose type and postId fill the two query values. If the
     * string is empty, fails to parse or parses to null, both values stay empty and the page still
     * opens, just with blank parameters.
     */
    @OnClick({R.id.view_express, R.id.express_panel})
    void clickExpressPanel() {
        String kuaidiConfig = "";
        if (TextUtils.equals(orderType, "product")) {
            kuaidiConfig = productOrderBean.productOrder.getKuaidiConfig();
        } else if (TextUtils.equals(orderType, "crowd")) {
            kuaidiConfig = crowdfundingOrderBean.crowdfundingOrder.getKuaidiConfig();
        } else if (TextUtils.equals(orderType, "auction")) {
            kuaidiConfig = auctionOrderBean.auctionOrder.getKuaidiConfig();
        }


        String type = "";
        String postId = "";

        if (!TextUtils.isEmpty(kuaidiConfig)) {
            // Parse errors are caught and printed, so a malformed config never stops the
            // navigation below.
            try {
                KuaidiConfig kuaidi = new Gson().fromJson(kuaidiConfig, KuaidiConfig.class);
                if (kuaidi != null) {
                    type = kuaidi.type;
                    postId = kuaidi.postId;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The positional specifiers put the courier type into type and the tracking number into
        // postid; String.format inserts the values as they are, with no URL encoding.
        String url = String.format("https://m.kuaidi100.com/index_all.html?type=%1$s&postid=%2$s", type, postId);

        NavigateManager.navigateToWeb(getContext(), url);
    }

    @OnClick(R.id.dial_number_panel)
    void clickDialNumber() {
        // ACTION_CALL places the call directly instead of opening the dialer, and Android requires
        // the CALL_PHONE permission for it, otherwise startActivity throws a SecurityException.
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:10000000000"));
        startActivity(callIntent);
    }

    @OnClick(R.id.cancel_order)
    void clickCancelOrder() {
        // The Runnable runs only if the user taps confirm in the sheet; cancel, back or a tap
        // outside drops it.
        showConfirmDialog(getString(R.string.dialog_confirm_cancel_order), new Runnable() {
            @Override
            public void run() {
                doCancelOrder();
            }
        });
    }

    @OnClick(R.id.pay_order)
    void clickPayOrder() {
        showConfirmDialog(getString(R.string.dialog_confirm_pay_order), new Runnable() {
            @Override
            public void run() {
                doPayOrder();
            }
        });
    }

    @OnClick(R.id.confirm_receiver)
    void clickConfirmReceiver() {
        showConfirmDialog(getString(R.string.dialog_confirm_receive), new Runnable() {
            @Override
            public void run() {
                doReceive();
            }
        });
    }

    /**
     * Both the after-sales button and the customer-service panel open the same customer-service
     * screen, with no confirmation step.
     */
    @OnClick({R.id.apply_service, R.id.customer_service_panel})
    void clickApplyService() {
        CustomerServiceUtil.openCustomerService(getContext());
    }

    @OnClick(R.id.delete_order)
    void clickDeleteOrder() {
        showConfirmDialog(getString(R.string.dialog_confirm_delete_order), new Runnable() {
            @Override
            public void run() {
                doDeleteOrder();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_detail_order;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view from super.onCreateView, so it must come after that call and
        // before any @BindView field is touched.
        ButterKnife.bind(this, view);

        // All three kinds share the single key "extra_order_bean"; the cast below is picked by
        // orderType, so the caller must store a bean of the matching class or the cast throws
        // ClassCastException.
        orderType = getStringArgument("extra_order_type");

        if (TextUtils.equals(orderType, "product")) {
            productOrderBean = (ProductOrderBean) getSerializableArgument("extra_order_bean");
        } else if (TextUtils.equals(orderType, "crowd")) {
            crowdfundingOrderBean = (CrowdfundingOrderBean) getSerializableArgument("extra_order_bean");
        } else if (TextUtils.equals(orderType, "auction")) {
            auctionOrderBean = (AuctionOrderBean) getSerializableArgument("extra_order_bean");
        }

        return view;
    }

    /**
     * Fills the views from the current bean. reloadOrderDetail calls this again after swapping in
     * a fresh bean, so each bind method has to set every view it owns rather than only those that
     * changed.
     */
    @Override
    protected void startLoad() {
        if (TextUtils.equals(orderType, "product")) {
            bindProductOrder();
        } else if (TextUtils.equals(orderType, "crowd")) {
            bindCrowdfundingOrder();
        } else if (TextUtils.equals(orderType, "auction")) {
            bindAuctionOrder();
        }
    }

    private void showConfirmDialog(String msg, final Runnable run) {
        // Bottom-anchored confirm sheet in the dialog_share style. Confirm dismisses the sheet
        // before running run, so it is already gone when the request starts and when a callback
        // later finishes the activity.
        final Dialog dialog = new Dialog(getContext(), R.style.dialog_share);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The content view is set on the window and then stretched to full width with content
        // height, which makes it span the bottom edge.
        View layout = ViewUtil.inflate(getContext(), R.layout.dialog_confirm_cancel);
        window.setContentView(layout);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        TextView title = (TextView) layout.findViewById(R.id.title);
        title.setText(msg);

        layout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        layout.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                run.run();
            }
        });
    }

    private void doDeleteOrder() {
        // Maps orderType to the delete endpoint, the order number and the list tag for
        // RefreshListEvent; for example "crowd" gives CROWDFUNDING_DELETE_ORDER and "crowd_order".
        // type is final so the anonymous listener can capture it, and the else branch exists
        // because a final local must be assigned on every path.
        String url = "";
        String orderNo = "";
        final String type;
        if (TextUtils.equals(orderType, "product")) {
            url = YuwanApi.PRODUCT_DELETE_ORDER;
            orderNo = productOrderBean.productOrder.getOrderNo();
            type = "product_order";
        } else if (TextUtils.equals(orderType, "crowd")) {
            url = YuwanApi.CROWDFUNDING_DELETE_ORDER;
            orderNo = crowdfundingOrderBean.crowdfundingOrder.getOrderNo();
            type = "crowd_order";
        } else if (TextUtils.equals(orderType, "auction")) {
            url = YuwanApi.AUCTION_DELETE_ORDER;
            orderNo = auctionOrderBean.auctionOrder.getOrderNo();
            type = "auction_order";
        } else {
            type = "";
        }

        // With no known type or an empty order number, nothing is sent and no message is shown.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(orderNo)) {
            new RequestBuilder()
                    .method(Request.Method.POST)
                    .url(url)
                    .type(new TypeToken<ContentModel<Boolean>>() {
                    }.getType())
                    .param("orderNO", orderNo)
                    .listener(new Response.Listener<ContentModel<Boolean>>() {
                        @Override
                        public void onResponse(ContentModel<Boolean> response) {
                            // The reply may arrive after the fragment has left its activity;
                            // isAdded stops the code from using getActivity(), which would then be
                            // null.
                            if (isAdded()) {
                                // Success needs a non-null response whose data is Boolean true; a
                                // null response, null data or false all count as failure. The null
                                // check on getData comes before the unboxing because unboxing a
                                // null Boolean throws.
                                if (response != null && response.getData() != null && response.getData()) {
                                    EventBus.getDefault().post(new RefreshListEvent(type));
                                    // After a delete there is nothing left to show, so the host
                                    // activity is closed instead of reloading; the event tells
                                    // list screens for this order kind to refresh.
                                    getActivity().finish();
                                } else {
                                    toast(R.string.toast_delete_failed, true);
                                }
                            }
                        }
                    }).errorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Network or parse errors reported by Volley show the same failure toast as a
                    // false result.
                    toast(R.string.toast_delete_failed, true);
                }
            }).submit();
        }
    }

    /**
     * Confirms receipt of a shipped order. It uses the same endpoint mapping and the same success
     * rule as delete, but on success it reloads this detail so the status text and buttons are
     * redrawn from the server's reply.
     */
    private void doReceive() {
        String url = "";
        String orderNo = "";
        final String type;
        if (TextUtils.equals(orderType, "product")) {
            url = YuwanApi.PRODUCT_ORDER_RECEIVE;
            orderNo = productOrderBean.productOrder.getOrderNo();
            type = "product_order";
        } else if (TextUtils.equals(orderType, "crowd")) {
            url = YuwanApi.CROWDFUNDING_ORDER_RECEIVE;
            orderNo = crowdfundingOrderBean.crowdfundingOrder.getOrderNo();
            type = "crowd_order";
        } else if (TextUtils.equals(orderType, "auction")) {
            url = YuwanApi.AUCTION_ORDER_RECEIVE;
            orderNo = auctionOrderBean.auctionOrder.getOrderNo();
            type = "auction_order";
        } else {
            type = "";
        }

        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(orderNo)) {
            new RequestBuilder()
                    .method(Request.Method.POST)
                    .url(url)
                    .type(new TypeToken<ContentModel<Boolean>>() {
                    }.getType())
                    .param("orderNO", orderNo)
                    .listener(new Response.Listener<ContentModel<Boolean>>() {
                        @Override
                        public void onResponse(ContentModel<Boolean> response) {
                            if (isAdded()) {
                                if (response != null && response.getData() != null && response.getData()) {
                                    // The list refresh is posted before the reload, so list
                                    // screens update even if the reload fails silently.
                                    EventBus.getDefault().post(new RefreshListEvent(type));
                                    reloadOrderDetail();
                                } else {
                                    toast(R.string.toast_receive_failed, true);
                                }
                            }
                        }
                    }).errorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    toast(R.string.toast_receive_failed, true);
                }
            }).submit();
        }
    }

    /**
     * Pays for the order by posting only the order number to the per-kind pay endpoint. On success
     * it first requests the user's finance data again through RequestCenter, then refreshes the
     * lists and this detail.
     */
    private void doPayOrder() {
        String url = "";
        String orderNo = "";
        final String type;
        if (TextUtils.equals(orderType, "product")) {
            url = YuwanApi.PRODUCT_PAYORDER;
            orderNo = productOrderBean.productOrder.getOrderNo();
            type = "product_order";
        } else if (TextUtils.equals(orderType, "crowd")) {
            url = YuwanApi.CROWDFUNDING_PAYORDER;
            orderNo = crowdfundingOrderBean.crowdfundingOrder.getOrderNo();
            type = "crowd_order";
        } else if (TextUtils.equals(orderType, "auction")) {
            url = YuwanApi.AUCTION_PAYORDER;
            orderNo = auctionOrderBean.auctionOrder.getOrderNo();
            type = "auction_order";
        } else {
            type = "";
        }

        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(orderNo)) {
            new RequestBuilder()
                    .method(Request.Method.POST)
                    .url(url)
                    .type(new TypeToken<ContentModel<Boolean>>() {
                    }.getType())
                    .param("orderNO", orderNo)
                    .listener(new Response.Listener<ContentModel<Boolean>>() {
                        @Override
                        public void onResponse(ContentModel<Boolean> response) {
                            if (isAdded()) {
                                if (response != null && response.getData() != null && response.getData()) {
                                    // Refetches the user's finance data before the list and detail
                                    // refresh.
                                    RequestCenter.requestUserFinanceBean();
                                    EventBus.getDefault().post(new RefreshListEvent(type));
                                    reloadOrderDetail();
                                } else {
                                    toast(R.string.toast_pay_product_failed, true);
                                }
                            }
                        }
                    }).errorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    toast(R.string.toast_pay_product_failed, true);
                }
            }).submit();
        }
    }

    /**
     * Cancels an order awaiting payment, with the same mapping and success rule as the other
     * actions, then redraws the detail from the server.
     */
    private void doCancelOrder() {
        String url = "";
        String orderNo = "";
        final String type;
        if (TextUtils.equals(orderType, "product")) {
            url = YuwanApi.PRODUCT_CANCEL_ORDER;
            orderNo = productOrderBean.productOrder.getOrderNo();
            type = "product_order";
        } else if (TextUtils.equals(orderType, "crowd")) {
            url = YuwanApi.CROWDFUNDING_CANCEL_ORDER;
            orderNo = crowdfundingOrderBean.crowdfundingOrder.getOrderNo();
            type = "crowd_order";
        } else if (TextUtils.equals(orderType, "auction")) {
            url = YuwanApi.AUCTION_CANCEL_ORDER;
            orderNo = auctionOrderBean.auctionOrder.getOrderNo();
            type = "auction_order";
        } else {
            type = "";
        }

        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(orderNo)) {
            new RequestBuilder()
                    .method(Request.Method.POST)
                    .url(url)
                    .type(new TypeToken<ContentModel<Boolean>>() {
                    }.getType())
                    .param("orderNO", orderNo)
                    .listener(new Response.Listener<ContentModel<Boolean>>() {
                        @Override
                        public void onResponse(ContentModel<Boolean> response) {
                            if (isAdded()) {
                                if (response != null && response.getData() != null && response.getData()) {
                                    EventBus.getDefault().post(new RefreshListEvent(type));
                                    reloadOrderDetail();
                                } else {
                                    toast(R.string.toast_cancel_failed, true);
                                }
                            }
                        }
                    }).errorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    toast(R.string.toast_cancel_failed, true);
                }
            }).submit();
        }
    }

    /**
     * Fetches the order's current state and rebinds it. Product orders are looked up by order
     * number as a query parameter; crowdfunding and auction orders append the numeric id to the
     * endpoint and also send it as "id". A reply counts only with code 0 and non-null data;
     * otherwise, and on any network error, the old bean and views stay unchanged with no message.
     */
    private void reloadOrderDetail() {
        if (TextUtils.equals(orderType, "product")) {
            new RequestBuilder()
                    .method(Request.Method.GET)
                    .url(YuwanApi.PRODUCT_ORDER_DETAIL)
                    .type(new TypeToken<ContentModel<ProductOrderBean>>() {
                    }.getType())
                    .param("orderNO", productOrderBean.productOrder.getOrderNo())
                    .listener(new Response.Listener<ContentModel<ProductOrderBean>>() {
                        @Override
                        public void onResponse(ContentModel<ProductOrderBean> response) {
                            if (isAdded() && response != null && response.getCode() == 0 && response.getData() != null) {
                                // Replacing the field before startLoad is what makes the rebind
                                // show fresh data, and later actions then use this new bean's
                                // order number.
                                productOrderBean = response.getData();

                                startLoad();
                            }
                        }
                    }).errorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            }).submit();
        } else if (TextUtils.equals(orderType, "crowd")) {
            // The id is concatenated straight onto the constant; for example an id of 42 gives
            // CROWDFUNDING_ORDER_DETAIL followed by 42, so the constant must be a prefix that the
            // id completes.
            String url = YuwanApi.CROWDFUNDING_ORDER_DETAIL + crowdfundingOrderBean.crowdfundingOrder.getId();
            new RequestBuilder()
                    .method(Request.Method.GET)
                    .url(url)
                    .type(new TypeToken<ContentModel<CrowdfundingOrderBean>>() {
                    }.getType())
                    .param("id", String.valueOf(crowdfundingOrderBean.crowdfundingOrder.getId()))
                    .listener(new Response.Listener<ContentModel<CrowdfundingOrderBean>>() {
                        @Override
                        public void onResponse(ContentModel<CrowdfundingOrderBean> response) {
                            if (isAdded() && response != null && response.getCode() == 0 && response.getData() != null) {
                                crowdfundingOrderBean = response.getData();

                                startLoad();
                            }
                        }
                    }).errorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            }).submit();
        } else if (TextUtils.equals(orderType, "auction")) {
            // Same id-in-path pattern as the crowdfunding branch, using the auction order's id.
            String url = YuwanApi.AUCTION_ORDER_DETAIL + auctionOrderBean.auctionOrder.getId();
            new RequestBuilder()
                    .method(Request.Method.GET)
                    .url(url)
                    .type(new TypeToken<ContentModel<AuctionOrderBean>>() {
                    }.getType())
                    .param("id", String.valueOf(auctionOrderBean.auctionOrder.getId()))
                    .listener(new Response.Listener<ContentModel<AuctionOrderBean>>() {
                        @Override
                        public void onResponse(ContentModel<AuctionOrderBean> response) {
                            if (isAdded() && response != null && response.getCode() == 0 && response.getData() != null) {
                                auctionOrderBean = response.getData();

                                startLoad();
                            }
                        }
                    }).errorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            }).submit();
        }
    }

    /**
     * Resets the seven status-dependent views so each status branch only has to switch on what it
     * needs; it leaves buttonPanel, expressPanel and topPanel alone.
     */
    private void hideAllButtons() {
        cancelOrder.setVisibility(View.GONE);
        payOrder.setVisibility(View.GONE);
        viewExpress.setVisibility(View.GONE);
        confirmReceiver.setVisibility(View.GONE);
        applyService.setVisibility(View.GONE);
        deleteOrder.setVisibility(View.GONE);
        countDown.setVisibility(View.GONE);
    }

    private void bindProductOrder() {
        // Product orders never show the top panel or, further down, the bail panel.
        topPanel.setVisibility(View.GONE);
        // Each section is bound only when its part of the bean is present, so a missing product
        // leaves the previous cover, title and price on screen.
        if (productOrderBean != null) {
            if (productOrderBean.user != null) {
                bindAddress(productOrderBean.user);
            }

            if (productOrderBean.product != null) {
                if (productOrderBean.product.cover != null) {
                    GlideUtil.loadCover(productOrderBean.product.cover.url, cover);
                }
                title.setText(productOrderBean.product.name);
                // Unit price is formatted through money_format_number; the total further down is
                // price times buy count, for example 25 and 3 give 75.
                price.setText(getString(R.string.money_format_number, productOrderBean.product.price));
            }

            if (productOrderBean.productOrder != null) {
                count.setText(getString(R.string.buy_count_format, productOrderBean.productOrder.getBuyCount()));
                orderId.setText(productOrderBean.productOrder.getOrderNo());
                orderCreateTime.setText(TimeUtil.formatDetailOrderTime(productOrderBean.productOrder.getTime()));
                // A pay time of zero or less means not paid yet, and the field is cleared instead
                // of showing a formatted zero time.
                if (productOrderBean.productOrder.getPayTime() > 0) {
                    orderPayTime.setText(TimeUtil.formatDetailOrderTime(productOrderBean.productOrder.getPayTime()));
                } else {
                    orderPayTime.setText("");
                }

                // time is the creation time, which drives the payment countdown; sendTime is the
                // shipping time, which drives the receipt countdown.
                bindOrderStatus(productOrderBean.productOrder.getStatus(), productOrderBean.productOrder.getTime(), productOrderBean.productOrder.getSendTime());
            }

            if (productOrderBean.product != null && productOrderBean.productOrder != null) {
                totalPrice.setText(getString(R.string.money_format_number, productOrderBean.product.price * productOrderBean.productOrder.getBuyCount()));
            }

            bailPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Like bindProductOrder, but price and cover come from the chosen crowdfunding range, and
     * amounts are shown as bare integers without the money format.
     */
    private void bindCrowdfundingOrder() {
        topPanel.setVisibility(View.GONE);
        if (crowdfundingOrderBean != null) {
            if (crowdfundingOrderBean.user != null) {
                bindAddress(crowdfundingOrderBean.user);
            }

            if (crowdfundingOrderBean.crowdfundingRange != null) {
                if (crowdfundingOrderBean.crowdfundingRange.cover != null) {
                    GlideUtil.loadCover(crowdfundingOrderBean.crowdfundingRange.cover.url, cover);
                }
                title.setText(crowdfundingOrderBean.crowdfundingRange.title);
                // intValue drops any fraction, so a price of 99.9 is shown as 99.
                price.setText(String.valueOf(crowdfundingOrderBean.crowdfundingRange.price.intValue()));
            }

            if (crowdfundingOrderBean.crowdfundingOrder != null) {
                count.setText(getString(R.string.buy_count_format, crowdfundingOrderBean.crowdfundingOrder.getBuyCount()));
                orderId.setText(crowdfundingOrderBean.crowdfundingOrder.getOrderNo());
                orderCreateTime.setText(TimeUtil.formatDetailOrderTime(crowdfundingOrderBean.crowdfundingOrder.getTime()));
                if (crowdfundingOrderBean.crowdfundingOrder.getPayTime() > 0) {
                    orderPayTime.setText(TimeUtil.formatDetailOrderTime(crowdfundingOrderBean.crowdfundingOrder.getPayTime()));
                } else {
                    orderPayTime.setText("");
                }

                bindOrderStatus(crowdfundingOrderBean.crowdfundingOrder.getStatus(), crowdfundingOrderBean.crowdfundingOrder.getTime(), crowdfundingOrderBean.crowdfundingOrder.getSendTime());
            }

            if (crowdfundingOrderBean.crowdfundingRange != null && crowdfundingOrderBean.crowdfundingOrder != null) {
                // Both factors are truncated before multiplying; for example a price of 99.9 and a
                // count of 2 give 99 × 2 = 198.
                totalPrice.setText(String.valueOf(crowdfundingOrderBean.crowdfundingRange.price.intValue()
                        * crowdfundingOrderBean.crowdfundingOrder.getBuyCount().intValue()));
            }

            bailPanel.setVisibility(View.GONE);
        }
    }

    /**
     * The only kind with a bail panel: the deposit is shown as a negative amount and subtracted
     * from the final price to give the total.
     */
    private void bindAuctionOrder() {
        if (auctionOrderBean != null) {

            // The top panel shows only while payment is pending; bindOrderStatus shows it again
            // for auctions in that state.
            if (TextUtils.equals(auctionOrderBean.auctionOrder.getStatus(), "CREATE") || TextUtils.equals(auctionOrderBean.auctionOrder.getStatus(), "WAIT_PAY")) {
                topPanel.setVisibility(View.VISIBLE);
            } else {
                topPanel.setVisibility(View.GONE);
            }

            if (auctionOrderBean.userBean != null) {
                bindAddress(auctionOrderBean.userBean);
            }

            if (auctionOrderBean.auctionBean != null) {

                // The thumbnail is preferred and the cover is the fallback; with neither, the
                // image view keeps whatever it showed before.
                if (auctionOrderBean.auctionBean.thumbnail != null) {
                    GlideUtil.loadCover(auctionOrderBean.auctionBean.thumbnail.url, cover);
                } else if (auctionOrderBean.auctionBean.cover != null) {
                    GlideUtil.loadCover(auctionOrderBean.auctionBean.cover.url, cover);
                }

                title.setText(auctionOrderBean.auctionBean.title);

                bail.setText("-" + String.valueOf(auctionOrderBean.auctionBean.bail.intValue()));
            }

            if (auctionOrderBean.auctionOrder != null) {
                price.setText(String.valueOf(auctionOrderBean.auctionOrder.getPrice().intValue()));
                // An auction order always covers a single item, so the count is fixed at 1 instead
                // of read from the order.
                count.setText(getString(R.string.buy_count_format, 1));
                orderId.setText(auctionOrderBean.auctionOrder.getOrderNo());
                orderCreateTime.setText(TimeUtil.formatDetailOrderTime(auctionOrderBean.auctionOrder.getTime()));
                if (auctionOrderBean.auctionOrder.getPayTime() > 0) {
                    orderPayTime.setText(TimeUtil.formatDetailOrderTime(auctionOrderBean.auctionOrder.getPayTime()));
                } else {
                    orderPayTime.setText("");
                }

                bindOrderStatus(auctionOrderBean.auctionOrder.getStatus(), auctionOrderBean.auctionOrder.getTime(), auctionOrderBean.auctionOrder.getSendTime());
            }

            if (auctionOrderBean.auctionOrder != null && auctionOrderBean.auctionBean != null) {
                // For example a price of 500 and a bail of 100 show 400; both are truncated to int
                // first, so 500.8 and 100.5 also give 400.
                totalPrice.setText(String.valueOf(auctionOrderBean.auctionOrder.getPrice().intValue() - auctionOrderBean.auctionBean.bail.intValue()));
            }

            // Shown for every bound auction order, whatever its status.
            bailPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the status string to a label, the visible actions and a countdown. An unknown status
     * matches no branch, so the status text and buttons keep what the layout or an earlier bind
     * left.
     */
    private void bindOrderStatus(String status, long time, long sendTime) {
        if (TextUtils.equals(status, "CREATE") || TextUtils.equals(status, "WAIT_PAY")) {
            //待付款
            statusView.setText(R.string.order_status_wait_pay);
            hideAllButtons();
            cancelOrder.setVisibility(View.VISIBLE);
            payOrder.setVisibility(View.VISIBLE);
            countDown.setVisibility(View.VISIBLE);

            // Payment window of 30 minutes from creation; for example an order created 12 minutes
            // ago has 18 minutes left. Past the window the value is clamped to 0, so the text
            // never shows a negative time.
            long timeOut = time + 30 * DateUtils.MINUTE_IN_MILLIS - System.currentTimeMillis();
            if (timeOut < 0) {
                timeOut = 0;
            }

            // The format string is parsed as HTML, so it can carry markup around the minutes value
            // from TimeUtil.getMinuteStr.
            countDown.setText(Html.fromHtml(getString(R.string.order_detail_pay_time_left_format, TimeUtil.getMinuteStr(timeOut))));

            expressPanel.setVisibility(View.GONE);

            // Repeats the auction top-panel rule so the panel also appears when a reload brings an
            // auction back to a pending state.
            if (TextUtils.equals(orderType, "auction")) {
                topPanel.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.equals(status, "PAYED")) {
            //已付款
            statusView.setText(R.string.order_status_payed);

            hideAllButtons();
            // Paid but not yet shipped: no action is offered, and the whole button panel is hidden
            // along with the individual buttons.
            buttonPanel.setVisibility(View.GONE);
            countDown.setVisibility(View.GONE);
            expressPanel.setVisibility(View.GONE);
        } else if (TextUtils.equals(status, "SEND")) {
            //已发货
            statusView.setText(R.string.order_status_send);

            hideAllButtons();
            viewExpress.setVisibility(View.VISIBLE);
            confirmReceiver.setVisibility(View.VISIBLE);
            countDown.setVisibility(View.VISIBLE);

            // Countdown of 10 days from the shipping time; for example an order shipped 3 days 5
            // hours ago has 6 days 19 hours left, split into days and hours by getDayStr and
            // getHourStr, and clamped to 0 once passed.
            long timeOut = sendTime + 10 * DateUtils.DAY_IN_MILLIS - System.currentTimeMillis();
            if (timeOut < 0) {
                timeOut = 0;
            }

            countDown.setText(Html.fromHtml(getString(R.string.order_detail_finish_time_left_format, TimeUtil.getDayStr(timeOut), TimeUtil.getHourStr(timeOut))));

        } else if (TextUtils.equals(status, "FINISH")) {
            //已完成
            statusView.setText(R.string.order_status_finish);
            // Finished orders offer after-sales service, deletion and courier tracking;
            // expressPanel visibility is left as it was.
            hideAllButtons();
            applyService.setVisibility(View.VISIBLE);
            deleteOrder.setVisibility(View.VISIBLE);
            viewExpress.setVisibility(View.VISIBLE);
            countDown.setVisibility(View.GONE);
        } else if (TextUtils.equals(status, "CLOSED")) {
            //已关闭
            statusView.setText(R.string.order_status_close);

            // Closed orders can only be deleted, and tracking is hidden since the express panel is
            // turned off.
            hideAllButtons();
            deleteOrder.setVisibility(View.VISIBLE);
            countDown.setVisibility(View.GONE);

            expressPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Joins province, city, county and detail with single spaces, for example "P C Co D".
     * bean.address is read without a null check, so callers must pass a user bean with an address.
     */
    private void bindAddress(UserBean bean) {
        name.setText(bean.nick);
        phone.setText(bean.telephone);
        address.setText(bean.address.province
                + " " + bean.address.city +
                " " + bean.address.county +
                " " + bean.address.detail);
    }
}
