package com.velsania.yuwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class MsgClassifyActivity_ViewBinding implements Unbinder {
  private MsgClassifyActivity target;

  @UiThread
  public MsgClassifyActivity_ViewBinding(MsgClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgClassifyActivity_ViewBinding(MsgClassifyActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.mToolBar, "field 'mToolBar'", Toolbar.class);
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.mToolBarTitle, "field 'mToolBarTitle'", TextView.class);
    target.mTabText = Utils.findRequiredViewAsType(source, R.id.msg_tab_text, "field 'mTabText'", TextView.class);
    target.mTabSystem = Utils.findRequiredViewAsType(source, R.id.msg_tab_system, "field 'mTabSystem'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.msg_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mToolBarTitle = null;
    target.mTabText = null;
    target.mTabSystem = null;
    target.mViewPager = null;
  }
}
