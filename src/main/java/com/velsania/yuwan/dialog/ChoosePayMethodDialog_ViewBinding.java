/*
 * Connects three clickable views of the pay-method dialog's layout to handler methods on the
 * target dialog, and detaches them again. The constructor finds each required view by id, keeps it
 * in a field and gives it a debouncing click listener that forwards to the matching target method.
 * unbind clears the target and every listener; it must come after the constructor and may run only
 * once.
 */
package com.velsania.yuwan.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class ChoosePayMethodDialog_ViewBinding implements Unbinder {
  private ChoosePayMethodDialog target;

  private View view2131689757;

  private View view2131689771;

  private View view2131689772;

  @UiThread
  public ChoosePayMethodDialog_ViewBinding(final ChoosePayMethodDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the quoted text names the handler in that error.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'clickCloseButton'");
    view2131689757 = view;
    // The debouncing listener turns rapid repeated taps into a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloseButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay, "method 'clickAlipay'");
    view2131689771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlipay();
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatpay, "method 'clickWechatpay'");
    view2131689772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWechatpay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131689757.setOnClickListener(null);
    view2131689757 = null;
    view2131689771.setOnClickListener(null);
    view2131689771 = null;
    view2131689772.setOnClickListener(null);
    view2131689772 = null;
  }
}
