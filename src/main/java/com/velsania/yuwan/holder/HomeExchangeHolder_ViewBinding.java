package com.velsania.yuwan.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

/**
 * Binds one exchange item's cover, title and price and the item's exchange click; unbind clears
 * both.
 */
public class HomeExchangeHolder_ViewBinding implements Unbinder {
  private HomeExchangeHolder target;

  /**
   * Each clicked view is kept so that unbind can remove its listener.
   */
  private View mRelateExchangeView;

  @UiThread
  public HomeExchangeHolder_ViewBinding(final HomeExchangeHolder target, View source) {
    this.target = target;

    View view;
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelateExchange, "method 'exchangeClick'");
    mRelateExchangeView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once
    // more, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchangeClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeExchangeHolder target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.price = null;

    // Listeners are removed so these views no longer call into the target.
    mRelateExchangeView.setOnClickListener(null);
    mRelateExchangeView = null;
  }
}
