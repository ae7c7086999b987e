/*
 * Binds the auction detail fragment's views and click handlers from an inflated layout, and undoes
 * that binding on request. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the fragment. For the five clickable views it also installs a
 * listener that forwards to a fragment method. Those five views are kept in fields here so that
 * unbind can detach their listeners after it has cleared the fragment's fields. The constructor
 * runs on the UI thread against an already inflated source, and unbind succeeds only once per
 * binding.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class DetailAuctionFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private DetailAuctionFragment target;

  /**
   * Remind icon view, kept only so unbind can remove its click listener.
   */
  private View view2131689869;

  /**
   * Auction log area view, kept only so unbind can remove its click listener.
   */
  private View view2131689871;

  /**
   * Follow button view, kept only so unbind can remove its click listener.
   */
  private View view2131689732;

  /**
   * Buy button view, kept only so unbind can remove its click listener.
   */
  private View view2131689763;

  /**
   * Customer service view; the fragment has no field for it, so this is the only reference that
   * unbind can use.
   */
  private View view2131689667;

  @UiThread
  public DetailAuctionFragment_ViewBinding(final DetailAuctionFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has another type;
    // the quoted text names the field in that error.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.countDownBg = Utils.findRequiredViewAsType(source, R.id.count_down_bg, "field 'countDownBg'", RelativeLayout.class);
    target.startText = Utils.findRequiredViewAsType(source, R.id.start_text, "field 'startText'", TextView.class);
    target.dayPanel = Utils.findRequiredViewAsType(source, R.id.day_panel, "field 'dayPanel'", LinearLayout.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", TextView.class);
    target.minute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'minute'", TextView.class);
    target.second = Utils.findRequiredViewAsType(source, R.id.second, "field 'second'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.priceTitle = Utils.findRequiredViewAsType(source, R.id.price_title, "field 'priceTitle'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // Clickable views are found as a plain View first, so the same reference can be cast into the
    // fragment field and also receive a listener.
    view = Utils.findRequiredView(source, R.id.remind_icon, "field 'remindIcon' and method 'clickRemindIcon'");
    target.remindIcon = Utils.castView(view, R.id.remind_icon, "field 'remindIcon'", ImageView.class);
    view2131689869 = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a fast double tap calls the fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRemindIcon();
      }
    });
    target.remindText = Utils.findRequiredViewAsType(source, R.id.remind_text, "field 'remindText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auction_log_area, "field 'auctionLogArea' and method 'clickAuctionLog'");
    target.auctionLogArea = Utils.castView(view, R.id.auction_log_area, "field 'auctionLogArea'", LinearLayout.class);
    view2131689871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAuctionLog();
      }
    });
    target.auctionLogCount = Utils.findRequiredViewAsType(source, R.id.auction_log_count, "field 'auctionLogCount'", TextView.class);
    target.auctionLogContainer = Utils.findRequiredViewAsType(source, R.id.auction_log_container, "field 'auctionLogContainer'", LinearLayout.class);
    target.priceBegin = Utils.findRequiredViewAsType(source, R.id.price_begin, "field 'priceBegin'", TextView.class);
    target.bidIncrement = Utils.findRequiredViewAsType(source, R.id.bid_increment, "field 'bidIncrement'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.margin = Utils.findRequiredViewAsType(source, R.id.margin, "field 'margin'", TextView.class);
    target.delayCycle = Utils.findRequiredViewAsType(source, R.id.delay_cycle, "field 'delayCycle'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.auctionDetail = Utils.findRequiredViewAsType(source, R.id.auction_detail, "field 'auctionDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.follow_button, "field 'followButton' and method 'clickFollowButton'");
    target.followButton = Utils.castView(view, R.id.follow_button, "field 'followButton'", LinearLayout.class);
    view2131689732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFollowButton();
      }
    });
    target.followText = Utils.findRequiredViewAsType(source, R.id.follow_text, "field 'followText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_button, "field 'buyButton' and method 'clickBuyButton'");
    target.buyButton = Utils.castView(view, R.id.buy_button, "field 'buyButton'", TextView.class);
    view2131689763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBuyButton();
      }
    });
    // Only a click handler is bound here; no fragment field is assigned for this view.
    view = Utils.findRequiredView(source, R.id.customer_service, "method 'clickCustomerService'");
    view2131689667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCustomerService();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAuctionFragment target = this.target;
    // A null target means unbind already ran; failing here stops a second call from dereferencing
    // view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any later unbind fail at the check above.
    this.target = null;

    // Nulling the fragment's view fields drops its references into the view tree, so a destroyed
    // hierarchy is not held through the fragment.
    target.cover = null;
    target.countDownBg = null;
    target.startText = null;
    target.dayPanel = null;
    target.day = null;
    target.hour = null;
    target.minute = null;
    target.second = null;
    target.title = null;
    target.priceTitle = null;
    target.price = null;
    target.remindIcon = null;
    target.remindText = null;
    target.auctionLogArea = null;
    target.auctionLogCount = null;
    target.auctionLogContainer = null;
    target.priceBegin = null;
    target.bidIncrement = null;
    target.startTime = null;
    target.margin = null;
    target.delayCycle = null;
    target.endTime = null;
    target.auctionDetail = null;
    target.followButton = null;
    target.followText = null;
    target.buyButton = null;

    // Removing the listeners detaches the anonymous listeners, which hold the fragment, from the
    // views.
    view2131689869.setOnClickListener(null);
    view2131689869 = null;
    view2131689871.setOnClickListener(null);
    view2131689871 = null;
    view2131689732.setOnClickListener(null);
    view2131689732 = null;
    view2131689763.setOnClickListener(null);
    view2131689763 = null;
    view2131689667.setOnClickListener(null);
    view2131689667 = null;
  }
}
