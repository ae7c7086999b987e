/*
 * Assigns the refresh view, the record list and the empty frame of an ExchangeRecordFragment from
 * its inflated view; each lookup fails if the id is absent or the view has the wrong type. unbind
 * clears those fields and throws if called a second time.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

import comhrsj.xrefreshview.XRefreshView;

public class ExchangeRecordFragment_ViewBinding implements Unbinder {
  private ExchangeRecordFragment target;

  @UiThread
  public ExchangeRecordFragment_ViewBinding(ExchangeRecordFragment target, View source) {
    this.target = target;

    target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.mXRefreshView, "field 'mXRefreshView'", XRefreshView.class);
    target.mRecyclerExchange = Utils.findRequiredViewAsType(source, R.id.mRecyclerExchange, "field 'mRecyclerExchange'", RecyclerView.class);
    target.nFrameEmpty = Utils.findRequiredViewAsType(source, R.id.nFrameEmpty, "field 'nFrameEmpty'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeRecordFragment target = this.target;
    // target is nulled on first use, which is what makes a repeat call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRefreshView = null;
    target.mRecyclerExchange = null;
    target.nFrameEmpty = null;
  }
}
