/*
 * Fills the five view fields of a TextMsgFragment from a root view and clears them again on
 * unbind. Each lookup throws if the id is absent or the view has another type, and the error names
 * the field. unbind may run only once; a second call throws because the target has been set to
 * null.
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

public class TextMsgFragment_ViewBinding implements Unbinder {
  private TextMsgFragment target;

  @UiThread
  public TextMsgFragment_ViewBinding(TextMsgFragment target, View source) {
    this.target = target;

    target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.mXRefreshView, "field 'mXRefreshView'", XRefreshView.class);
    target.mRecyclerTextMsg = Utils.findRequiredViewAsType(source, R.id.mRecyclerTextMsg, "field 'mRecyclerTextMsg'", RecyclerView.class);
    target.mFrameStatus = Utils.findRequiredViewAsType(source, R.id.mFrameStatus, "field 'mFrameStatus'", FrameLayout.class);
    target.mTextStatus = Utils.findRequiredViewAsType(source, R.id.mTextStatus, "field 'mTextStatus'", TextView.class);
    target.mStatusGif = Utils.findRequiredViewAsType(source, R.id.mStatusGif, "field 'mStatusGif'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeat unbind hits the guard above.
    this.target = null;

    // No click listeners were set in the constructor, so unbinding only has to null the fields.
    target.mXRefreshView = null;
    target.mRecyclerTextMsg = null;
    target.mFrameStatus = null;
    target.mTextStatus = null;
    target.mStatusGif = null;
  }
}
