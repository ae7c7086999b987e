/*
 * Binds the six address views of a UserEditAddressFragment to its fields and hooks four clickable
 * views to its methods. The province, city and district rows go to their picker handlers, and the
 * submit button goes to submitAddress. The field views are reached only through the target, while
 * the four clickable views are also held here so unbind can remove their listeners. unbind may be
 * called once; it nulls the target's fields, detaches each listener and drops the held views.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class UserEditAddressFragment_ViewBinding implements Unbinder {
  private UserEditAddressFragment target;

  /**
   * Holds the province row; the next three fields hold the city row, district row and submit
   * button, in that order.
   */
  private View view2131690053;

  private View view2131690055;

  private View view2131690057;

  private View view2131690059;

  @UiThread
  public UserEditAddressFragment_ViewBinding(final UserEditAddressFragment target, View source) {
    this.target = target;

    View view;
    // The consignee input goes into the field name, and the input with id address goes into
    // detailAddress.
    target.name = Utils.findRequiredViewAsType(source, R.id.consignee, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.district = Utils.findRequiredViewAsType(source, R.id.district, "field 'district'", TextView.class);
    target.detailAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'detailAddress'", EditText.class);
    // Click-only views use findRequiredView without a cast because no field of the target stores
    // them.
    view = Utils.findRequiredView(source, R.id.province_area, "method 'clickProvince'");
    view2131690053 = view;
    // A second click arriving in the same main-thread turn as the first is ignored; the submit
    // button below gets the same guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.city_area, "method 'clickCity'");
    view2131690055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.district_area, "method 'clickDistrict'");
    view2131690057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickDistrict();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'submitAddress'");
    view2131690059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submitAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEditAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeat call fails on the guard above.
    this.target = null;

    target.name = null;
    target.phone = null;
    target.province = null;
    target.city = null;
    target.district = null;
    target.detailAddress = null;

    // Clearing each listener drops the anonymous class's reference to the fragment.
    view2131690053.setOnClickListener(null);
    view2131690053 = null;
    view2131690055.setOnClickListener(null);
    view2131690055 = null;
    view2131690057.setOnClickListener(null);
    view2131690057 = null;
    view2131690059.setOnClickListener(null);
    view2131690059 = null;
  }
}
