/*
 * Connects DetailOrderFragment's annotated fields to views found by id in its root view, attaches
 * click listeners for the order actions, and releases everything in unbind. Twenty-six fields are
 * assigned and nine views get listeners, but only seven handler methods are called. The express
 * panel and the view-express button both call clickExpressPanel, and the customer service panel
 * and the apply-service button both call clickApplyService. A missing id or a wrong view type
 * makes the lookup throw with the field's name.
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

public class DetailOrderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private DetailOrderFragment target;

  /**
   * This field and the eight below keep the clickable views so that unbind can detach their
   * listeners after the fragment's own fields have already been nulled.
   */
  private View expressPanelView;

  private View customerServicePanelView;

  private View dialNumberPanelView;

  private View cancelOrderView;

  private View payOrderView;

  private View viewExpressView;

  private View confirmReceiverView;

  private View applyServiceView;

  private View deleteOrderView;

  /**
   * Must run on the main thread, since it touches views and sets listeners.
   */
  @UiThread
  public DetailOrderFragment_ViewBinding(final DetailOrderFragment target, View source) {
    this.target = target;

    View view;
    // Display-only views are read with findRequiredViewAsType, which looks up and casts in one
    // step.
    target.topPanel = Utils.findRequiredViewAsType(source, R.id.top_panel, "field 'topPanel'", RelativeLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusView'", TextView.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
    // The express panel is both a field and a click target, so the plain lookup is kept in view
    // and cast separately.
    view = Utils.findRequiredView(source, R.id.express_panel, "field 'expressPanel' and method 'clickExpressPanel'");
    target.expressPanel = Utils.castView(view, R.id.express_panel, "field 'expressPanel'", RelativeLayout.class);
    expressPanelView = view;
    // Listeners call back through the target captured from the constructor argument, not through
    // this.target. They therefore keep reaching the fragment until unbind removes them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExpressPanel();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.bailPanel = Utils.findRequiredViewAsType(source, R.id.bail_panel, "field 'bailPanel'", RelativeLayout.class);
    target.bail = Utils.findRequiredViewAsType(source, R.id.bail, "field 'bail'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    // clickApplyService is reached from this panel and again from the apply_service button further
    // down.
    view = Utils.findRequiredView(source, R.id.customer_service_panel, "field 'customerServicePanel' and method 'clickApplyService'");
    target.customerServicePanel = Utils.castView(view, R.id.customer_service_panel, "field 'customerServicePanel'", LinearLayout.class);
    customerServicePanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickApplyService();
      }
    });
    // The field is spelled dialNumberpanel with a lower-case p, while the stored view is
    // dialNumberPanelView; both names must match the fragment as written.
    view = Utils.findRequiredView(source, R.id.dial_number_panel, "field 'dialNumberpanel' and method 'clickDialNumber'");
    target.dialNumberpanel = Utils.castView(view, R.id.dial_number_panel, "field 'dialNumberpanel'", LinearLayout.class);
    dialNumberPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDialNumber();
      }
    });
    // The order id and the two timestamps are display-only and get no listener.
    target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
    target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'orderCreateTime'", TextView.class);
    target.orderPayTime = Utils.findRequiredViewAsType(source, R.id.order_pay_time, "field 'orderPayTime'", TextView.class);
    target.buttonPanel = Utils.findRequiredViewAsType(source, R.id.button_panel, "field 'buttonPanel'", LinearLayout.class);
    // Each order action below has its own handler, except view_express, which reuses
    // clickExpressPanel.
    view = Utils.findRequiredView(source, R.id.cancel_order, "field 'cancelOrder' and method 'clickCancelOrder'");
    target.cancelOrder = Utils.castView(view, R.id.cancel_order, "field 'cancelOrder'", TextView.class);
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancelOrder();
      }
    });
    // Tapping pay_order calls clickPayOrder on the fragment.
    view = Utils.findRequiredView(source, R.id.pay_order, "field 'payOrder' and method 'clickPayOrder'");
    target.payOrder = Utils.castView(view, R.id.pay_order, "field 'payOrder'", TextView.class);
    payOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPayOrder();
      }
    });
    // This button uses the same handler as the express panel above, so both the panel and this
    // button lead to clickExpressPanel.
    view = Utils.findRequiredView(source, R.id.view_express, "field 'viewExpress' and method 'clickExpressPanel'");
    target.viewExpress = Utils.castView(view, R.id.view_express, "field 'viewExpress'", TextView.class);
    viewExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExpressPanel();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_receiver, "field 'confirmReceiver' and method 'clickConfirmReceiver'");
    target.confirmReceiver = Utils.castView(view, R.id.confirm_receiver, "field 'confirmReceiver'", TextView.class);
    confirmReceiverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirmReceiver();
      }
    });
    // This button is the second route into clickApplyService, alongside customer_service_panel.
    view = Utils.findRequiredView(source, R.id.apply_service, "field 'applyService' and method 'clickApplyService'");
    target.applyService = Utils.castView(view, R.id.apply_service, "field 'applyService'", TextView.class);
    applyServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickApplyService();
      }
    });
    // This is the last listener set up; a view added here also needs a stored reference and a
    // matching release in unbind.
    view = Utils.findRequiredView(source, R.id.delete_order, "field 'deleteOrder' and method 'clickDeleteOrder'");
    target.deleteOrder = Utils.castView(view, R.id.delete_order, "field 'deleteOrder'", TextView.class);
    deleteOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDeleteOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailOrderFragment target = this.target;
    // A second unbind throws IllegalStateException, because target is cleared on the following
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every one of the twenty-six assigned fields is nulled, so the fragment no longer holds views
    // from this layout.
    target.topPanel = null;
    target.statusView = null;
    target.countDown = null;
    target.expressPanel = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.cover = null;
    target.title = null;
    target.price = null;
    target.count = null;
    target.bailPanel = null;
    target.bail = null;
    target.totalPrice = null;
    target.customerServicePanel = null;
    target.dialNumberpanel = null;
    target.orderId = null;
    target.orderCreateTime = null;
    target.orderPayTime = null;
    target.buttonPanel = null;
    target.cancelOrder = null;
    target.payOrder = null;
    target.viewExpress = null;
    target.confirmReceiver = null;
    target.applyService = null;
    target.deleteOrder = null;

    // Each of the nine stored views loses its listener and its reference. A view left out here
    // would keep a listener that calls into the fragment.
    expressPanelView.setOnClickListener(null);
    expressPanelView = null;
    customerServicePanelView.setOnClickListener(null);
    customerServicePanelView = null;
    dialNumberPanelView.setOnClickListener(null);
    dialNumberPanelView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    payOrderView.setOnClickListener(null);
    payOrderView = null;
    viewExpressView.setOnClickListener(null);
    viewExpressView = null;
    confirmReceiverView.setOnClickListener(null);
    confirmReceiverView = null;
    applyServiceView.setOnClickListener(null);
    applyServiceView = null;
    deleteOrderView.setOnClickListener(null);
    deleteOrderView = null;
  }
}
