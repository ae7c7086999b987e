/*
 * Connects an InviteFriendDialog to its inflated layout. The constructor stores the count and
 * description TextViews into the dialog's fields and attaches debouncing click listeners that call
 * clickClose and clickShare. unbind reverses this by nulling the fields and removing the
 * listeners.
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

public class InviteFriendDialog_ViewBinding implements Unbinder {
  private InviteFriendDialog target;

  /**
   * Kept so unbind can remove the listener later.
   */
  private View closeButtonView;

  private View shareButtonView;

  @UiThread
  public InviteFriendDialog_ViewBinding(final InviteFriendDialog target, View source) {
    this.target = target;

    View view;
    // These required lookups fail when the id is absent from the layout or holds another view
    // type; the quoted text names the field or method involved.
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_button, "method 'clickClose'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_button, "method 'clickShare'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendDialog target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws instead of
    // touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count = null;
    target.description = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}
