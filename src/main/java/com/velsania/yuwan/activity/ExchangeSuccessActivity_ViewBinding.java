package com.velsania.yuwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

/**
 * Binds the exchange success toolbar and its two buttons (exchange again, order detail);
 * unbind clears both.
 */
public class ExchangeSuccessActivity_ViewBinding implements Unbinder {
  private ExchangeSuccessActivity target;

  /**
   * Each clicked view is kept so that unbind can remove its listener.
   */
  private View btnAgainView;
  private View mTextGoView;

  @UiThread
  public ExchangeSuccessActivity_ViewBinding(ExchangeSuccessActivity target) {
    // The decor view is used as the root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeSuccessActivity_ViewBinding(final ExchangeSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mSimpleToolBar = Utils.findRequiredViewAsType(source, R.id.mToolBar, "field 'mSimpleToolBar'", Toolbar.class);
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.mToolBarTitle, "field 'mToolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_again, "method 'btnAgain'");
    btnAgainView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once
    // more, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAgain(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTextGo, "method 'goOrderDetail'");
    mTextGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrderDetail(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeSuccessActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimpleToolBar = null;
    target.mToolBarTitle = null;

    // Listeners are removed so these views no longer call into the target.
    btnAgainView.setOnClickListener(null);
    btnAgainView = null;
    mTextGoView.setOnClickListener(null);
    mTextGoView = null;
  }
}
