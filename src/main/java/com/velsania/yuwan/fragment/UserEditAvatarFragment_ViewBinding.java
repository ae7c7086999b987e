/*
 * Connects UserEditAvatarFragment to its inflated layout. The constructor finds the avatar image
 * and the change and cancel buttons, then wires the buttons to saveAvatar and cancelChange through
 * debouncing click listeners. unbind reverses this and may run only once.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class UserEditAvatarFragment_ViewBinding implements Unbinder {
  private UserEditAvatarFragment target;

  private View view2131690060;

  private View view2131689753;

  @UiThread
  public UserEditAvatarFragment_ViewBinding(final UserEditAvatarFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id; the message names the field or method
    // involved.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.change_avatar, "method 'saveAvatar'");
    view2131690060 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancelChange'");
    view2131689753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelChange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEditAvatarFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;

    // Clearing the listeners and fields drops the references between the views and the fragment.
    view2131690060.setOnClickListener(null);
    view2131690060 = null;
    view2131689753.setOnClickListener(null);
    view2131689753 = null;
  }
}
