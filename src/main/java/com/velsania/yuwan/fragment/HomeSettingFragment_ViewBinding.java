/*
 * Connects a HomeSettingFragment to its inflated layout and routes taps back to it. The
 * constructor looks up each view by resource id inside the source view. It stores the ten views
 * the fragment keeps as fields into those fields and attaches debounced click listeners that call
 * fragment methods. A reference to every clickable view is kept here, so unbind can detach the
 * listeners and clear both the fragment's fields and its own. The constructor must run after the
 * layout is inflated, and unbind may run only once per binding.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

/**
 * One instance serves one fragment and one view tree; holding it past unbind keeps nothing alive,
 * because every reference is cleared there.
 */
public class HomeSettingFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks this to detect a second call.
   */
  private HomeSettingFragment target;

  /**
   * Only views with a click handler are kept here, so unbind can remove their listeners; views
   * bound just as fields need no entry.
   */
  private View avatarView;
  private View nameView;
  private View pushNotifyView;
  private View quitAccountView;
  private View inviteGetCoinView;
  private View loginButtonView;
  private View registerButtonView;
  private View accountDetailView;
  private View yuwanCoinPanelView;
  private View getCoinPanelView;
  private View myOrderView;
  private View myFollowView;
  private View myDynamicView;
  private View myCollectView;
  private View clearCacheView;
  private View disclaimerView;
  private View pushNotifyTextView;

  @UiThread
  public HomeSettingFragment_ViewBinding(final HomeSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, and the description
    // string is used in that error message. castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'gotoDetail'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has finished
    // being handled, so a double tap runs gotoDetail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDetail();
      }
    });
    // Views with no click handler are found and type-checked in one call and are not tracked for
    // unbinding.
    target.nameArea = Utils.findRequiredViewAsType(source, R.id.name_area, "field 'nameArea'", LinearLayout.class);
    // The name text routes to the same gotoDetail as the avatar, so either one opens the same
    // screen.
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'gotoDetail'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDetail();
      }
    });
    target.loginArea = Utils.findRequiredViewAsType(source, R.id.login_area, "field 'loginArea'", LinearLayout.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    // CompoundButton flips its checked state before it calls the click listener, so
    // changePushNotify reads the new state of pushNotify.
    view = Utils.findRequiredView(source, R.id.checkbox_push_notify, "field 'pushNotify' and method 'changePushNotify'");
    target.pushNotify = Utils.castView(view, R.id.checkbox_push_notify, "field 'pushNotify'", CheckBox.class);
    pushNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePushNotify();
      }
    });
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quit_account, "field 'quitAccount' and method 'quitAccount'");
    target.quitAccount = Utils.castView(view, R.id.quit_account, "field 'quitAccount'", RelativeLayout.class);
    quitAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quitAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_get_coin, "field 'inviteGetCoin' and method 'gotoInviteGetCoin'");
    target.inviteGetCoin = Utils.castView(view, R.id.invite_get_coin, "field 'inviteGetCoin'", RelativeLayout.class);
    inviteGetCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoInviteGetCoin();
      }
    });
    target.inviteGetCoinText = Utils.findRequiredViewAsType(source, R.id.invite_get_coin_text, "field 'inviteGetCoinText'", TextView.class);
    // From here on the views are bound only for clicks; the fragment has no field for them, so
    // this class holds the only reference used to detach them.
    view = Utils.findRequiredView(source, R.id.login_button, "method 'login'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_button, "method 'register'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_detail, "method 'clickAccountDetail'");
    accountDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAccountDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.yuwan_coin_panel, "method 'clickYuwanCoinPanel'");
    yuwanCoinPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickYuwanCoinPanel();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_coin_panel, "method 'clickGetCoin'");
    getCoinPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetCoin();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order, "method 'gotoMyOrder'");
    myOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMyOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_follow, "method 'gotoMyFollow'");
    myFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMyFollow();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dynamic, "method 'gotoMyDynamic'");
    myDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMyDynamic();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collect, "method 'gotoMyCollect'");
    myCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMyCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "method 'clearCache'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.disclaimer, "method 'gotoDisclaimer'");
    disclaimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDisclaimer();
      }
    });
    // The label beside the checkbox has its own handler, separate from changePushNotify on the
    // checkbox itself.
    view = Utils.findRequiredView(source, R.id.push_notify_text, "method 'clickPushNotifyText'");
    pushNotifyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPushNotifyText();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is cleared on the next line, before the fragment's
    // fields are reset.
    HomeSettingFragment target = this.target;
    // A second unbind fails here rather than dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding views after its layout is gone; any
    // later use of them sees null.
    target.avatar = null;
    target.nameArea = null;
    target.name = null;
    target.loginArea = null;
    target.balance = null;
    target.pushNotify = null;
    target.cacheSize = null;
    target.quitAccount = null;
    target.inviteGetCoin = null;
    target.inviteGetCoinText = null;

    // Each listener is removed before its reference is dropped, so a detached view can no longer
    // call back into the fragment.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    pushNotifyView.setOnClickListener(null);
    pushNotifyView = null;
    quitAccountView.setOnClickListener(null);
    quitAccountView = null;
    inviteGetCoinView.setOnClickListener(null);
    inviteGetCoinView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    accountDetailView.setOnClickListener(null);
    accountDetailView = null;
    yuwanCoinPanelView.setOnClickListener(null);
    yuwanCoinPanelView = null;
    getCoinPanelView.setOnClickListener(null);
    getCoinPanelView = null;
    myOrderView.setOnClickListener(null);
    myOrderView = null;
    myFollowView.setOnClickListener(null);
    myFollowView = null;
    myDynamicView.setOnClickListener(null);
    myDynamicView = null;
    myCollectView.setOnClickListener(null);
    myCollectView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    disclaimerView.setOnClickListener(null);
    disclaimerView = null;
    pushNotifyTextView.setOnClickListener(null);
    pushNotifyTextView = null;
  }
}
