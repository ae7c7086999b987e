package com.velsania.yuwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

/**
 * Binds the card order detail fields and the customer service click to views in its window;
 * unbind clears both.
 */
public class DetailCardOrderActivity_ViewBinding implements Unbinder {
  private DetailCardOrderActivity target;

  /**
   * Each clicked view is kept so that unbind can remove its listener.
   */
  private View customerServiceView;

  @UiThread
  public DetailCardOrderActivity_ViewBinding(DetailCardOrderActivity target) {
    // The decor view is used as the root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailCardOrderActivity_ViewBinding(final DetailCardOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mSimpleToolBar = Utils.findRequiredViewAsType(source, R.id.mToolBar, "field 'mSimpleToolBar'", Toolbar.class);
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.mToolBarTitle, "field 'mToolBarTitle'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    target.order_id = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'order_id'", TextView.class);
    target.order_create_time = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'order_create_time'", TextView.class);
    target.order_pay_time = Utils.findRequiredViewAsType(source, R.id.order_pay_time, "field 'order_pay_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_service, "method 'customClick'");
    customerServiceView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once
    // more, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailCardOrderActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimpleToolBar = null;
    target.mToolBarTitle = null;
    target.status = null;
    target.title = null;
    target.cover = null;
    target.price = null;
    target.count = null;
    target.cost = null;
    target.order_id = null;
    target.order_create_time = null;
    target.order_pay_time = null;

    // Listeners are removed so these views no longer call into the target.
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
  }
}
