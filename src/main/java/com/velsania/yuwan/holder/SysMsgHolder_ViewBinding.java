/*
 * Binds the four views of SysMsgHolder from the row layout and clears them in unbind. No click
 * listener is set, so rows of this kind react to no taps through this binding.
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

public class SysMsgHolder_ViewBinding implements Unbinder {
  private SysMsgHolder target;

  @UiThread
  public SysMsgHolder_ViewBinding(SysMsgHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of a different type, naming the
    // field.
    target.mTextSysTitle = Utils.findRequiredViewAsType(source, R.id.mTextSysTitle, "field 'mTextSysTitle'", TextView.class);
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.mTextContent, "field 'mTextContent'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.mTextTime, "field 'mTextTime'", TextView.class);
    target.mMsgCover = Utils.findRequiredViewAsType(source, R.id.mMsgCover, "field 'mMsgCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysMsgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.mTextSysTitle = null;
    target.mTextContent = null;
    target.mTextTime = null;
    target.mMsgCover = null;
  }
}
