package com.velsania.yuwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class ReceivePrizesActivity_ViewBinding implements Unbinder {
  private ReceivePrizesActivity target;

  @UiThread
  public ReceivePrizesActivity_ViewBinding(ReceivePrizesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceivePrizesActivity_ViewBinding(ReceivePrizesActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.mToolBar, "field 'mToolBar'", Toolbar.class);
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.mToolBarTitle, "field 'mToolBarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivePrizesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mToolBarTitle = null;
  }
}
