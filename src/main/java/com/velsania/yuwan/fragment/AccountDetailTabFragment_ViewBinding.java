/*
 * Binds AccountDetailTabFragment's balance label on top of the base tab bindings. unbind clears
 * that label before releasing the base bindings, and unbinding twice throws IllegalStateException.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class AccountDetailTabFragment_ViewBinding extends BaseTabFragment_ViewBinding {
  private AccountDetailTabFragment target;

  @UiThread
  public AccountDetailTabFragment_ViewBinding(AccountDetailTabFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the layout lacks a balance TextView.
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountDetailTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balance = null;

    super.unbind();
  }
}
