/*
 * Each required view is looked up under source and stored on the dialog; buy_button and
 * close_button also get listeners that call clickBuy and clickClose. unbind undoes this once: it
 * nulls the dialog's fields, removes both listeners and drops its own references, so a second call
 * throws.
 */
package com.velsania.yuwan.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

/**
 * Binds the grade chooser's text, cover and grid views and its close and buy clicks; unbind
 * clears both.
 */
public class ChooseCrowdGradeDialog_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which relies on null to spot a repeated call.
   */
  private ChooseCrowdGradeDialog target;

  /**
   * Only the two clicked views are kept, so unbind can remove their listeners.
   */
  private View closeButtonView;
  private View buyButtonView;

  @UiThread
  public ChooseCrowdGradeDialog_ViewBinding(final ChooseCrowdGradeDialog target, View source) {
    this.target = target;

    // Reused for the two clickable views, which need both a lookup and a listener.
    View view;
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.balanceView = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balanceView'", TextView.class);
    target.gradeGrid = Utils.findRequiredViewAsType(source, R.id.grade_grid, "field 'gradeGrid'", GridView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // findRequiredView throws if buy_button is missing under source; the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.buy_button, "field 'buyButton' and method 'clickBuy'");
    // castView checks that the view found is a TextView before it is stored.
    target.buyButton = Utils.castView(view, R.id.buy_button, "field 'buyButton'", TextView.class);
    buyButtonView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once
    // more, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBuy();
      }
    });
    target.surplus = Utils.findRequiredViewAsType(source, R.id.surplus, "field 'surplus'", TextView.class);
    // close_button backs no field on the dialog, so it is held only in closeButtonView.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'clickClose'");
    closeButtonView = view;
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
    ChooseCrowdGradeDialog target = this.target;
    // A repeated unbind fails loudly; closeButtonView would otherwise already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.description = null;
    target.cover = null;
    target.title = null;
    target.balanceView = null;
    target.gradeGrid = null;
    target.price = null;
    target.buyButton = null;
    target.surplus = null;

    // Listeners are removed so these views no longer call into the target.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    buyButtonView.setOnClickListener(null);
    buyButtonView = null;
  }
}
