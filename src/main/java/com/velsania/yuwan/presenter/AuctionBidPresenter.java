/*
 * Fills one row of an auction bid log from the model's AuctionOrderBean. The view id chooses the
 * field: bidder nickname, bid status, date, time or price. The signed-in user's own bid and the
 * winning or leading state are marked through the view's selected or activated state.
 */
package com.velsania.yuwan.presenter;

import android.text.TextUtils;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.AuctionOrderBean;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.util.TimeUtil;

/**
 * 出价记录控制
 */
public class AuctionBidPresenter extends BasePresenter {
    @Override
    protected void bind(Model model) {
        AuctionOrderBean auctionOrderBean = model.getAuctionOrderBean();

        if (viewId() == R.id.name) {
            if (auctionOrderBean.userBean != null) {
                // 出价用户
                textView().setText(auctionOrderBean.userBean.nick);
                // The nickname is marked selected only when the signed-in user's id equals the
                // bidder's id.
                if (GlobalConfig.getUserBean() != null &&
                        GlobalConfig.getUserBean().id == auctionOrderBean.userBean.id) {
                    textView().setSelected(true);
                }
            }
        } else if (viewId() == R.id.status) {
            if (auctionOrderBean.auctionOrder != null && auctionOrderBean.auctionBean != null) {
                // Only the first row, the newest bid, can show as winning or leading. Every other
                // row shows as outbid.
                if (model.isFirstInList()) { // 在最新的一条出价
                    // FINISH_SUCCESS on the auction shows the newest bid as the winner. Any other
                    // auction status shows it as still leading.
                    if (TextUtils.equals(auctionOrderBean.auctionBean.status, "FINISH_SUCCESS")) {
                        textView().setText(R.string.auction_log_status_success);
                        textView().setSelected(true);
                    } else {
                        textView().setText(R.string.auction_log_status_lead);
                        textView().setActivated(true);
                    }
                } else {
                    textView().setText(R.string.auction_log_status_out);
                }
            }
        } else if (viewId() == R.id.date) {
            if (auctionOrderBean.auctionOrder != null) {
                // The date and time rows format the same bid timestamp with two different TimeUtil
                // formats.
                textView().setText(TimeUtil.formatBidDate(auctionOrderBean.auctionOrder.getTime()));
            }
        } else if (viewId() == R.id.time) {
            if (auctionOrderBean.auctionOrder != null) {
                textView().setText(TimeUtil.formatBidTime(auctionOrderBean.auctionOrder.getTime()));
            }
        } else if (viewId() == R.id.bid) {
            if (auctionOrderBean.auctionOrder != null) {
                // The price is converted to a Double before it is formatted with the money format
                // resource.
                textView().setText(context().getString(R.string.money_format_number,
                        Double.valueOf(auctionOrderBean.auctionOrder.getPrice().doubleValue())));
            }
        }
    }
}
