/*
 * Connects ActivityFragment's annotated fields and click methods to the views in its layout. The
 * constructor looks up each required view, stores it on the target fragment, and attaches
 * debounced click listeners to the three clickable containers, keeping those views so unbind can
 * detach them. unbind clears the fragment's fields and the listeners, and may be called only once.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

import comhrsj.xrefreshview.XRefreshView;

public class ActivityFragment_ViewBinding implements Unbinder {
  private ActivityFragment target;

  /**
   * Held only so unbind can remove the click listener it attached.
   */
  private View view2131689839;

  private View view2131689841;

  private View view2131689843;

  @UiThread
  public ActivityFragment_ViewBinding(final ActivityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or of the wrong type, so a layout
    // change fails here rather than later.
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefresh_view, "field 'xRefreshView'", XRefreshView.class);
    target.lotteryImage = Utils.findRequiredViewAsType(source, R.id.lottery_image, "field 'lotteryImage'", ImageView.class);
    target.exchangeContainer = Utils.findRequiredViewAsType(source, R.id.exchange_container, "field 'exchangeContainer'", LinearLayout.class);
    target.laoContainer = Utils.findRequiredViewAsType(source, R.id.lao_container, "field 'laoContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lottery_container, "method 'clickLotteryContainer'");
    view2131689839 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, keeping double taps from opening two
    // pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLotteryContainer();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_exchange, "method 'moreOnsale'");
    view2131689841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreOnsale();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_lao, "method 'moreLao'");
    view2131689843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreLao();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFragment target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRefreshView = null;
    target.lotteryImage = null;
    target.exchangeContainer = null;
    target.laoContainer = null;

    view2131689839.setOnClickListener(null);
    view2131689839 = null;
    view2131689841.setOnClickListener(null);
    view2131689841 = null;
    view2131689843.setOnClickListener(null);
    view2131689843 = null;
  }
}
