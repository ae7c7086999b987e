/*
 * Connects UserLoginFragment to its layout. The constructor looks up the two input fields and the
 * three third-party buttons, assigns them to the fragment's fields, and attaches click listeners
 * that call the fragment's login, third-party, forget-password and register methods. Each
 * clickable view is also kept in a field of its own so unbind can detach its listener later.
 * Construction must come before any click, and unbind may run only once; after it the fragment's
 * view fields are null.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class UserLoginFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private UserLoginFragment target;

  /**
   * Held only so unbind can remove this view's click listener; the same holds for the five fields
   * below.
   */
  private View view2131689824;

  private View view2131690069;

  private View view2131690068;

  private View view2131690070;

  private View view2131690066;

  private View view2131690067;

  @UiThread
  public UserLoginFragment_ViewBinding(final UserLoginFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws, and the quoted text names the field in
    // the message.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.third_weixin, "field 'thirdWeixin' and method 'weixinLogin'");
    target.thirdWeixin = Utils.castView(view, R.id.third_weixin, "field 'thirdWeixin'", LinearLayout.class);
    view2131690068 = view;
    // The debouncing listener drops repeated taps that come too quickly, so one quick double tap
    // starts one WeChat request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weixinLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.third_weibo, "field 'thirdWeibo' and method 'weiboLogin'");
    target.thirdWeibo = Utils.castView(view, R.id.third_weibo, "field 'thirdWeibo'", LinearLayout.class);
    view2131690069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weiboLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.third_qq, "field 'thirdQQ' and method 'qqLogin'");
    target.thirdQQ = Utils.castView(view, R.id.third_qq, "field 'thirdQQ'", LinearLayout.class);
    view2131690070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqLogin();
      }
    });
    // Views that only carry a click method are looked up but not assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.login_button, "method 'login'");
    view2131689824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'forgetPassword'");
    view2131690066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_user, "method 'registerUser'");
    view2131690067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerUser();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLoginFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any later call.
    this.target = null;

    target.phone = null;
    target.password = null;
    target.thirdWeixin = null;
    target.thirdWeibo = null;
    target.thirdQQ = null;

    // Removing each listener leaves the views with no reference to the fragment.
    view2131690068.setOnClickListener(null);
    view2131690068 = null;
    view2131690069.setOnClickListener(null);
    view2131690069 = null;
    view2131690070.setOnClickListener(null);
    view2131690070 = null;
    view2131689824.setOnClickListener(null);
    view2131689824 = null;
    view2131690066.setOnClickListener(null);
    view2131690066 = null;
    view2131690067.setOnClickListener(null);
    view2131690067 = null;
  }
}
