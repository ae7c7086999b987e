/*
 * Binds fourteen views of the exchange layout into the fragment and attaches two debounced clicks,
 * the address area to gotoAddress and the exchange button to clickExchange. Both clickable views
 * are also fragment fields, so each is fetched once, cast, stored, and then given its listener.
 * unbind clears the fourteen fields first and then removes the two listeners through the views
 * kept here.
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

/**
 * Binds the exchange views and the address and exchange clicks; unbind clears both.
 */
public class LaoExchangeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only until unbind; the listeners reach it through the constructor's final
   * parameter instead.
   */
  private LaoExchangeFragment target;

  /**
   * Each clicked view is kept so that unbind can remove its listener.
   */
  private View addressAreaView;
  /**
   * Same view object as target.exchange_button; kept here because unbind nulls that field before
   * removing the listener.
   */
  private View exchangeButtonView;

  @UiThread
  public LaoExchangeFragment_ViewBinding(final LaoExchangeFragment target, View source) {
    this.target = target;

    // Reused for both clickable lookups; addressAreaView and exchangeButtonView hold them once it
    // is overwritten.
    View view;
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    target.inputAddress = Utils.findRequiredViewAsType(source, R.id.input_address, "field 'inputAddress'", TextView.class);
    // The quoted text, naming both field and method, is what the exception shows if address_area
    // is missing.
    view = Utils.findRequiredView(source, R.id.address_area, "field 'addressArea' and method 'gotoAddress'");
    // castView checks that the found view is a LinearLayout and throws IllegalStateException
    // otherwise; addressAreaView keeps the uncast reference.
    target.addressArea = Utils.castView(view, R.id.address_area, "field 'addressArea'", LinearLayout.class);
    addressAreaView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once
    // more, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoAddress();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.exchangeArea = Utils.findRequiredViewAsType(source, R.id.exchange_area, "field 'exchangeArea'", LinearLayout.class);
    target.exchangeSuccessArea = Utils.findRequiredViewAsType(source, R.id.exchange_success_area, "field 'exchangeSuccessArea'", LinearLayout.class);
    target.mTextYunfei = Utils.findRequiredViewAsType(source, R.id.mTextYunfei, "field 'mTextYunfei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exchange_button, "field 'exchange_button' and method 'clickExchange'");
    target.exchange_button = Utils.castView(view, R.id.exchange_button, "field 'exchange_button'", TextView.class);
    exchangeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExchange();
      }
    });
  }

  /**
   * Same order as the other bindings: take target, null this.target, clear the fields, then detach
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    LaoExchangeFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.price = null;
    target.balance = null;
    target.cost = null;
    target.inputAddress = null;
    target.addressArea = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.exchangeArea = null;
    target.exchangeSuccessArea = null;
    target.mTextYunfei = null;
    target.exchange_button = null;

    // Listeners are removed so these views no longer call into the target.
    addressAreaView.setOnClickListener(null);
    addressAreaView = null;
    exchangeButtonView.setOnClickListener(null);
    exchangeButtonView = null;
  }
}
