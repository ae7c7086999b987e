/*
 * Connects a PayGuaranteeFragment to its inflated view. The constructor looks up each bound view
 * by id, stores it in the fragment's fields, and attaches debounced click listeners that call the
 * fragment's click methods. unbind undoes all of this. The constructor must run on the UI thread
 * before the fragment uses its views, and unbind may run only once.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class PayGuaranteeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private PayGuaranteeFragment target;

  /**
   * Views with click listeners are kept here so unbind can detach their listeners after the
   * fragment's fields are cleared.
   */
  private View view2131689763;

  private View view2131689672;

  private View view2131689998;

  @UiThread
  public PayGuaranteeFragment_ViewBinding(final PayGuaranteeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field if the id is missing or the view
    // has the wrong type.
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceView'", TextView.class);
    target.inputAddress = Utils.findRequiredViewAsType(source, R.id.input_address, "field 'inputAddress'", TextView.class);
    target.addressArea = Utils.findRequiredViewAsType(source, R.id.address_area, "field 'addressArea'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // The buy button is both a field and a click target, so it is looked up once, cast for the
    // field and then wired to clickBuyButton.
    view = Utils.findRequiredView(source, R.id.buy_button, "field 'buyButton' and method 'clickBuyButton'");
    target.buyButton = Utils.castView(view, R.id.buy_button, "field 'buyButton'", TextView.class);
    view2131689763 = view;
    // DebouncingOnClickListener ignores a click that lands before the previous one has settled, so
    // a quick double tap opens only one pay dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBuyButton();
      }
    });
    target.checkAgreement = Utils.findRequiredViewAsType(source, R.id.check_agreement, "field 'checkAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.address_panel, "method 'gotoAddress'");
    view2131689672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "method 'clickAgreement'");
    view2131689998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAgreement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayGuaranteeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceView = null;
    target.inputAddress = null;
    target.addressArea = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.buyButton = null;
    target.checkAgreement = null;

    // Removing the listeners stops these views from holding references back to the fragment.
    view2131689763.setOnClickListener(null);
    view2131689763 = null;
    view2131689672.setOnClickListener(null);
    view2131689672 = null;
    view2131689998.setOnClickListener(null);
    view2131689998 = null;
  }
}
