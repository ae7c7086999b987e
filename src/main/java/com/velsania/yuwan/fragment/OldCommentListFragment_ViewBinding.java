/*
 * Finds the comment RecyclerView by id when the fragment's view is bound and stores it in the
 * fragment's recyclerView field. unbind clears that field and the binding's own target.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

/**
 * Binds the comment list; unbind clears it.
 */
public class OldCommentListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the check in unbind tests.
   */
  private OldCommentListFragment target;

  @UiThread
  public OldCommentListFragment_ViewBinding(OldCommentListFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recylcler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldCommentListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
