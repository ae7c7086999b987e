/*
 * Looks up the five views a list fragment needs in its inflated layout when constructed, and
 * stores them in the fragment's fields; unbind nulls them again. Utils.findRequiredViewAsType
 * throws when an id is missing or its view has another type, so the layout must hold all five.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

import comhrsj.xrefreshview.XRefreshView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binds the list, the pull-to-refresh view and the status panel of every BaseListFragment.
 * Subclass bindings add their own fields on top.
 */
public class BaseListFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which also uses it to tell a repeated call.
   */
  private BaseListFragment target;

  @UiThread
  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recylcler_view, "field 'recyclerView'", RecyclerView.class);
    target.listStatusText = Utils.findRequiredViewAsType(source, R.id.list_status_text, "field 'listStatusText'", TextView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefresh_view, "field 'xRefreshView'", XRefreshView.class);
    target.listStatusPanel = Utils.findRequiredViewAsType(source, R.id.list_status_panel, "field 'listStatusPanel'", FrameLayout.class);
    target.listStatus = Utils.findRequiredViewAsType(source, R.id.list_status, "field 'listStatus'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListFragment target = this.target;
    // Clearing target first makes unbind one-shot; a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled fields no longer keep views of the old layout reachable from the fragment.
    target.recyclerView = null;
    target.listStatusText = null;
    target.xRefreshView = null;
    target.listStatusPanel = null;
    target.listStatus = null;
  }
}
