/*
 * Connects UserEditFragment to its layout. The constructor finds the avatar image and the nick
 * text, and makes the avatar and nick rows call editAvatar and editNick through debouncing
 * listeners. unbind clears those fields and listeners, and throws if the bindings were already
 * cleared.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class UserEditFragment_ViewBinding implements Unbinder {
  private UserEditFragment target;

  private View view2131690048;

  private View view2131690050;

  @UiThread
  public UserEditFragment_ViewBinding(final UserEditFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has another type, so a layout
    // change shows up at bind time.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.avatar_line, "method 'editAvatar'");
    view2131690048 = view;
    // Quick repeated taps are debounced, so a double tap does not open the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_line, "method 'editNick'");
    view2131690050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editNick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases its references to the unbound views.
    target.avatar = null;
    target.nick = null;

    view2131690048.setOnClickListener(null);
    view2131690048 = null;
    view2131690050.setOnClickListener(null);
    view2131690050 = null;
  }
}
