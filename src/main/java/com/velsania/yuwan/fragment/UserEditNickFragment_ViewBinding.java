/*
 * Connects UserEditNickFragment to its layout. The constructor finds the nick EditText and makes
 * the save button call saveNick through a debouncing listener. unbind clears both, and throws if
 * it is called twice.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class UserEditNickFragment_ViewBinding implements Unbinder {
  private UserEditNickFragment target;

  private View view2131690061;

  @UiThread
  public UserEditNickFragment_ViewBinding(final UserEditNickFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view is not an EditText.
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_button, "method 'saveNick'");
    view2131690061 = view;
    // Debouncing keeps a quick double tap from submitting the nickname twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveNick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEditNickFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nick = null;

    view2131690061.setOnClickListener(null);
    view2131690061 = null;
  }
}
