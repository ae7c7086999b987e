/*
 * Connects a PayOrderFragment to its inflated view. The constructor looks up each bound view by
 * id, stores it in the fragment's fields, and wires debounced clicks on the address panel,
 * exchange button and add and minus controls to the fragment's methods. unbind clears the fields
 * and listeners. It must run on the UI thread, and unbind may run only once.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class PayOrderFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private PayOrderFragment target;

  /**
   * The four click-only views are kept here just so unbind can detach their listeners.
   */
  private View view2131689672;

  private View view2131689670;

  private View view2131689542;

  private View view2131690000;

  @UiThread
  public PayOrderFragment_ViewBinding(final PayOrderFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field if the id is missing or the view
    // has the wrong type.
    target.inputAddress = Utils.findRequiredViewAsType(source, R.id.input_address, "field 'inputAddress'", TextView.class);
    target.addressArea = Utils.findRequiredViewAsType(source, R.id.address_area, "field 'addressArea'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.countText = Utils.findRequiredViewAsType(source, R.id.count_text, "field 'countText'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    // The click targets below are not fragment fields, so only a local view and these kept
    // references hold them.
    view = Utils.findRequiredView(source, R.id.address_panel, "method 'gotoAddress'");
    view2131689672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_button, "method 'clickExchange'");
    view2131689670 = view;
    // The debounce drops a tap that lands before the first is handled, while clickExchange's own
    // creatingOrder flag covers taps during the network request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExchange();
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'clickAddCount'");
    view2131689542 = view;
    // Add and minus are debounced too, so very fast repeated taps may change the count by less
    // than the number of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.minus, "method 'clickMinusCount'");
    view2131690000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMinusCount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputAddress = null;
    target.addressArea = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.cover = null;
    target.title = null;
    target.price = null;
    target.countText = null;
    target.count = null;
    target.cost = null;

    // Removing the listeners stops these views from holding references back to the fragment.
    view2131689672.setOnClickListener(null);
    view2131689672 = null;
    view2131689670.setOnClickListener(null);
    view2131689670 = null;
    view2131689542.setOnClickListener(null);
    view2131689542 = null;
    view2131690000.setOnClickListener(null);
    view2131690000 = null;
  }
}
