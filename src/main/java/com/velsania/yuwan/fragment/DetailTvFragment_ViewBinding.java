/*
 * Connects a DetailTvFragment to its inflated view. The constructor looks up each annotated view
 * by id, assigns it to the fragment's fields, and installs click listeners that forward to
 * expandDescription and playTv. unbind reverses this by clearing the fields and listeners, and it
 * can succeed only once because the first call nulls target.
 */
package com.velsania.yuwan.fragment;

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

public class DetailTvFragment_ViewBinding implements Unbinder {
  private DetailTvFragment target;

  /**
   * Kept so unbind can remove the expand view's click listener.
   */
  private View view2131689916;

  /**
   * Kept so unbind can remove the cover_area click listener.
   */
  private View view2131689906;

  @UiThread
  public DetailTvFragment_ViewBinding(final DetailTvFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view is of
    // another type.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.director = Utils.findRequiredViewAsType(source, R.id.director, "field 'director'", TextView.class);
    target.mainActor = Utils.findRequiredViewAsType(source, R.id.main_actor, "field 'mainActor'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.firstShowDate = Utils.findRequiredViewAsType(source, R.id.first_show_date, "field 'firstShowDate'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.actors = Utils.findRequiredViewAsType(source, R.id.actors, "field 'actors'", LinearLayout.class);
    target.albumLeft = Utils.findRequiredViewAsType(source, R.id.album_left, "field 'albumLeft'", LinearLayout.class);
    target.albumRight = Utils.findRequiredViewAsType(source, R.id.album_right, "field 'albumRight'", LinearLayout.class);
    // The expand view is both a field and a click source, so it is found once, cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.expand, "field 'expand' and method 'expandDescription'");
    target.expand = Utils.castView(view, R.id.expand, "field 'expand'", TextView.class);
    view2131689916 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandDescription();
      }
    });
    target.playButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'playButton'", ImageView.class);
    // cover_area is only a click source with no field, so it is held only in view2131689906.
    view = Utils.findRequiredView(source, R.id.cover_area, "method 'playTv'");
    view2131689906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playTv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailTvFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.director = null;
    target.mainActor = null;
    target.type = null;
    target.firstShowDate = null;
    target.description = null;
    target.actors = null;
    target.albumLeft = null;
    target.albumRight = null;
    target.expand = null;
    target.playButton = null;

    // Removing the listeners drops their references to the fragment.
    view2131689916.setOnClickListener(null);
    view2131689916 = null;
    view2131689906.setOnClickListener(null);
    view2131689906 = null;
  }
}
