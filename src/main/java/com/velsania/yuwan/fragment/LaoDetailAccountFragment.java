/*
 * Lists the user's orders for one calendar month. The page URL carries the month's start and end
 * as epoch milliseconds and defaults to the current month. Tapping the filter area opens a
 * year-month picker. A pick rebuilds the URL, hands it to updatePageUrl and rewrites the month
 * label. selectedYear and selectedMonth record the month most recently built into a URL, and the
 * picker opens on that month.
 */
package com.velsania.yuwan.fragment;

import android.graphics.Color;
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
import com.velsania.yuwan.bean.OrderBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;

import java.lang.reflect.Type;
import java.util.Calendar;

public class LaoDetailAccountFragment extends BaseListFragment<OrderBean> {

    /**
     * Set by the ButterKnife.bind call in onCreateView, after the parent has inflated the layout.
     */
    @BindView(R.id.month)
    TextView monthTextView;

    /**
     * Written by every buildUrl call, with the month counted from 1; read only to preselect the
     * picker.
     */
    private int selectedYear;
    private int selectedMonth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The bind must come after super.onCreateView, because only then does the layout that
        // holds the month view exist.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_account_detail_list;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // no dividers between orders
        return new RecyclerView.ItemDecoration() {
        };
    }

    @Override
    protected String getPageUrl() {
        // Each call recomputes the current month, so it also resets selectedYear and selectedMonth
        // to today's month.
        return buildUrl();
    }

    // orders of the current month
    private String buildUrl() {
        // Uses the default time zone, so startTime is local midnight on the first day of the
        // current month.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startTime = calendar.getTimeInMillis();
        selectedYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January is stored as 1 here.
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        // add carries into the year, so month 12 of year Y gives an endTime of midnight on January
        // 1 of Y+1.
        calendar.add(Calendar.MONTH, 1);
        long endTime = calendar.getTimeInMillis();
        return YuwanApi.ORDER_ORDERS + "?startTime=" + startTime + "&endTime=" + endTime;
    }

    // orders of the given month, month counted from 1
    private String buildUrl(String year, String month) {
        Calendar calendar = Calendar.getInstance();
        // parseInt throws NumberFormatException on a non-numeric string; the picker supplies the
        // values.
        calendar.set(Calendar.YEAR, Integer.parseInt(year));
        // Minus one because Calendar months are zero-based: "3" becomes 2, which is March.
        calendar.set(Calendar.MONTH, Integer.parseInt(month) - 1);
        // Forcing the day to 1 stops a current day such as 31 from rolling a shorter chosen month
        // into the next one.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startTime = calendar.getTimeInMillis();
        // Read back from the calendar, so the stored values match the month actually used in the
        // URL.
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        calendar.add(Calendar.MONTH, 1);
        long endTime = calendar.getTimeInMillis();
        return YuwanApi.ORDER_ORDERS + "?startTime=" + startTime + "&endTime=" + endTime;
    }

    @Override
    protected Type getServerModelType() {
        return new TypeToken<ListModel<OrderBean>>() {
        }.getType();
    }

    @Override
    protected Model convert(OrderBean serverModel) {
        Model model = new Model.ModelBuilder()
                .templateType(TemplateType.ORDER)
                .orderBean(serverModel)
                .build();
        return model;
    }

    @OnClick(R.id.filter_area)
    void clickFilter() {
        int pickerColor = Color.parseColor("#212121");
        // mode 1: year and month only
        DatePicker picker = new DatePicker(getActivity(), 1);
        picker.setGravity(Gravity.BOTTOM);
        picker.setUseWeight(true);
        picker.setTextColor(pickerColor);
        // The earliest choice is fixed; the latest is the current year and month, so no future
        // month can be picked.
        picker.setRangeStart(2017, 1, 1);
        Calendar calendar = Calendar.getInstance();
        picker.setRangeEnd(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, 1);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // The URL is built first, and that call also updates selectedYear and
                // selectedMonth to the picked month.
                updatePageUrl(buildUrl(year, month));
                // parseInt strips a leading zero, so a month of "03" is passed to the format as 3.
                monthTextView.setText(getString(R.string.month_format, year, Integer.parseInt(month)));
            }
        });
        picker.setDividerColor(pickerColor);
        picker.setCancelTextColor(pickerColor);
        picker.setSubmitTextColor(pickerColor);
        picker.setTopLineColor(pickerColor);
        // Reopens the picker on the last month built into a URL, either the picked one or the
        // current month.
        picker.setSelectedItem(selectedYear, selectedMonth);
        picker.show();
    }
}
