/*
 * Binds StarListActivity's tagContainer field to the TagsLayout with id tag_container, and clears
 * it in unbind. The one-argument constructor searches the window decor view, and a missing or
 * wrongly typed view throws at once. unbind nulls target before the field, so a second call
 * throws.
 */
package com.velsania.yuwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;
import com.velsania.yuwan.view.TagsLayout;

public class StarListActivity_ViewBinding implements Unbinder {
  private StarListActivity target;

  @UiThread
  public StarListActivity_ViewBinding(StarListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarListActivity_ViewBinding(StarListActivity target, View source) {
    this.target = target;

    target.tagContainer = Utils.findRequiredViewAsType(source, R.id.tag_container, "field 'tagContainer'", TagsLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagContainer = null;
  }
}
