/*
 * Connects CommentDFragment to its layout with ButterKnife. The constructor looks up five views by
 * id, stores them into the fragment's fields, and routes debounced clicks on mTextComment to
 * btnClick. unbind reverses this by nulling those fields and removing the click listener. It can
 * run only once per binding.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

import comhrsj.xrefreshview.XRefreshView;

import pl.droidsonroids.gif.GifImageView;

public class CommentDFragment_ViewBinding implements Unbinder {
  private CommentDFragment target;

  /**
   * Keeps the clicked view so unbind can remove its listener.
   */
  private View view2131689853;

  @UiThread
  public CommentDFragment_ViewBinding(final CommentDFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is missing from the layout or the view has a different type.
    target.mRecyclerReply = Utils.findRequiredViewAsType(source, R.id.mRecyclerReply, "field 'mRecyclerReply'", RecyclerView.class);
    target.mFrameStatus = Utils.findRequiredViewAsType(source, R.id.mFrameStatus, "field 'mFrameStatus'", FrameLayout.class);
    target.mStatusGif = Utils.findRequiredViewAsType(source, R.id.mStatusGif, "field 'mStatusGif'", GifImageView.class);
    target.mTextStatus = Utils.findRequiredViewAsType(source, R.id.mTextStatus, "field 'mTextStatus'", TextView.class);
    target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.mXRefreshView, "field 'mXRefreshView'", XRefreshView.class);
    view = Utils.findRequiredView(source, R.id.mTextComment, "method 'btnClick'");
    view2131689853 = view;
    // The debouncing listener ignores a click that arrives while a previous click is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerReply = null;
    target.mFrameStatus = null;
    target.mStatusGif = null;
    target.mTextStatus = null;
    target.mXRefreshView = null;

    // Removing the listener drops the view's reference back to the fragment.
    view2131689853.setOnClickListener(null);
    view2131689853 = null;
  }
}
