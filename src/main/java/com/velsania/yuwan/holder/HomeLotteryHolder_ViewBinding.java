/*
 * Wires HomeLotteryHolder to its layout. The constructor looks up the lottery image, stores it in
 * the holder and routes its clicks to lotteryClick, and unbind reverses that once. The view is
 * kept in a field so unbind can drop its listener.
 */
package com.velsania.yuwan.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class HomeLotteryHolder_ViewBinding implements Unbinder {
  private HomeLotteryHolder target;

  private View view2131689840;

  @UiThread
  public HomeLotteryHolder_ViewBinding(HomeLotteryHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.lottery_image, "field 'lotteryImage' and method 'lotteryClick'");
    target.lotteryImage = Utils.castView(view, R.id.lottery_image, "field 'lotteryImage'", ImageView.class);
    view2131689840 = view;
    // The debouncing listener drops repeated taps that come in quick succession, so one tap opens
    // one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lotteryClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLotteryHolder target = this.target;
    // A second unbind call fails here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lotteryImage = null;

    view2131689840.setOnClickListener(null);
    view2131689840 = null;
  }
}
