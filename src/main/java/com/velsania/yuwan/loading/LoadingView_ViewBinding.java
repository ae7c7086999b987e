/*
 * Wires LoadingView's child views and its retry button to the view's fields, and clears them on
 * unbind. The one-argument constructor uses the LoadingView itself as the search root, so the
 * views are looked up among its own children. Each lookup is required and fails if the id is
 * absent or, for typed fields, if the view has another class. btn_loaded is stored as a field and
 * also given a debouncing click listener that calls onClick. Its view is kept separately so unbind
 * can detach that listener.
 */
package com.velsania.yuwan.loading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

import pl.droidsonroids.gif.GifImageView;

public class LoadingView_ViewBinding implements Unbinder {
  private LoadingView target;

  private View btnLoadedView;

  @UiThread
  public LoadingView_ViewBinding(LoadingView target) {
    this(target, target);
  }

  @UiThread
  public LoadingView_ViewBinding(final LoadingView target, View source) {
    this.target = target;

    View view;
    target.ll_over = Utils.findRequiredViewAsType(source, R.id.ll_over, "field 'll_over'", LinearLayout.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    target.tv_loaded = Utils.findRequiredViewAsType(source, R.id.tv_loaded, "field 'tv_loaded'", TextView.class);
    target.tv_loading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tv_loading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_loaded, "field 'btn_loaded' and method 'onClick'");
    // The view found above is cast to Button for the field, so one lookup serves both the field
    // and the click listener.
    target.btn_loaded = Utils.castView(view, R.id.btn_loaded, "field 'btn_loaded'", Button.class);
    btnLoadedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", GifImageView.class);
    target.iv_loaded = Utils.findRequiredViewAsType(source, R.id.iv_loaded, "field 'iv_loaded'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.ll_over = null;
    target.ll_loading = null;
    target.tv_loaded = null;
    target.tv_loading = null;
    target.btn_loaded = null;
    target.iv_loading = null;
    target.iv_loaded = null;

    btnLoadedView.setOnClickListener(null);
    btnLoadedView = null;
  }
}
