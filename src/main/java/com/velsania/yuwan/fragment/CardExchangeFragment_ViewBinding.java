/*
 * Wires the exchange screen into the fragment. The constructor looks up each required view in the
 * inflated layout, assigns it to the fragment's field, and attaches a click listener that calls
 * clickExchange. The button view is also kept in a field of its own, so unbind can detach that
 * listener after the fragment's fields are cleared. unbind may run only once.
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
 * Binds the card exchange views and the exchange click; unbind clears both.
 */
public class CardExchangeFragment_ViewBinding implements Unbinder {
  private CardExchangeFragment target;

  /**
   * Kept so unbind can still remove the listener after target.exchange_button has been nulled.
   */
  private View exchangeButtonView;

  @UiThread
  public CardExchangeFragment_ViewBinding(final CardExchangeFragment target, View source) {
    this.target = target;

    View view;
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    target.exchangeArea = Utils.findRequiredViewAsType(source, R.id.exchange_area, "field 'exchangeArea'", LinearLayout.class);
    target.exchangeSuccessArea = Utils.findRequiredViewAsType(source, R.id.exchange_success_area, "field 'exchangeSuccessArea'", LinearLayout.class);
    // One lookup serves both the field and the click handler. castView then checks that the same
    // view is a TextView, and otherwise fails with the field named in the message.
    view = Utils.findRequiredView(source, R.id.exchange_button, "field 'exchange_button' and method 'clickExchange'");
    target.exchange_button = Utils.castView(view, R.id.exchange_button, "field 'exchange_button'", TextView.class);
    exchangeButtonView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once
    // more, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExchange();
      }
    });
    target.mTextYunfei = Utils.findRequiredViewAsType(source, R.id.mTextYunfei, "field 'mTextYunfei'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardExchangeFragment target = this.target;
    // A second call finds target already null and throws, so the views are never released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.price = null;
    target.balance = null;
    target.cost = null;
    target.exchangeArea = null;
    target.exchangeSuccessArea = null;
    target.exchange_button = null;
    target.mTextYunfei = null;

    // Listeners are removed so these views no longer call into the target.
    exchangeButtonView.setOnClickListener(null);
    exchangeButtonView = null;
  }
}
