/*
 * Looks up three required views in the fragment's inflated layout and stores them straight into
 * the fragment's fields, so those fields must be visible to this package. The constructor must run
 * before the fragment uses those fields, and unbind, called once when the view goes away, nulls
 * them again.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;
import com.velsania.yuwan.loading.LoadingView;

import comhrsj.xrefreshview.XRefreshView;

/**
 * Binds the loading view, the pull-to-refresh view and the list of the activity tab; unbind clears
 * them.
 */
public class ActivityFragment1_ViewBinding implements Unbinder {
  private ActivityFragment1 target;

  @UiThread
  public ActivityFragment1_ViewBinding(ActivityFragment1 target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field in its message, when the id is absent from the
    // layout or the view has another type.
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.mLoadingView, "field 'mLoadingView'", LoadingView.class);
    target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.mXRefreshView, "field 'mXRefreshView'", XRefreshView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mXRefreshView = null;
    target.mRecyclerView = null;
  }
}
