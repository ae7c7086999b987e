/*
 * Connects ExchangeStoreActivity's seven view fields to views in a layout. The constructor finds
 * each one by id under the given root view and stores it in the matching field, and unbind sets
 * all seven back to null. A second unbind throws, because the first one clears the stored target.
 */
package com.velsania.yuwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.velsania.yuwan.R;
import com.velsania.yuwan.loading.LoadingView;

import comhrsj.xrefreshview.XRefreshView;

public class ExchangeStoreActivity_ViewBinding implements Unbinder {
  private ExchangeStoreActivity target;

  @UiThread
  public ExchangeStoreActivity_ViewBinding(ExchangeStoreActivity target) {
    // Uses the activity window's decor view as the root, so views are found anywhere in the
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeStoreActivity_ViewBinding(ExchangeStoreActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing under source or
    // the view is not of the requested type.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.mToolBar, "field 'mToolBar'", Toolbar.class);
    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.mFlexboxLayout, "field 'mFlexboxLayout'", FlexboxLayout.class);
    target.mRecyclerProduct = Utils.findRequiredViewAsType(source, R.id.mRecyclerProduct, "field 'mRecyclerProduct'", RecyclerView.class);
    target.mRecyclerCharIndex = Utils.findRequiredViewAsType(source, R.id.mRecyclerCharIndex, "field 'mRecyclerCharIndex'", RecyclerView.class);
    target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.mXRefreshView, "field 'mXRefreshView'", XRefreshView.class);
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.mToolBarTitle, "field 'mToolBarTitle'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.mLoadingView, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeStoreActivity target = this.target;
    // The stored target is cleared right after this check, so the check rejects any repeated
    // unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mFlexboxLayout = null;
    target.mRecyclerProduct = null;
    target.mRecyclerCharIndex = null;
    target.mXRefreshView = null;
    target.mToolBarTitle = null;
    target.mLoadingView = null;
  }
}
