/*
 * Attaches the prize screen's cover, title, address fields and three areas to the fragment, and
 * routes two taps into it. The address entry calls gotoAddress, and the exchange button calls
 * btnExchange, which receives the tapped view. The address entry is both a field and a click
 * target, so one lookup serves both. Both clicked views are kept here so unbind can detach their
 * listeners after clearing the fragment's fields, and unbind can run only once.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

/**
 * Binds the prize, address and exchange areas and the address and exchange clicks; unbind clears
 * both.
 */
public class ReceivePrizesFragment_ViewBinding implements Unbinder {
  private ReceivePrizesFragment target;

  /**
   * Held apart from target.inputAddress because unbind nulls that field before removing the
   * listener.
   */
  private View inputAddressView;
  /**
   * The fragment has no field for the exchange button, so this reference is the only one unbind
   * can use.
   */
  private View btnExchangeView;

  @UiThread
  public ReceivePrizesFragment_ViewBinding(final ReceivePrizesFragment target, View source) {
    this.target = target;

    View view;
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // castView on the next line checks that the found view is a TextView. Either step throws with
    // the field's name if the layout does not match.
    view = Utils.findRequiredView(source, R.id.input_address, "field 'inputAddress' and method 'gotoAddress'");
    target.inputAddress = Utils.castView(view, R.id.input_address, "field 'inputAddress'", TextView.class);
    inputAddressView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once
    // more, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoAddress();
      }
    });
    target.addressArea = Utils.findRequiredViewAsType(source, R.id.address_area, "field 'addressArea'", LinearLayout.class);
    target.exchangeArea = Utils.findRequiredViewAsType(source, R.id.exchange_area, "field 'exchangeArea'", LinearLayout.class);
    // exchangeSuccessArea is a RelativeLayout here, unlike the LinearLayout that
    // CardExchangeFragment binds under the same id, so the fragment's field type must match this
    // screen's layout.
    target.exchangeSuccessArea = Utils.findRequiredViewAsType(source, R.id.exchange_success_area, "field 'exchangeSuccessArea'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_exchange, "method 'btnExchange'");
    btnExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnExchange(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivePrizesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.inputAddress = null;
    target.addressArea = null;
    target.exchangeArea = null;
    target.exchangeSuccessArea = null;

    // Listeners are removed so these views no longer call into the target.
    inputAddressView.setOnClickListener(null);
    inputAddressView = null;
    btnExchangeView.setOnClickListener(null);
    btnExchangeView = null;
  }
}
