/*
 * Binds the cover, title, status and time views of RewardItemHolder from the row layout and routes
 * clicks on the root layout to itemClick. unbind clears all of them. Only the root view is kept in
 * a field, because it is the only view whose listener must be removed.
 */
package com.velsania.yuwan.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class RewardItemHolder_ViewBinding implements Unbinder {
  private RewardItemHolder target;

  private View view2131690087;

  @UiThread
  public RewardItemHolder_ViewBinding(RewardItemHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view is
    // of another type.
    target.mImgCover = Utils.findRequiredViewAsType(source, R.id.mImgCover, "field 'mImgCover'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.mTextTitle, "field 'mTextTitle'", TextView.class);
    target.mTextStatus = Utils.findRequiredViewAsType(source, R.id.mTextStatus, "field 'mTextStatus'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.mTextTime, "field 'mTextTime'", TextView.class);
    // The root layout is looked up but not stored in the holder, which only needs its click.
    view = Utils.findRequiredView(source, R.id.mRelateRoot, "method 'itemClick'");
    view2131690087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardItemHolder target = this.target;
    // This guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCover = null;
    target.mTextTitle = null;
    target.mTextStatus = null;
    target.mTextTime = null;

    // Removing the listener stops clicks from reaching a holder whose views are now null.
    view2131690087.setOnClickListener(null);
    view2131690087 = null;
  }
}
