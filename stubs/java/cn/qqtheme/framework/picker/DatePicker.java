// Stand-in for the picker library's date picker (cn.qqtheme.framework.picker.DatePicker), year-month
// mode only, written from its callers (fragment.AccountDetailFragment, fragment.LaoDetailAccountFragment).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * A dialog with a year wheel and a month wheel, limited to the range set. Its confirm button
 * hands the chosen year ("2018") and month, two digits ("03"), to the listener.
 */
public class DatePicker {

    /** Year and month wheels (the only mode here). */
    public static final int YEAR_MONTH = 1;

    private final Activity activity;
    private OnYearMonthPickListener listener;
    private int gravity = Gravity.CENTER;
    private boolean useWeight;
    private int submitTextColor;
    private int cancelTextColor;
    private boolean submitColorSet;
    private boolean cancelColorSet;
    private int startYear = 2000;
    private int startMonth = 1;
    private int endYear = 2050;
    private int endMonth = 12;
    private int selectedYear;
    private int selectedMonth;

    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
    }

    public abstract static class OnYearMonthPickListener {

        public abstract void onDatePicked(String year, String month);
    }

    public void setOnDatePickListener(OnYearMonthPickListener listener) {
        this.listener = listener;
    }

    /** Where the dialog shows, e.g. Gravity.BOTTOM. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** With true the two wheels share the width equally. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setTextColor(int color) {
        // The wheels keep the theme's text color.
    }

    public void setDividerColor(int color) {
        // The wheels keep the theme's divider.
    }

    public void setTopLineColor(int color) {
        // The dialog has no line above its buttons.
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
        submitColorSet = true;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
        cancelColorSet = true;
    }

    /** Earliest month that can be picked; the day is not used. */
    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
    }

    /** Latest month that can be picked; the day is not used. */
    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
    }

    /** The month the wheels start on; a month outside the range starts on the nearest end. */
    public void setSelectedItem(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
    }

    public void show() {
        final NumberPicker yearPicker = new NumberPicker(activity);
        final NumberPicker monthPicker = new NumberPicker(activity);
        yearPicker.setMinValue(startYear);
        yearPicker.setMaxValue(endYear);
        yearPicker.setWrapSelectorWheel(false);
        monthPicker.setWrapSelectorWheel(false);

        int selected = selectedYear * 12 + selectedMonth;
        if (selected < startYear * 12 + startMonth) {
            selectedYear = startYear;
            selectedMonth = startMonth;
        } else if (selected > endYear * 12 + endMonth) {
            selectedYear = endYear;
            selectedMonth = endMonth;
        }
        yearPicker.setValue(selectedYear);
        setMonthRange(monthPicker, selectedYear);
        monthPicker.setValue(selectedMonth);
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setMonthRange(monthPicker, newVal);
            }
        });

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(yearPicker, wheelParams());
        wheels.addView(monthPicker, wheelParams());

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedYear = yearPicker.getValue();
                        selectedMonth = monthPicker.getValue();
                        if (listener != null) {
                            listener.onDatePicked(String.valueOf(selectedYear),
                                    String.format(Locale.US, "%02d", selectedMonth));
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(gravity);
        }
        dialog.show();
        if (submitColorSet) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(submitTextColor);
        }
        if (cancelColorSet) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(cancelTextColor);
        }
    }

    /** Limits the month wheel to the months of the given year that lie in the range. */
    private void setMonthRange(NumberPicker monthPicker, int year) {
        // Widened first, so the new minimum never lies above the old maximum.
        monthPicker.setMaxValue(12);
        monthPicker.setMinValue(year == startYear ? startMonth : 1);
        monthPicker.setMaxValue(year == endYear ? endMonth : 12);
    }

    private LinearLayout.LayoutParams wheelParams() {
        if (useWeight) {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
