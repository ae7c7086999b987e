/*
 * Wires the register button in the fragment's view to regisger(), on top of the bindings made by
 * the parent binding class, and removes them again in unbind().
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class UserRegisterFragment_ViewBinding extends UserForgetFragment_ViewBinding {
  private UserRegisterFragment target;

  private View view2131689825;

  @UiThread
  public UserRegisterFragment_ViewBinding(final UserRegisterFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // 注册按钮
    view = Utils.findRequiredView(source, R.id.register_button, "method 'regisger'");
    view2131689825 = view;
    // A debouncing listener drops rapid repeat taps, so one double tap does not post two register
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regisger();
      }
    });
  }

  @Override
  public void unbind() {
    // Bindings can be cleared only once; a second unbind() throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131689825.setOnClickListener(null);
    view2131689825 = null;

    super.unbind();
  }
}
