/*
 * Connects DetailMovieFragment's annotated fields to views found by id in the fragment's root
 * view. Clicks on the expand label and the cover area are routed to expandDescription and
 * playMovie. Each lookup fails with an exception naming the field when the id is missing or the
 * view has the wrong type. unbind undoes all of this exactly once, and the target reference
 * doubles as the flag that it has run.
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

public class DetailMovieFragment_ViewBinding implements Unbinder {
  private DetailMovieFragment target;

  /**
   * Kept only so that unbind can remove the click listener it set; coverAreaView below serves the
   * same purpose.
   */
  private View expandView;

  private View coverAreaView;

  /**
   * Must run on the main thread, with a source view that contains every bound id.
   */
  @UiThread
  public DetailMovieFragment_ViewBinding(final DetailMovieFragment target, View source) {
    this.target = target;

    View view;
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.director = Utils.findRequiredViewAsType(source, R.id.director, "field 'director'", TextView.class);
    target.mainActor = Utils.findRequiredViewAsType(source, R.id.main_actor, "field 'mainActor'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.releaseDate = Utils.findRequiredViewAsType(source, R.id.release_date, "field 'releaseDate'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.actors = Utils.findRequiredViewAsType(source, R.id.actors, "field 'actors'", LinearLayout.class);
    target.albumLeft = Utils.findRequiredViewAsType(source, R.id.album_left, "field 'albumLeft'", LinearLayout.class);
    target.albumRight = Utils.findRequiredViewAsType(source, R.id.album_right, "field 'albumRight'", LinearLayout.class);
    // One lookup serves both the field and the click handler, which is why findRequiredView is
    // followed by castView.
    view = Utils.findRequiredView(source, R.id.expand, "field 'expand' and method 'expandDescription'");
    target.expand = Utils.castView(view, R.id.expand, "field 'expand'", TextView.class);
    expandView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // does not run expandDescription twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandDescription();
      }
    });
    target.playButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'playButton'", ImageView.class);
    // cover_area has no field in the fragment and is only looked up to attach playMovie.
    view = Utils.findRequiredView(source, R.id.cover_area, "method 'playMovie'");
    coverAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playMovie();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailMovieFragment target = this.target;
    // A second call throws, because target is set to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout it no longer shows.
    target.cover = null;
    target.title = null;
    target.director = null;
    target.mainActor = null;
    target.type = null;
    target.releaseDate = null;
    target.description = null;
    target.actors = null;
    target.albumLeft = null;
    target.albumRight = null;
    target.expand = null;
    target.playButton = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the fragment.
    expandView.setOnClickListener(null);
    expandView = null;
    coverAreaView.setOnClickListener(null);
    coverAreaView = null;
  }
}
