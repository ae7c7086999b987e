/*
 * Turns integer counts, prices and time spans into display strings. Once a value passes a
 * threshold, it switches to a localized resource format fetched through the app context from
 * GlobalConfig.
 */
package com.velsania.yuwan.util;

import com.velsania.yuwan.R;
import com.velsania.yuwan.config.GlobalConfig;

public class NumberUtil {
    public static String formatLargeCount(int count) {
        String countStr;
        // From 100000 up, the count is shown in units of ten thousand. For example, 123456 becomes
        // 12.3456f, which fans_count_format then renders.
        if (count >= 100000) {
            float countF = (float) count / 10000;
            countStr = GlobalConfig.getAppContext().getString(R.string.fans_count_format, countF);
        } else {
            countStr = String.valueOf(count);
        }

        return countStr;
    }

    public static String formatPrice(int price) {
        String priceStr;
        // The threshold is strict, so exactly 10000 is still printed as plain digits, while 25000
        // passes 2.5f to price_format_much.
        if (price > 10000) {
            float priceF = (float) price / 10000;
            priceStr = GlobalConfig.getAppContext().getString(R.string.price_format_much, priceF);
        } else {
            priceStr = String.valueOf(price);
        }

        return priceStr;
    }

    public static String formatTimeLeft(long startTime, long endTime) {
        String timeStr;

        long curTime = System.currentTimeMillis();
        // Counts down to startTime while it is still ahead, otherwise to endTime. Once both have
        // passed, the day format is shown with 0.
        if (curTime < startTime || curTime < endTime) {
            long targetTime = (curTime < startTime) ? startTime : endTime;
            long leftTime = targetTime - curTime;
            if (leftTime < 24 * 60 * 60 * 1000) {
                // Under a day the hours are truncated, so 90 minutes left shows 1 and 59 minutes
                // shows 0.
                int hours = (int) (leftTime / (60 * 60 * 1000));

                timeStr = GlobalConfig.getAppContext().getString(R.string.time_left_format_hour, hours);
            } else {
                int days = (int) (leftTime / (1000 * 60 * 60 * 24));
                timeStr = GlobalConfig.getAppContext().getString(R.string.time_left_format_day, days);
            }
        } else {
            timeStr = GlobalConfig.getAppContext().getString(R.string.time_left_format_day, 0);
        }

        return timeStr;
    }
}
