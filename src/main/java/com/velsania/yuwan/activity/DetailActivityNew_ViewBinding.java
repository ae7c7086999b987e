package com.velsania.yuwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;
import com.velsania.yuwan.view.DetailSimpleToolbar;

/**
 * Binds DetailActivityNew's simple toolbar and cover image; unbind clears them.
 */
public class DetailActivityNew_ViewBinding implements Unbinder {
  private DetailActivityNew target;

  @UiThread
  public DetailActivityNew_ViewBinding(DetailActivityNew target) {
    // The decor view is used as the root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivityNew_ViewBinding(DetailActivityNew target, View source) {
    this.target = target;

    target.mSimpleToolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'mSimpleToolbar'", DetailSimpleToolbar.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivityNew target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimpleToolbar = null;
    target.cover = null;
  }
}
