/*
 * Attaches ActivityDetailHolder's three view fields to views found by id under source, and clears
 * them again in unbind, which may run only once per binding.
 */
package com.velsania.yuwan.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class ActivityDetailHolder_ViewBinding implements Unbinder {
  private ActivityDetailHolder target;

  @UiThread
  public ActivityDetailHolder_ViewBinding(ActivityDetailHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under source or the view is not of the
    // given class, and the quoted field name appears in that error message.
    target.mImageCover = Utils.findRequiredViewAsType(source, R.id.mImageCover, "field 'mImageCover'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.mTextTitle, "field 'mTextTitle'", TextView.class);
    target.mTextStatus = Utils.findRequiredViewAsType(source, R.id.mTextStatus, "field 'mTextStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageCover = null;
    target.mTextTitle = null;
    target.mTextStatus = null;
  }
}
