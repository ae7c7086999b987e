/*
 * Connects a NewbieFragment to the eleven views in its layout. The constructor looks each one up
 * by id in the source view and stores it in the matching fragment field. unbind later sets those
 * same fields back to null, so the two lists must stay in step when a view is added or removed.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

/**
 * Binds the newbie page's star and live card views. No click listeners are set, so unbind only
 * clears fields.
 */
public class NewbieFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the bindings as cleared.
   */
  private NewbieFragment target;

  @UiThread
  public NewbieFragment_ViewBinding(NewbieFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.fansCount = Utils.findRequiredViewAsType(source, R.id.fans_count, "field 'fansCount'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", ImageView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.liveName = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'liveName'", TextView.class);
    target.liveAvatar = Utils.findRequiredViewAsType(source, R.id.live_avatar, "field 'liveAvatar'", ImageView.class);
    target.liveCard = Utils.findRequiredViewAsType(source, R.id.live_card, "field 'liveCard'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewbieFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the null check above instead of
    // nulling again.
    this.target = null;

    // Each field set in the constructor is nulled here, so the fragment stops referencing these
    // views.
    target.avatar = null;
    target.name = null;
    target.fansCount = null;
    target.gender = null;
    target.cover = null;
    target.count = null;
    target.status = null;
    target.location = null;
    target.liveName = null;
    target.liveAvatar = null;
    target.liveCard = null;
  }
}
