package com.velsania.yuwan.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

/**
 * Binds the pay confirmation's title, amount and balance views and its close and pay clicks;
 * unbind clears both.
 */
public class ConfirmPayDialog_ViewBinding implements Unbinder {
  private ConfirmPayDialog target;

  /**
   * Each clicked view is kept so that unbind can remove its listener.
   */
  private View closeButtonView;
  private View buyButtonView;

  @UiThread
  public ConfirmPayDialog_ViewBinding(final ConfirmPayDialog target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.balanceView = Utils.findRequiredViewAsType(source, R.id.coin_left, "field 'balanceView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_button, "field 'buyButton' and method 'clickPay'");
    target.buyButton = Utils.castView(view, R.id.buy_button, "field 'buyButton'", TextView.class);
    buyButtonView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once
    // more, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_button, "method 'clickClose'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmPayDialog target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.amount = null;
    target.balanceView = null;
    target.buyButton = null;

    // Listeners are removed so these views no longer call into the target.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    buyButtonView.setOnClickListener(null);
    buyButtonView = null;
  }
}
