/*
 * Lets the user edit a delivery address (consignee, phone, province, city, district, detail) and
 * post it to the server. onCreateView binds the views, reads the cached UserFinanceBean and
 * creates the progress dialog; startLoad then pre-fills the fields from that bean's address when
 * one exists. Apart from that pre-fill, province, city and district are set through the city
 * picker opened from their rows. submitAddress requires all six fields to be non-empty and posts
 * them. On success it requests fresh finance data, returns the address to the calling activity,
 * finishes it and posts the address on the EventBus.
 */
package com.velsania.yuwan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.Address;
import com.velsania.yuwan.bean.UserFinanceBean;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.dialog.YuwanProgressDialog;
import com.velsania.yuwan.model.ContentModel;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.request.RequestCenter;
import com.lljjcoder.citypickerview.widget.CityPicker;

import org.greenrobot.eventbus.EventBus;

public class UserEditAddressFragment extends AsyncLoadFragment {

    @BindView(R.id.consignee)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.address)
    EditText detailAddress;
    @BindView(R.id.province)
    TextView province;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.district)
    TextView district;


    //loading dialog
    private YuwanProgressDialog progressDialog;


    /**
     * Snapshot from GlobalConfig taken in onCreateView and used only by startLoad to pre-fill the
     * form.
     */
    private UserFinanceBean userFinanceBean;

    /**
     * All three area rows open the same picker, which fills province, city and district together.
     */
    @OnClick(R.id.province_area)
    void clickProvince() {
        showCityPicker();
    }

    @OnClick(R.id.city_area)
    void clickCity() {
        showCityPicker();
    }

    @OnClick(R.id.district_area)
    void clickDistrict() {
        showCityPicker();
    }

    @OnClick(R.id.submit_button)
    void submitAddress() {
        // Fields are checked in on-screen order and only the first empty one is reported; only
        // emptiness is tested, so a lone space passes.
        if (name.length() == 0) {
            toast(R.string.user_toast_no_name, true);
        } else if (phone.length() == 0) {
            toast(R.string.user_toast_no_phone, true);
        } else if (province.length() == 0) {
            toast(R.string.user_toast_no_province, true);
        } else if (city.length() == 0) {
            toast(R.string.user_toast_no_city, true);
        } else if (district.length() == 0) {
            toast(R.string.user_toast_no_district, true);
        } else if (detailAddress.length() == 0) {
            toast(R.string.user_toast_no_address, true);
        } else {

            // The dialog is shown only if not already showing, so it is never stacked.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.setText(getString(R.string.progress_sumitting));
                progressDialog.show();
            }
            RequestBuilder<ContentModel<Boolean>> builder = new RequestBuilder<>();
            // The district field is sent under the key "county", the same name buildAddress uses.
            builder.method(Request.Method.POST)
                    .param("name", name.getText().toString())
                    .param("telephone", phone.getText().toString())
                    .param("province", province.getText().toString())
                    .param("city", city.getText().toString())
                    .param("county", district.getText().toString())
                    .param("detail", detailAddress.getText().toString())
                    .url(YuwanApi.USER_UPDATE_ADDRESS)
                    .type(new TypeToken<ContentModel<Boolean>>() {
                    }.getType())
                    .listener(new Response.Listener<ContentModel<Boolean>>() {
                        @Override
                        public void onResponse(ContentModel<Boolean> response) {
                            // Dismissed before the isAdded check so the dialog closes even when
                            // the fragment has been detached meanwhile.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // getActivity and toast need an attached fragment, so a reply that
                            // arrives after detaching is dropped.
                            if (isAdded()) {
                                // Success needs a non-null response, code 0 and data exactly TRUE;
                                // null data counts as failure.
                                if (response != null && response.getCode() == 0 && Boolean.TRUE.equals(response.getData())) {
                                    RequestCenter.requestUserFinanceBean();
                                    toast(R.string.toast_update_address_success, false);
                                    Intent intent = new Intent();
                                    // buildAddress is called twice here, giving two separate
                                    // Address objects with equal values, one for the result intent
                                    // and one for the EventBus post.
                                    intent.putExtra("extra_address", buildAddress());
                                    getActivity().setResult(Activity.RESULT_OK, intent);
                                    getActivity().finish();
                                    // finish only schedules the activity's teardown, so the bound
                                    // fields can still be read by buildAddress here.
                                    EventBus.getDefault().post(buildAddress());
                                } else {
                                    toast(R.string.toast_update_address_failed, true);
                                }
                            }
                        }
                    })
                    .errorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            if (isAdded()) {
                                toast(R.string.toast_update_address_failed, true);
                            }
                        }
                    })
                    .submit();
        }
    }

    /**
     * Copies the current text of the six fields, with the district going into county.
     */
    private Address buildAddress() {
        Address address = new Address();
        address.name = name.getText().toString();
        address.telephone = phone.getText().toString();
        address.province = province.getText().toString();
        address.city = city.getText().toString();
        address.county = district.getText().toString();
        address.detail = detailAddress.getText().toString();
        return address;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        // May be null, in which case startLoad leaves the form blank.
        userFinanceBean = GlobalConfig.getUserFinanceBean();

        progressDialog = new YuwanProgressDialog(getContext(), R.style.CustomProgressDialog);

        return view;
    }

    /**
     * Pre-fills only when bean, user and address all exist; otherwise every field stays as laid
     * out.
     */
    @Override
    protected void startLoad() {
        // 更新UI
        if (userFinanceBean != null && userFinanceBean.user != null && userFinanceBean.user.address != null) {

            name.setText(userFinanceBean.user.address.name);
            phone.setText(userFinanceBean.user.address.telephone);
            province.setText(userFinanceBean.user.address.province);
            city.setText(userFinanceBean.user.address.city);
            district.setText(userFinanceBean.user.address.county);
            detailAddress.setText(userFinanceBean.user.address.detail);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_edit_address;
    }

    private void showCityPicker() {
        // The picker starts at the province, city and district currently shown, so reopening it
        // keeps the last choice; only the province wheel wraps around.
        CityPicker cityPicker = new CityPicker.Builder(getContext())
                .title(getString(R.string.user_pick_address))
                .titleBackgroundColor("#FFFFFF")
                .titleTextColor("#000000")
                .confirTextColor("#000000")
                .cancelTextColor("#000000")
                .province(province.getText().toString())
                .city(city.getText().toString())
                .district(district.getText().toString())
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... strings) {
                // Only the first three values are used, and a result with fewer than four entries
                // changes nothing.
                if (strings.length >= 4) {
                    UserEditAddressFragment.this.province.setText(strings[0]);
                    UserEditAddressFragment.this.city.setText(strings[1]);
                    UserEditAddressFragment.this.district.setText(strings[2]);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Dismissed before the fragment goes away so the dialog's window is not left attached.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Nulled so a network callback arriving later sees no dialog and skips dismissing it.
        progressDialog = null;
        super.onDestroy();
    }
}
