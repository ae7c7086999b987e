/*
 * Formats epoch milliseconds into fixed date and time patterns, builds relative labels for past
 * times, and splits durations into day, hour, minute and second parts. It also parses one full
 * timestamp pattern. Each method creates its own SimpleDateFormat per call, using the default
 * locale and time zone, so results follow device settings. getCheckinDate chains parseFullTime and
 * formatPublishDate to turn a dash-separated timestamp into a dot-separated date.
 */
package com.velsania.yuwan.util;

import com.velsania.yuwan.R;
import com.velsania.yuwan.config.GlobalConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    public static String formatPublishDate(long timeInMills) {
        // Produces a four-digit year, two-digit month and two-digit day joined by dots.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        String timeStr = sdf.format(new Date(timeInMills));

        return timeStr;
    }

    public static String formatSimpleDate(long timeInMills) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String timeStr = sdf.format(new Date(timeInMills));

        return timeStr;
    }

    public static String formatOrderFullTime(long timeInMills) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        String timeStr = sdf.format(new Date(timeInMills));

        return timeStr;
    }

    public static String formatFullTime(long timeInMills) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String timeStr = sdf.format(new Date(timeInMills));

        return timeStr;
    }

    /**
     * Returns a resource label for recent past times and a slash-separated date otherwise. Any
     * future time gets the date form.
     */
    public static String formatDate(long timeInMills) {
        long curTimeInMills = System.currentTimeMillis();
        String timeStr = "";
        if (curTimeInMills >= timeInMills) {
            // Anything up to exactly one hour ago (3600000 ms) counts as right now.
            if (curTimeInMills - timeInMills <= 60 * 60 * 1000) {
                timeStr = GlobalConfig.getAppContext().getString(R.string.date_rightnow);
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(curTimeInMills);
                Calendar agoCalendar = Calendar.getInstance();
                agoCalendar.setTimeInMillis(timeInMills);
                // Beyond an hour, calendar fields are compared. The same day of the same year
                // gives date_onehour, and one day-of-year earlier in the same year gives
                // date_yesterday.
                if (calendar.get(Calendar.YEAR) == agoCalendar.get(Calendar.YEAR)) {
                    if (calendar.get(Calendar.DAY_OF_YEAR) == agoCalendar.get(Calendar.DAY_OF_YEAR)) {
                        timeStr = GlobalConfig.getAppContext().getString(R.string.date_onehour);
                    } else if (calendar.get(Calendar.DAY_OF_YEAR) - agoCalendar.get(Calendar.DAY_OF_YEAR) == 1) {
                        timeStr = GlobalConfig.getAppContext().getString(R.string.date_yesterday);
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                        timeStr = sdf.format(new Date(timeInMills));
                    }
                } else {
                    // Times in an earlier year use the date form, even when they fall on the
                    // previous calendar day.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                    timeStr = sdf.format(new Date(timeInMills));
                }
            }
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            timeStr = sdf.format(new Date(timeInMills));
        }

        return timeStr;
    }

    public static String formatBidDate(long timeInMills) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
        String timeStr = sdf.format(new Date(timeInMills));
        return timeStr;
    }

    public static String formatBidDateNew(long timeInMills) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        String timeStr = sdf.format(new Date(timeInMills));
        return timeStr;
    }

    public static String formatBidTime(long timeInMills) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String timeStr = sdf.format(new Date(timeInMills));

        return timeStr;
    }
    public static String formatAuctionTime(long timeInMills) {
        // Shows month and day with Chinese unit characters, followed by a 24-hour time.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        String timeStr = sdf.format(new Date(timeInMills));

        return timeStr;
    }

    public static String formatTime(long timeInMills) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String timeStr = sdf.format(new Date(timeInMills));

        return timeStr;
    }

    public static String formatOrderDate(long timeInMills) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM / dd");
        String timeStr = sdf.format(new Date(timeInMills));

        return timeStr;
    }

    public static String formatOrderDetailDate(long timeInMills) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String timeStr = sdf.format(new Date(timeInMills));

        return timeStr;
    }

    public static String formatOrderTime(long timeInMills) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String timeStr = sdf.format(new Date(timeInMills));

        return timeStr;
    }

    public static String formatDetailOrderTime(long timeInMills) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        String timeStr = sdf.format(new Date(timeInMills));

        return timeStr;
    }

    public static String formatYear(long timeInMills) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String timeStr = sdf.format(new Date(timeInMills));

        return timeStr;
    }

    public static String formatBirthDate(long timeInMills) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String timeStr = sdf.format(new Date(timeInMills));

        return timeStr;
    }

    /**
     * Whole days in a duration, truncated; for example, 90061000 ms gives 1.
     */
    public static String getDayStr(long diffTime) {
        return (String.valueOf((int) (diffTime / (1000 * 60 * 60 * 24))));
    }

    public static String getHourStr(long diffTime) {
        // Hours left after removing whole days: with 90061000 ms, the remainder 3661000 gives 1.
        return (String.valueOf((int) (diffTime % (1000 * 60 * 60 * 24) / (1000 * 60 * 60))));
    }

    public static String getMinuteStr(long diffTime) {
        // Minutes left after removing whole hours: 90061000 % 3600000 is 61000, giving 1.
        return (String.valueOf((int) (diffTime % (1000 * 60 * 60) / (1000 * 60))));
    }

    public static String getSecondStr(long diffTime) {
        // Seconds left after removing whole minutes: 90061000 % 60000 is 1000, giving 1.
        return (String.valueOf((int) (diffTime % (1000 * 60) / 1000)));
    }

    /**
     * Expects a dash-separated date and a 24-hour time with seconds. On a ParseException it prints
     * the trace and returns 0.
     */
    public static long parseFullTime(String timeStr) {
        long timeInMillis = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            timeInMillis = sdf.parse(timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMillis;
    }

    /**
     * An unparseable string yields 0 from parseFullTime, which is then formatted as the epoch date
     * in the local time zone.
     */
    public static String getCheckinDate(String checkinTime) {
        long checkinInMills = parseFullTime(checkinTime);
        return formatPublishDate(checkinInMills);
    }

}
