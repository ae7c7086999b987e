/*
 * Connects RegisterSuccessDialog to its inflated layout. The constructor finds the count and title
 * text views and the OK and close buttons in the source view. It assigns the text views to the
 * target's fields and routes button clicks to clickOkButton and clickCloseButton. unbind()
 * reverses this by nulling the fields and detaching the listeners. The button views are kept in
 * fields so that unbind can reach them.
 */
package com.velsania.yuwan.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class RegisterSuccessDialog_ViewBinding implements Unbinder {
  private RegisterSuccessDialog target;

  private View view2131689805;

  private View view2131689757;

  @UiThread
  public RegisterSuccessDialog_ViewBinding(final RegisterSuccessDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing or has the wrong type. The string names
    // the member in that error.
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_button, "method 'clickOkButton'");
    view2131689805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOkButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_button, "method 'clickCloseButton'");
    view2131689757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloseButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSuccessDialog target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count = null;
    target.title = null;

    view2131689805.setOnClickListener(null);
    view2131689805 = null;
    view2131689757.setOnClickListener(null);
    view2131689757 = null;
  }
}
