/*
 * Binds six views of the calendar detail layout to the fragment's fields on construction and nulls
 * the same six in unbind.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

/**
 * Binds the calendar detail text views and the guest list container. No click listeners are set,
 * so unbind only clears fields.
 */
public class DetailCalendarFragment_ViewBinding implements Unbinder {
  private DetailCalendarFragment target;

  /**
   * All six are required: a missing id or a view of another class makes the constructor throw
   * IllegalStateException rather than leave a field null.
   */
  @UiThread
  public DetailCalendarFragment_ViewBinding(DetailCalendarFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.information = Utils.findRequiredViewAsType(source, R.id.information, "field 'information'", TextView.class);
    // guests is cast to LinearLayout, so the view with that id must be a LinearLayout or a
    // subclass of it.
    target.guests = Utils.findRequiredViewAsType(source, R.id.guests, "field 'guests'", LinearLayout.class);
    target.participate = Utils.findRequiredViewAsType(source, R.id.participate, "field 'participate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailCalendarFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor's list; a field added there has to be cleared here too, or it keeps
    // pointing at the old view.
    target.title = null;
    target.time = null;
    target.location = null;
    target.information = null;
    target.guests = null;
    target.participate = null;
  }
}
