/*
 * Extends the BaseListFragment binding with this fragment's month label and filter tap. The parent
 * constructor binds the base list views first, then this class adds its own. unbind clears its own
 * field and listener before handing over to the parent's unbind.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class LaoDetailAccountFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private LaoDetailAccountFragment target;

  private View filterAreaView;

  @UiThread
  public LaoDetailAccountFragment_ViewBinding(final LaoDetailAccountFragment target, View source) {
    // The base views are bound before the subclass views.
    super(target, source);

    this.target = target;

    // Throws if the month view is missing or is not a TextView.
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.month, "field 'monthTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.filter_area, "method 'clickFilter'");
    filterAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFilter();
      }
    });
  }

  @Override
  public void unbind() {
    LaoDetailAccountFragment target = this.target;
    // A second unbind throws here, before the parent's unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthTextView = null;

    filterAreaView.setOnClickListener(null);
    filterAreaView = null;

    // Runs last, so the base bindings are cleared only after this class has cleared its own.
    super.unbind();
  }
}
