package com.velsania.yuwan.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.AuctionBean;
import com.velsania.yuwan.bean.AuctionOrderBean;
import com.velsania.yuwan.bean.ShopItemStatus;

/**
 * Auction status and countdown texts. Times are compared with the device clock.
 */
public class AuctionUtil {
    /**
     * An auction order must be paid within this time after it is made, as in the order detail.
     */
    private static final long PAY_TIME_LIMIT = 30 * DateUtils.MINUTE_IN_MILLIS;

    /**
     * Pads a one-digit number to two digits: "5" gives "05", "12" stays "12".
     */
    public static String padding(String number) {
        if (number != null && number.length() == 1) {
            return "0" + number;
        }
        return number;
    }

    /**
     * An unknown status leaves the text empty.
     */
    public static void updateAuctionStatus(AuctionBean auctionBean, TextView textView) {
        if (TextUtils.equals(auctionBean.status, ShopItemStatus.BEFORE_START)) {
            textView.setText(R.string.auction_status_before_start);
        } else if (TextUtils.equals(auctionBean.status, ShopItemStatus.ONLINE)) {
            textView.setText(R.string.auction_status_online);
        } else if (TextUtils.equals(auctionBean.status, ShopItemStatus.FINISH_SUCCESS)) {
            textView.setText(R.string.auction_status_success);
        } else if (TextUtils.equals(auctionBean.status, ShopItemStatus.FINISH_FAILED)) {
            textView.setText(R.string.auction_status_failed);
        } else {
            textView.setText("");
        }
    }

    /**
     * Before the start: time left until starTime; online: time left until endTime; afterwards the
     * end time itself.
     */
    public static void updateAuctionCountDown(AuctionBean auctionBean, TextView textView) {
        Context context = textView.getContext();
        long curTime = System.currentTimeMillis();
        if (TextUtils.equals(auctionBean.status, ShopItemStatus.BEFORE_START) && auctionBean.starTime != null) {
            textView.setText(formatCountDown(context, R.string.auction_count_down_start_format, auctionBean.starTime - curTime));
        } else if (TextUtils.equals(auctionBean.status, ShopItemStatus.ONLINE) && auctionBean.endTime != null) {
            textView.setText(formatCountDown(context, R.string.auction_count_down_end_format, auctionBean.endTime - curTime));
        } else if (auctionBean.endTime != null) {
            textView.setText(context.getString(R.string.auction_count_down_finished_format,
                    TimeUtil.formatAuctionTime(auctionBean.endTime)));
        } else {
            textView.setText("");
        }
    }

    /**
     * Minutes and seconds left to pay, counted from the order time; 00:00 once the time is up.
     */
    public static void updateAuctionPayCountDown(AuctionOrderBean auctionOrderBean, TextView textView) {
        long timeLeft = 0;
        if (auctionOrderBean.auctionOrder != null) {
            timeLeft = auctionOrderBean.auctionOrder.getTime() + PAY_TIME_LIMIT - System.currentTimeMillis();
        }
        if (timeLeft < 0) {
            timeLeft = 0;
        }
        textView.setText(textView.getContext().getString(R.string.auction_pay_count_down_format,
                padding(TimeUtil.getMinuteStr(timeLeft)), padding(TimeUtil.getSecondStr(timeLeft))));
    }

    private static String formatCountDown(Context context, int formatId, long diff) {
        if (diff < 0) {
            diff = 0;
        }
        return context.getString(formatId, TimeUtil.getDayStr(diff), padding(TimeUtil.getHourStr(diff)),
                padding(TimeUtil.getMinuteStr(diff)), padding(TimeUtil.getSecondStr(diff)));
    }
}
