/*
 * Looks up the single required view in the inflated layout and hands it to the fragment, failing
 * at construction if rank_content is absent or is not a LinearLayout. unbind may run once; a
 * second call throws.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

/**
 * Binds the container the rank rows are added to; unbind clears it.
 */
public class LaoRankFragment_ViewBinding implements Unbinder {
  private LaoRankFragment target;

  @UiThread
  public LaoRankFragment_ViewBinding(LaoRankFragment target, View source) {
    this.target = target;

    target.rankContent = Utils.findRequiredViewAsType(source, R.id.rank_content, "field 'rankContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaoRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankContent = null;
  }
}
