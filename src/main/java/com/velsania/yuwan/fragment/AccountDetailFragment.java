/*
 * Shows one month of account flow records in a list, loaded from the URL passed as the "extra_url"
 * argument. That URL carries a startTime/endTime window in epoch milliseconds, and by default the
 * window is the current month. Tapping the filter area opens a year-month picker, and its choice
 * rebuilds the URL through updatePageUrl and updates the month label. Both URL builders record the
 * window's year and month in selectedYear and selectedMonth, so the picker reopens on the month
 * now shown. Each server record becomes an ORDER_DETAILS model.
 */
package com.velsania.yuwan.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.UserPocketDetailBean;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;

import java.lang.reflect.Type;
import java.util.Calendar;

public class AccountDetailFragment extends BaseListFragment<UserPocketDetailBean> {

    @BindView(R.id.month)
    TextView monthTextView;

    /**
     * Year and 1-based month of the last window built, written by both buildUrl overloads and read
     * when the picker opens.
     */
    private int selectedYear;
    private int selectedMonth;

    @OnClick(R.id.filter_area)
    void clickFilter() {

        int themeColor = Color.parseColor("#212121");

        DatePicker picker = new DatePicker(getActivity(), DatePicker.YEAR_MONTH);
        picker.setGravity(Gravity.BOTTOM);
        picker.setUseWeight(true);
        picker.setTextColor(themeColor);
        // The picker spans January 2017 through the current month; Calendar.MONTH is 0-based, so 1
        // is added, e.g. a June date gives 6.
        picker.setRangeStart(2017, 1, 1);
        Calendar calendar = Calendar.getInstance();
        picker.setRangeEnd(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, 1);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                updatePageUrl(buildUrl(year, month));
                // month arrives as a string, so it is parsed to an int for the format's numeric
                // argument.
                monthTextView.setText(getString(R.string.month_format,
                        year, Integer.parseInt(month)));
            }
        });
        picker.setDividerColor(themeColor);
        picker.setCancelTextColor(themeColor);
        picker.setSubmitTextColor(themeColor);
        picker.setTopLineColor(themeColor);
        picker.setSelectedItem(selectedYear, selectedMonth);
        picker.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list_details;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // An empty decoration, so rows get no dividers or extra offsets.
        return new RecyclerView.ItemDecoration() {
        };
    }

    @Override
    protected String getPageUrl() {
        return buildUrl();
    }

    /**
     * The calendar is moved to 00:00:00.000 on day 1 of the current month in the default time zone
     * to give startTime, then one month on to give endTime, so the window is [start, end); any
     * moment in March yields March 1 00:00 to April 1 00:00.
     */
    private String buildUrl() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startTime = calendar.getTimeInMillis();
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        // add rolls over the year, so a December window ends at January 1 of the next year.
        calendar.add(Calendar.MONTH, 1);
        long endTime = calendar.getTimeInMillis();
        return Uri.parse(getStringArgument("extra_url")).buildUpon()
                .appendQueryParameter("startTime", String.valueOf(startTime))
                .appendQueryParameter("endTime", String.valueOf(endTime))
                .build()
                .toString();
    }

    /**
     * Builds the same window for a picked year and month; the 1-based month string has 1
     * subtracted for Calendar's 0-based MONTH, and non-numeric input makes parseInt throw
     * NumberFormatException.
     */
    private String buildUrl(String year, String month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, Integer.parseInt(year));
        calendar.set(Calendar.MONTH, Integer.parseInt(month) - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startTime = calendar.getTimeInMillis();
        // Read back from the calendar rather than taken from the inputs, so they hold its
        // normalized values.
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        calendar.add(Calendar.MONTH, 1);
        long endTime = calendar.getTimeInMillis();
        return Uri.parse(getStringArgument("extra_url")).buildUpon()
                .appendQueryParameter("startTime", String.valueOf(startTime))
                .appendQueryParameter("endTime", String.valueOf(endTime))
                .build()
                .toString();
    }

    @Override
    protected Type getServerModelType() {
        return new TypeToken<ListModel<UserPocketDetailBean>>() {
        }.getType();
    }

    @Override
    protected Model convert(UserPocketDetailBean serverModel) {
        Model model = new Model.ModelBuilder()
                .templateType(TemplateType.ORDER_DETAILS)
                .userPocketDetailBean(serverModel)
                .build();
        return model;
    }
}
