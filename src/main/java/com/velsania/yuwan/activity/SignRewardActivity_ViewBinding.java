/*
 * Attaches SignRewardActivity's six view fields to views in its layout by id, and clears them
 * again in unbind. The one-argument constructor searches the activity's window decor view; the
 * two-argument form searches any given view. Each lookup uses butterknife's
 * findRequiredViewAsType, which throws an exception naming the field when the id is missing or the
 * view has another type, so a layout change shows up at binding time. unbind can run only once:
 * target is cleared first, so a second call throws.
 */
package com.velsania.yuwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;
import com.velsania.yuwan.loading.LoadingView;

import comhrsj.xrefreshview.XRefreshView;

public class SignRewardActivity_ViewBinding implements Unbinder {
  private SignRewardActivity target;

  @UiThread
  public SignRewardActivity_ViewBinding(SignRewardActivity target) {
    // The decor view is the window's root, so it contains every view from the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignRewardActivity_ViewBinding(SignRewardActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.mToolBar, "field 'mToolBar'", Toolbar.class);
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.mToolBarTitle, "field 'mToolBarTitle'", TextView.class);
    target.mRewardRecycler = Utils.findRequiredViewAsType(source, R.id.mRewardRecycler, "field 'mRewardRecycler'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.mLoadingView, "field 'mLoadingView'", LoadingView.class);
    target.mLinearReward = Utils.findRequiredViewAsType(source, R.id.mLinearReward, "field 'mLinearReward'", LinearLayout.class);
    target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.mXRefreshView, "field 'mXRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignRewardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mToolBarTitle = null;
    target.mRewardRecycler = null;
    target.mLoadingView = null;
    target.mLinearReward = null;
    target.mXRefreshView = null;
  }
}
