/*
 * Builds on the base list binding for AccountDetailFragment. The superclass binds the inherited
 * views first, then this class binds the month label and routes debounced filter-area clicks to
 * clickFilter. unbind clears this class's own references before calling super.unbind, and a second
 * call throws IllegalStateException.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class AccountDetailFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private AccountDetailFragment target;

  private View view2131689832;

  @UiThread
  public AccountDetailFragment_ViewBinding(final AccountDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.month, "field 'monthTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filter_area, "method 'clickFilter'");
    view2131689832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFilter();
      }
    });
  }

  @Override
  public void unbind() {
    AccountDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthTextView = null;

    view2131689832.setOnClickListener(null);
    view2131689832 = null;

    // Runs last, so the base bindings are released after this class's own.
    super.unbind();
  }
}
