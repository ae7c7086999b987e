/*
 * Wires a CheckinDialog to its inflated layout for ButterKnife. The constructor finds the four
 * labels and the two buttons and sets click listeners on the buttons that call the dialog's
 * handlers. unbind reverses all of it. The two view fields keep the buttons so that unbind can
 * detach their listeners after target is cleared.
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

public class CheckinDialog_ViewBinding implements Unbinder {
  private CheckinDialog target;

  private View view2131689765;
  private View view2131689757;

  @UiThread
  public CheckinDialog_ViewBinding(final CheckinDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the layout lacks the id, so the check-in layout must contain all six
    // views.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'rule'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkin_button, "method 'clickCheckin'");
    view2131689765 = view;
    // DebouncingOnClickListener ignores clicks that follow one another too closely before calling
    // the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCheckin();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_button, "method 'clickClose'");
    view2131689757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckinDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.rule = null;
    target.description = null;
    target.count = null;

    view2131689765.setOnClickListener(null);
    view2131689765 = null;
    view2131689757.setOnClickListener(null);
    view2131689757 = null;
  }
}
