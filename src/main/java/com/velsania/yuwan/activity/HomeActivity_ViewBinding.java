/*
 * Binds HomeActivity's header views and click handlers from a given root view, and clears them
 * again on unbind. The constructor looks up each view, casts it into the activity's field and
 * attaches debounced listeners that call gotoDetail, login or register. It keeps each view that
 * got a listener so unbind can remove it. unbind works once: it clears target, so a second call
 * throws.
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

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View avatarView;
  private View nickView;
  private View loginButtonView;
  private View registerButtonView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Without an explicit root the whole window's decor view is searched; HomeActivity instead
    // binds against the drawer header.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.avatar);
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    // The listener and the stored view are set only when the view was found, which keeps optional
    // ids safe to leave out of the layout.
    if (view != null) {
      avatarView = view;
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
      nickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.gotoDetail();
        }
      });
    }
    // The login area gets no listener, so only the field is filled.
    target.loginArea = Utils.findOptionalViewAsType(source, R.id.login_area, "field 'loginArea'", LinearLayout.class);
    view = source.findViewById(R.id.login_button);
    if (view != null) {
      loginButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.login();
        }
      });
    }
    view = source.findViewById(R.id.register_button);
    if (view != null) {
      registerButtonView = view;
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
    HomeActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.nick = null;
    target.loginArea = null;

    // Only views that received a listener in the constructor are non-null here.
    if (avatarView != null) {
      avatarView.setOnClickListener(null);
      avatarView = null;
    }
    if (nickView != null) {
      nickView.setOnClickListener(null);
      nickView = null;
    }
    if (loginButtonView != null) {
      loginButtonView.setOnClickListener(null);
      loginButtonView = null;
    }
    if (registerButtonView != null) {
      registerButtonView.setOnClickListener(null);
      registerButtonView = null;
    }
  }
}
