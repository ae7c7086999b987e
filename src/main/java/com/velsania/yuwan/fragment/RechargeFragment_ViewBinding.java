/*
 * Connects RechargeFragment's fields and click methods to the views in its inflated layout. The
 * constructor looks up each view by id and assigns it straight to the fragment's package-private
 * fields. It also attaches debounced click listeners that call clickRechargeElse,
 * clickRechargeButton and clickAgreement. The three clicked views are kept so that unbind can
 * detach their listeners and null every field; calling unbind a second time throws.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class RechargeFragment_ViewBinding implements Unbinder {
  private RechargeFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View rechargeElseView;

  private View rechargeButtonView;

  private View agreementView;

  @UiThread
  public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout or the view has another type.
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.priceGrade = Utils.findRequiredViewAsType(source, R.id.price_grade, "field 'priceGrade'", GridView.class);
    // recharge_else serves as both a field and a click target, so it is found once, then cast and
    // stored.
    view = Utils.findRequiredView(source, R.id.recharge_else, "field 'rechargeElse' and method 'clickRechargeElse'");
    target.rechargeElse = Utils.castView(view, R.id.recharge_else, "field 'rechargeElse'", RelativeLayout.class);
    rechargeElseView = view;
    // DebouncingOnClickListener ignores clicks arriving too soon after a previous one, which
    // guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRechargeElse();
      }
    });
    target.rechargeElseTitle = Utils.findRequiredViewAsType(source, R.id.recharge_else_title, "field 'rechargeElseTitle'", TextView.class);
    target.rechargeElsePrice = Utils.findRequiredViewAsType(source, R.id.recharge_else_price, "field 'rechargeElsePrice'", EditText.class);
    target.rechargeFee = Utils.findRequiredViewAsType(source, R.id.recharge_fee, "field 'rechargeFee'", TextView.class);
    target.checkAgreement = Utils.findRequiredViewAsType(source, R.id.check_agreement, "field 'checkAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.recharge_button, "field 'rechargeButton' and method 'clickRechargeButton'");
    target.rechargeButton = Utils.castView(view, R.id.recharge_button, "field 'rechargeButton'", TextView.class);
    rechargeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRechargeButton();
      }
    });
    // The agreement view has a click handler but no field.
    view = Utils.findRequiredView(source, R.id.agreement, "method 'clickAgreement'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAgreement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeFragment target = this.target;
    // The null check turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balance = null;
    target.priceGrade = null;
    target.rechargeElse = null;
    target.rechargeElseTitle = null;
    target.rechargeElsePrice = null;
    target.rechargeFee = null;
    target.checkAgreement = null;
    target.rechargeButton = null;

    // Removing the listeners drops their references to the fragment captured as target.
    rechargeElseView.setOnClickListener(null);
    rechargeElseView = null;
    rechargeButtonView.setOnClickListener(null);
    rechargeButtonView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
