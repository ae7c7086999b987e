/*
 * Binds the seven views of SignItemHolder from the row layout. Because signClick names no view id,
 * its click goes on the row's root view, passed in as source. unbind clears the fields and the
 * root listener. After that the holder's views are null and the binding cannot be used again.
 */
package com.velsania.yuwan.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class SignItemHolder_ViewBinding implements Unbinder {
  private SignItemHolder target;

  private View viewSource;

  @UiThread
  public SignItemHolder_ViewBinding(final SignItemHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of another class, and the message
    // names the field.
    target.mTextDay = Utils.findRequiredViewAsType(source, R.id.mTextDay, "field 'mTextDay'", TextView.class);
    target.mImgReward = Utils.findRequiredViewAsType(source, R.id.mImgReward, "field 'mImgReward'", ImageView.class);
    target.mTextCount = Utils.findRequiredViewAsType(source, R.id.mTextCount, "field 'mTextCount'", TextView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.mTextName, "field 'mTextName'", TextView.class);
    target.mRelateRewardBg = Utils.findRequiredViewAsType(source, R.id.mRelateRewardBg, "field 'mRelateRewardBg'", RelativeLayout.class);
    target.mSecretImg = Utils.findRequiredViewAsType(source, R.id.mSecretImg, "field 'mSecretImg'", ImageView.class);
    target.mImgCanSign = Utils.findRequiredViewAsType(source, R.id.mImgCanSign, "field 'mImgCanSign'", ImageView.class);
    // The source view itself is the click target, so a tap anywhere on the row reaches signClick.
    view = source;
    viewSource = view;
    // Debouncing drops repeated taps in quick succession, which keeps one tap from posting the
    // sticky event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignItemHolder target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextDay = null;
    target.mImgReward = null;
    target.mTextCount = null;
    target.mTextName = null;
    target.mRelateRewardBg = null;
    target.mSecretImg = null;
    target.mImgCanSign = null;

    // The row view outlives the binding, so its listener is removed to stop it calling into the
    // cleared holder.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
