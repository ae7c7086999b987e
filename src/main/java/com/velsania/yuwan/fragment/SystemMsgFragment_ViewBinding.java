/*
 * Connects SystemMsgFragment to its layout. The constructor finds each of the five annotated views
 * by id in the inflated source view and writes it, cast to its field's type, into the fragment.
 * unbind clears those fields and the stored target, so the fragment holds no views after its view
 * is destroyed. unbind may be called only once per binding.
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

public class SystemMsgFragment_ViewBinding implements Unbinder {
  private SystemMsgFragment target;

  @UiThread
  public SystemMsgFragment_ViewBinding(SystemMsgFragment target, View source) {
    this.target = target;

    // Each lookup is required: a layout without the id fails here instead of leaving the field
    // null. The quoted name appears in that failure's message.
    target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.mXRefreshView, "field 'mXRefreshView'", XRefreshView.class);
    target.mRecyclerTextMsg = Utils.findRequiredViewAsType(source, R.id.mRecyclerTextMsg, "field 'mRecyclerTextMsg'", RecyclerView.class);
    target.mFrameStatus = Utils.findRequiredViewAsType(source, R.id.mFrameStatus, "field 'mFrameStatus'", FrameLayout.class);
    target.mTextStatus = Utils.findRequiredViewAsType(source, R.id.mTextStatus, "field 'mTextStatus'", TextView.class);
    target.mStatusGif = Utils.findRequiredViewAsType(source, R.id.mStatusGif, "field 'mStatusGif'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgFragment target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding keeps no reference to
    // the fragment afterwards.
    this.target = null;

    target.mXRefreshView = null;
    target.mRecyclerTextMsg = null;
    target.mFrameStatus = null;
    target.mTextStatus = null;
    target.mStatusGif = null;
  }
}
