/*
 * Connects LaoHomeFragment's views and clicks. The constructor finds the balance text, the tab
 * strip and the pager by id and stores them in the fragment's fields. It also attaches click
 * listeners to the store and detail areas that call gotoExchange and gotoViewDetail. unbind clears
 * those fields and listeners.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;
import com.velsania.yuwan.view.slidingtab.PagerSlidingTabStrip;

public class LaoHomeFragment_ViewBinding implements Unbinder {
  private LaoHomeFragment target;

  /**
   * Holds the store_area view so that unbind can remove its listener.
   */
  private View view2131689946;

  private View view2131689949;

  @UiThread
  public LaoHomeFragment_ViewBinding(final LaoHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.slidingTabStrip = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTabStrip'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.store_area, "method 'gotoExchange'");
    view2131689946 = view;
    // A debouncing listener drops a second click that comes in before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoExchange();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_area, "method 'gotoViewDetail'");
    view2131689949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoViewDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LaoHomeFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balance = null;
    target.slidingTabStrip = null;
    target.viewPager = null;

    // Removing the listeners lets the views stop referring to the fragment.
    view2131689946.setOnClickListener(null);
    view2131689946 = null;
    view2131689949.setOnClickListener(null);
    view2131689949 = null;
  }
}
