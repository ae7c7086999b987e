/*
 * Looks up thirteen views in the book detail layout and stores them in the fragment's fields when
 * the binding is constructed, then sets every one of those fields back to null in unbind. All
 * lookups read from the one source view passed to the constructor.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

/**
 * Binds the book detail views and the star panel. No click listeners are set, so unbind only
 * clears fields.
 */
public class DetailBookFragment_ViewBinding implements Unbinder {
  /**
   * Set for the life of the binding and cleared by unbind; the fragment's fields are reached only
   * through it.
   */
  private DetailBookFragment target;

  /**
   * Each lookup throws IllegalStateException quoting the field text if the id is absent under
   * source or the view is not of the named class, so a layout missing one of these ids fails as
   * soon as the view is built rather than when the field is first used.
   */
  @UiThread
  public DetailBookFragment_ViewBinding(DetailBookFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.publisher = Utils.findRequiredViewAsType(source, R.id.publisher, "field 'publisher'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.publishYear = Utils.findRequiredViewAsType(source, R.id.publish_year, "field 'publishYear'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.outline = Utils.findRequiredViewAsType(source, R.id.outline, "field 'outline'", TextView.class);
    target.starPanel = Utils.findRequiredViewAsType(source, R.id.star_panel, "field 'starPanel'", RelativeLayout.class);
    target.starContainer = Utils.findRequiredViewAsType(source, R.id.star_container, "field 'starContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailBookFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null leaves the fragment without references to the old view tree, so
    // those views can be collected while the fragment itself lives on.
    target.scrollView = null;
    target.header = null;
    target.thumbnail = null;
    target.title = null;
    target.author = null;
    target.publisher = null;
    target.price = null;
    target.publishYear = null;
    target.content = null;
    target.description = null;
    target.outline = null;
    target.starPanel = null;
    target.starContainer = null;
  }
}
