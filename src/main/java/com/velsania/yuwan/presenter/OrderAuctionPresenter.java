/*
 * Binds one field of an auction order row by view id and keeps a payment countdown running for
 * unpaid orders. For a CREATE or WAIT_PAY order, bind draws the current countdown and schedules
 * countDownRunnable one second later. The runnable reads model() again, redraws through
 * AuctionUtil and reposts itself each second while the status stays CREATE or WAIT_PAY. Once the
 * status changes or the model is null, it stops rescheduling. Other ids get static text.
 */
package com.velsania.yuwan.presenter;

import android.text.TextUtils;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.AuctionOrderBean;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.order.OrderStatus;
import com.velsania.yuwan.util.AuctionUtil;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.TimeUtil;

public class OrderAuctionPresenter extends BasePresenter {
    /**
     * Reads the model when it runs instead of capturing it, so after a rebind the next tick draws
     * the newly bound order.
     */
    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            Model model = model();
            if (model != null) {
                AuctionOrderBean bean = model().getAuctionOrderBean();
                if (bean != null && bean.auctionOrder != null
                        && (TextUtils.equals(bean.auctionOrder.getStatus(), "CREATE") || TextUtils.equals(bean.auctionOrder.getStatus(), "WAIT_PAY"))) {
                    AuctionUtil.updateAuctionPayCountDown(bean, textView());
                    // Reposting the same runnable keeps the countdown going. The chain ends only
                    // when the guard above fails.
                    view().postDelayed(this, 1000);
                }
            }
        }
    };

    @Override
    protected void bind(final Model model) {
        // The bean is used without a null check, so any model bound here must carry an auction
        // order bean.
        AuctionOrderBean bean = model.getAuctionOrderBean();

        if (viewId() == R.id.cover) {
            if (bean.auctionBean != null && bean.auctionBean.cover != null) {
                GlideUtil.loadCover(bean.auctionBean.cover.url, imageView());
            }
        } else if (view().getId() == R.id.title) {
            if (bean.auctionBean != null) {
                textView().setText(bean.auctionBean.title);
            }
        } else if (view().getId() == R.id.price) {
            if (bean.auctionOrder != null) {
                // The price is cut to its integer part for display, so 99.9 shows as 99.
                textView().setText(String.valueOf(bean.auctionOrder.getPrice().intValue()));
            }
        } else if (view().getId() == R.id.time) {
            if (bean.auctionOrder != null) {
                // Only CREATE and WAIT_PAY start a countdown. Every other status shows the
                // formatted order time instead.
                if (TextUtils.equals(bean.auctionOrder.getStatus(), "CREATE") || TextUtils.equals(bean.auctionOrder.getStatus(), "WAIT_PAY")) {
                    AuctionUtil.updateAuctionPayCountDown(bean, textView());
                    view().postDelayed(countDownRunnable, 1000);
                } else {
                    textView().setText(TimeUtil.formatOrderFullTime(bean.auctionOrder.getTime()));
                }
            }
        } else if (view().getId() == R.id.status) {
            if (bean.auctionOrder != null) {
                textView().setText(OrderStatus.getOrderStatusText(bean.auctionOrder.getStatus()));
            }
        }
    }
}
