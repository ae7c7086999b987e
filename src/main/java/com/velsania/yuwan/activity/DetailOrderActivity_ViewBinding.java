package com.velsania.yuwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

/**
 * Binds the order detail fields and the customer service, express and bottom button clicks to
 * views in its window; unbind clears both.
 */
public class DetailOrderActivity_ViewBinding implements Unbinder {
  private DetailOrderActivity target;

  /**
   * Each clicked view is kept so that unbind can remove its listener.
   */
  private View customerServiceView;
  private View mBtnRightView;
  private View mBtnCenterView;
  private View mBtnCustomView;
  private View expressPanelView;

  @UiThread
  public DetailOrderActivity_ViewBinding(DetailOrderActivity target) {
    // The decor view is used as the root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailOrderActivity_ViewBinding(final DetailOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.mToolBarTitle, "field 'mToolBarTitle'", TextView.class);
    target.mSimpleToolBar = Utils.findRequiredViewAsType(source, R.id.mToolBar, "field 'mSimpleToolBar'", Toolbar.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    target.mTextYunfei = Utils.findRequiredViewAsType(source, R.id.mTextYunfei, "field 'mTextYunfei'", TextView.class);
    target.order_id = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'order_id'", TextView.class);
    target.order_create_time = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'order_create_time'", TextView.class);
    target.order_pay_time = Utils.findRequiredViewAsType(source, R.id.order_pay_time, "field 'order_pay_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBtnCustom, "field 'mBtnCustom' and method 'btnCustom'");
    target.mBtnCustom = Utils.castView(view, R.id.mBtnCustom, "field 'mBtnCustom'", TextView.class);
    mBtnCustomView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once
    // more, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCustom(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnCenter, "field 'mBtnCenter' and method 'confirmReceive'");
    target.mBtnCenter = Utils.castView(view, R.id.mBtnCenter, "field 'mBtnCenter'", TextView.class);
    mBtnCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmReceive(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnRight, "field 'mBtnRight' and method 'deleteOrder'");
    target.mBtnRight = Utils.castView(view, R.id.mBtnRight, "field 'mBtnRight'", TextView.class);
    mBtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteOrder(p0);
      }
    });
    target.express_panel = Utils.findRequiredViewAsType(source, R.id.express_panel, "field 'express_panel'", RelativeLayout.class);
    target.mRelateBottomBtn = Utils.findRequiredViewAsType(source, R.id.mRelateBottomBtn, "field 'mRelateBottomBtn'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.customer_service, "method 'customClick'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.express_panel, "method 'btnClick'");
    expressPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailOrderActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBarTitle = null;
    target.mSimpleToolBar = null;
    target.status = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.cover = null;
    target.title = null;
    target.price = null;
    target.count = null;
    target.cost = null;
    target.mTextYunfei = null;
    target.order_id = null;
    target.order_create_time = null;
    target.order_pay_time = null;
    target.mBtnCustom = null;
    target.mBtnCenter = null;
    target.mBtnRight = null;
    target.express_panel = null;
    target.mRelateBottomBtn = null;

    // Listeners are removed so these views no longer call into the target.
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    mBtnRightView.setOnClickListener(null);
    mBtnRightView = null;
    mBtnCenterView.setOnClickListener(null);
    mBtnCenterView = null;
    mBtnCustomView.setOnClickListener(null);
    mBtnCustomView = null;
    expressPanelView.setOnClickListener(null);
    expressPanelView = null;
  }
}
