/*
 * Connects the bid dialog's views to its fields and click handlers. The constructor finds three
 * text views and four buttons in the inflated source view. It stores the text views on the target
 * and sends each button click through a debouncing listener to the matching target method. Button
 * views are kept in fields so unbind can detach their listeners. Unbind works only once, because
 * it clears the target first and throws if the target is already null.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class DetailAuctionFragment$AuctionBidDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private DetailAuctionFragment.AuctionBidDialog target;

  private View view2131689757;

  private View view2131689759;

  private View view2131689760;

  private View view2131689763;

  @UiThread
  public DetailAuctionFragment$AuctionBidDialog_ViewBinding(final DetailAuctionFragment.AuctionBidDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source view or the view has the
    // wrong type, so the dialog layout must contain every id looked up here.
    target.currentPriceView = Utils.findRequiredViewAsType(source, R.id.current_price, "field 'currentPriceView'", TextView.class);
    target.bidPriceView = Utils.findRequiredViewAsType(source, R.id.bid_price, "field 'bidPriceView'", TextView.class);
    target.bidIncrementView = Utils.findRequiredViewAsType(source, R.id.increment_grade, "field 'bidIncrementView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_button, "method 'clickCloseButton'");
    view2131689757 = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap calls the target method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloseButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.minus_button, "method 'clickMinusButton'");
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMinusButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_button, "method 'clickAddButton'");
    view2131689760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_button, "method 'clickBuyButton'");
    view2131689763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBuyButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAuctionFragment.AuctionBidDialog target = this.target;
    // The target is cleared before the fields are reset, so a second unbind call fails here
    // instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentPriceView = null;
    target.bidPriceView = null;
    target.bidIncrementView = null;

    // Removing the listeners matters because each anonymous listener holds a reference to the
    // target dialog.
    view2131689757.setOnClickListener(null);
    view2131689757 = null;
    view2131689759.setOnClickListener(null);
    view2131689759 = null;
    view2131689760.setOnClickListener(null);
    view2131689760 = null;
    view2131689763.setOnClickListener(null);
    view2131689763 = null;
  }
}
