// Stand-in for the city picker library's picker (com.lljjcoder.citypickerview.widget.CityPicker),
// written from its caller (fragment.UserEditAddressFragment). It offers a small built-in list of
// provinces, cities and districts instead of the library's full data.
package com.lljjcoder.citypickerview.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * A dialog with province, city and district wheels. Confirm hands province, city, district and
 * the district's postal code to {@link OnCityItemClickListener#onSelected}; cancel calls onCancel.
 */
public class CityPicker {

    /**
     * There are only four provinces, each with two cities of two districts. Any province, city or
     * district name not listed here starts its wheel on the first entry, while the library carries
     * every region of China.
     */
    private static final String[] PROVINCES = {"广东省", "浙江省", "江苏省", "四川省"};
    /** Cities of each province. */
    private static final String[][] CITIES = {
            {"广州市", "深圳市"},
            {"杭州市", "宁波市"},
            {"南京市", "苏州市"},
            {"成都市", "绵阳市"},
    };
    /** Districts of each city. */
    private static final String[][][] DISTRICTS = {
            {{"天河区", "越秀区"}, {"福田区", "南山区"}},
            {{"西湖区", "上城区"}, {"海曙区", "鄞州区"}},
            {{"玄武区", "鼓楼区"}, {"姑苏区", "吴中区"}},
            {{"锦江区", "武侯区"}, {"涪城区", "游仙区"}},
    };
    /** Postal code of each district. */
    private static final String[][][] ZIP_CODES = {
            {{"510630", "510030"}, {"518048", "518052"}},
            {{"310013", "310002"}, {"315000", "315100"}},
            {{"210018", "210009"}, {"215008", "215128"}},
            {{"610021", "610041"}, {"621000", "621022"}},
    };

    private final Builder builder;
    private OnCityItemClickListener listener;

    private CityPicker(Builder builder) {
        this.builder = builder;
    }

    public interface OnCityItemClickListener {

        /** Province, city, district and postal code. */
        void onSelected(String... citySelected);

        void onCancel();
    }

    public static class Builder {

        private final Context context;
        private String title;
        private String titleBackgroundColor;
        private String titleTextColor;
        private String confirmTextColor;
        private String cancelTextColor;
        private String province;
        private String city;
        private String district;
        private int textColor = Color.BLACK;
        private boolean provinceCyclic;
        private boolean cityCyclic;
        private boolean districtCyclic;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder titleTextColor(String color) {
            this.titleTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        /** Province the wheels start on; an unknown name starts on the first. */
        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        /** Color of the title when no title color is set. */
        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            // The wheels show the platform's number of rows.
            return this;
        }

        public Builder itemPadding(int padding) {
            // The wheels keep the platform's row spacing.
            return this;
        }

        /** With true the district wheel is left out (the district handed on is then empty). */
        public Builder onlyShowProvinceAndCity(boolean only) {
            this.onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }

    /** May be set before or after show; it is read when a button is pressed. */
    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Context context = builder.context;
        final NumberPicker provincePicker = new NumberPicker(context);
        final NumberPicker cityPicker = new NumberPicker(context);
        final NumberPicker districtPicker = new NumberPicker(context);

        int p = indexOf(PROVINCES, builder.province);
        setValues(provincePicker, PROVINCES, p, builder.provinceCyclic);
        int c = indexOf(CITIES[p], builder.city);
        setValues(cityPicker, CITIES[p], c, builder.cityCyclic);
        setValues(districtPicker, DISTRICTS[p][c], indexOf(DISTRICTS[p][c], builder.district),
                builder.districtCyclic);

        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setValues(cityPicker, CITIES[newVal], 0, builder.cityCyclic);
                setValues(districtPicker, DISTRICTS[newVal][0], 0, builder.districtCyclic);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setValues(districtPicker, DISTRICTS[provincePicker.getValue()][newVal], 0,
                        builder.districtCyclic);
            }
        });

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.addView(provincePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(cityPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(districtPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (builder.onlyShowProvinceAndCity) {
            districtPicker.setVisibility(View.GONE);
        }

        TextView titleView = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setText(builder.title);
        titleView.setTextColor(TextUtils.isEmpty(builder.titleTextColor)
                ? builder.textColor : Color.parseColor(builder.titleTextColor));
        if (!TextUtils.isEmpty(builder.titleBackgroundColor)) {
            titleView.setBackgroundColor(Color.parseColor(builder.titleBackgroundColor));
        }

        // Shown as a centered platform AlertDialog, with the confirm and cancel colors on its OK
        // and Cancel buttons. The library instead slides its picker up from the bottom in a popup,
        // with confirm and cancel in its title bar, and draws its own wheels rather than
        // NumberPickers.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(titleView)
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener == null) {
                            return;
                        }
                        int p = provincePicker.getValue();
                        int c = cityPicker.getValue();
                        int d = districtPicker.getValue();
                        if (builder.onlyShowProvinceAndCity) {
                            listener.onSelected(PROVINCES[p], CITIES[p][c], "", "");
                        } else {
                            listener.onSelected(PROVINCES[p], CITIES[p][c], DISTRICTS[p][c][d], ZIP_CODES[p][c][d]);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .create();
        dialog.show();
        if (!TextUtils.isEmpty(builder.confirmTextColor)) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(builder.confirmTextColor));
        }
        if (!TextUtils.isEmpty(builder.cancelTextColor)) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(builder.cancelTextColor));
        }
    }

    private static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private static void setValues(NumberPicker picker, String[] values, int value, boolean cyclic) {
        // Displayed values are cleared first, so the new range never outgrows the old array.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(value);
        picker.setWrapSelectorWheel(cyclic);
    }
}
