/*
 * Wires the fragment's annotated view fields and click handlers to views found in the inflated
 * layout, then releases them in `unbind`. The constructor does every lookup at once, and each
 * clickable view's listener calls back into the matching fragment method. References to the
 * clickable views are kept only so that `unbind` can remove their listeners.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class LaoDetailGoodsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which makes a second `unbind` call throw.
   */
  private LaoDetailGoodsFragment target;

  private View collectButtonView;
  private View exchangeButtonView;
  private View customerServiceView;

  @UiThread
  public LaoDetailGoodsFragment_ViewBinding(final LaoDetailGoodsFragment target, View source) {
    this.target = target;

    // Required lookups fail at bind time if the id is missing from the layout or the view has the
    // wrong type.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.inventory = Utils.findRequiredViewAsType(source, R.id.inventory, "field 'inventory'", TextView.class);
    target.goodsDetail = Utils.findRequiredViewAsType(source, R.id.goods_detail, "field 'goodsDetail'", LinearLayout.class);
    // One lookup serves both the field and the click handler for the same view.
    View view = Utils.findRequiredView(source, R.id.collect_button, "field 'collectButton' and method 'clickCollect'");
    target.collectButton = Utils.castView(view, R.id.collect_button, "field 'collectButton'", LinearLayout.class);
    collectButtonView = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another one,
    // which stops a double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollect();
      }
    });
    target.collectText = Utils.findRequiredViewAsType(source, R.id.collect_text, "field 'collectText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exchange_button, "field 'exchaneButton' and method 'clickExchange'");
    target.exchaneButton = Utils.castView(view, R.id.exchange_button, "field 'exchaneButton'", TextView.class);
    exchangeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExchange();
      }
    });
    // This view only gets a click handler and no field, so it needs no field cleared in `unbind`.
    view = Utils.findRequiredView(source, R.id.customer_service, "method 'clickCustomerService'");
    customerServiceView = view;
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
    LaoDetailGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call hits the guard above.
    this.target = null;

    target.cover = null;
    target.title = null;
    target.price = null;
    target.inventory = null;
    target.goodsDetail = null;
    target.collectButton = null;
    target.collectText = null;
    target.exchaneButton = null;

    // Listeners are removed so the views stop holding references back to the fragment after
    // unbinding.
    collectButtonView.setOnClickListener(null);
    collectButtonView = null;
    exchangeButtonView.setOnClickListener(null);
    exchangeButtonView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
  }
}
