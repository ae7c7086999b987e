/*
 * Fills the activity's five @BindView fields by looking up each id under a root view, and clears
 * them again on unbind. The single-argument constructor uses the window's decor view as the root,
 * so the content view must already be set. Each lookup is required and checked against a type; the
 * quoted field name goes into the error raised when a view is missing or has the wrong type.
 */
package com.velsania.yuwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

import comhrsj.xrefreshview.XRefreshView;

public class ExchangeRecordActivity_ViewBinding implements Unbinder {
  private ExchangeRecordActivity target;

  @UiThread
  public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity target, View source) {
    this.target = target;

    target.mSimpleToolBar = Utils.findRequiredViewAsType(source, R.id.mToolBar, "field 'mSimpleToolBar'", Toolbar.class);
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.mToolBarTitle, "field 'mToolBarTitle'", TextView.class);
    target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.mXRefreshView, "field 'mXRefreshView'", XRefreshView.class);
    target.mRecyclerExchange = Utils.findRequiredViewAsType(source, R.id.mRecyclerExchange, "field 'mRecyclerExchange'", RecyclerView.class);
    target.nFrameEmpty = Utils.findRequiredViewAsType(source, R.id.nFrameEmpty, "field 'nFrameEmpty'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works only once: the target is cleared first, so a second call throws instead of
    // running twice.
    ExchangeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mSimpleToolBar = null;
    target.mToolBarTitle = null;
    target.mXRefreshView = null;
    target.mRecyclerExchange = null;
    target.nFrameEmpty = null;
  }
}
