/*
 * Shows a content item's calendar date and time, chosen by view id. It prefers the preformatted
 * strings and falls back to formatting the timestamp.
 */
package com.velsania.yuwan.presenter;

import android.text.TextUtils;
import android.widget.TextView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.content.Calendar;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.util.TimeUtil;

public class CalendarPresenter extends BasePresenter {

    @Override
    protected void bind(Model model) {
        Calendar calendar = model.getContentBean().detail.calendar;
        // With no calendar, both views are left untouched.
        if (calendar != null) {
            if (view().getId() == R.id.date) {
                TextView textView = (TextView) view();
                if (!TextUtils.isEmpty(calendar.dateStr)) {
                    textView.setText(calendar.dateStr);
                } else {
                    textView.setText(TimeUtil.formatSimpleDate(calendar.time));
                }
            } else if (view().getId() == R.id.time) {
                TextView textView = (TextView) view();
                // The time view depends on dateStr. With a dateStr, timeStr is shown, or the view
                // is cleared when timeStr is empty. Without a dateStr, the view gets the same
                // formatSimpleDate output as the date view.
                if (!TextUtils.isEmpty(calendar.dateStr)) {
                    if (!TextUtils.isEmpty(calendar.timeStr)) {
                        textView.setText(calendar.timeStr);
                    } else {
                        textView.setText("");
                    }
                } else {
                    textView.setText(TimeUtil.formatSimpleDate(calendar.time));
                }
            }
        }
    }
}
