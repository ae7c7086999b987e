/*
 * Connects a UserForgetFragment to its form. The constructor stores the phone, code, password and
 * countdown views in the fragment and wires the get-code click. It wires the confirm click only
 * when that view exists. unbind reverses both steps.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

/**
 * Binds the forget-password form. The confirm button is optional, because the register form
 * (UserRegisterFragment_ViewBinding builds on this) has its own button instead.
 */
public class UserForgetFragment_ViewBinding implements Unbinder {
  private UserForgetFragment target;

  /**
   * Kept so that unbind can detach the get-code listener.
   */
  private View viewGetCode;

  /**
   * Stays null when the layout has no confirm view.
   */
  private View viewConfirm;

  @UiThread
  public UserForgetFragment_ViewBinding(final UserForgetFragment target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.authcode = Utils.findRequiredViewAsType(source, R.id.authcode, "field 'authcode'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_code, "method 'getVerifyCode'");
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    // Unlike the required lookups above, this one does not throw when the id is missing.
    view = source.findViewById(R.id.confirm);
    // @Optional: without the view no listener is attached.
    if (view != null) {
      viewConfirm = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.confirm();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    UserForgetFragment target = this.target;
    // Throws on a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.authcode = null;
    target.password = null;
    target.countDown = null;

    // Detaching the listeners stops these views from calling into the fragment after unbind.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    // Skipped when no confirm view was found, because nothing was attached to it.
    if (viewConfirm != null) {
      viewConfirm.setOnClickListener(null);
      viewConfirm = null;
    }
  }
}
