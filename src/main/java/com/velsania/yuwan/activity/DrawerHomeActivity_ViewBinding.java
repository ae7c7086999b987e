/*
 * Connects DrawerHomeActivity's header fields and click handlers to views, which is what
 * ButterKnife.bind(activity, view) does when onCreate passes the drawer header. The two-argument
 * constructor looks up avatar, nick, login_area, login_button and register_button in the source
 * view, stores them in the activity's fields and attaches click listeners that call gotoDetail,
 * login and register. Listeners go only on views that exist, matching the @Nullable fields and
 * @Optional handlers. unbind later clears the same fields and listeners.
 */
package com.velsania.yuwan.activity;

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

public class DrawerHomeActivity_ViewBinding implements Unbinder {
  private DrawerHomeActivity target;

  /**
   * Views that received a listener, kept so unbind can detach it; each stays null when its view
   * was absent.
   */
  private View viewAvatar;
  private View viewNick;
  private View viewLoginButton;
  private View viewRegisterButton;

  @UiThread
  public DrawerHomeActivity_ViewBinding(DrawerHomeActivity target) {
    // Binding to the activity itself searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawerHomeActivity_ViewBinding(final DrawerHomeActivity target, View source) {
    this.target = target;

    View view = source.findViewById(R.id.avatar);
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    if (view != null) {
      viewAvatar = view;
      // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
      // double tap does not open a page twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.gotoDetail();
        }
      });
    }
    view = source.findViewById(R.id.nick);
    target.nick = Utils.castView(view, R.id.nick, "field 'nick'", TextView.class);
    if (view != null) {
      viewNick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.gotoDetail();
        }
      });
    }
    // login_area has no click handler, so it is looked up without keeping a view reference.
    target.loginArea = Utils.findOptionalViewAsType(source, R.id.login_area, "field 'loginArea'", LinearLayout.class);
    view = source.findViewById(R.id.login_button);
    if (view != null) {
      viewLoginButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.login();
        }
      });
    }
    view = source.findViewById(R.id.register_button);
    if (view != null) {
      viewRegisterButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.register();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawerHomeActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.nick = null;
    target.loginArea = null;

    if (viewAvatar != null) {
      viewAvatar.setOnClickListener(null);
      viewAvatar = null;
    }
    if (viewNick != null) {
      viewNick.setOnClickListener(null);
      viewNick = null;
    }
    if (viewLoginButton != null) {
      viewLoginButton.setOnClickListener(null);
      viewLoginButton = null;
    }
    if (viewRegisterButton != null) {
      viewRegisterButton.setOnClickListener(null);
      viewRegisterButton = null;
    }
  }
}
