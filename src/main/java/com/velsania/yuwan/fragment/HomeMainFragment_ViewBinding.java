/*
 * Looks up fourteen container views of the home layout and four clickable views when constructed,
 * storing the containers in the fragment and routing each click to one fragment method. The four
 * clickable views are kept only in this binding, not in the fragment, so unbind can detach their
 * listeners after clearing the fourteen fields. Between the two calls the listeners hold the
 * fragment through the constructor's final target parameter.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;
import com.velsania.yuwan.view.MyHorizontalScrollView;

/**
 * Binds the home page containers (focus banner, guess, recommend, town, live, track) and the
 * change/more clicks; unbind clears both.
 */
public class HomeMainFragment_ViewBinding implements Unbinder {
  /**
   * Read by unbind to reach the fragment; the click listeners do not use it but capture the
   * constructor's target instead.
   */
  private HomeMainFragment target;

  /**
   * Each clicked view is kept so that unbind can remove its listener.
   */
  private View changeGuessView;
  /**
   * Like changeGuessView, these three exist only so unbind can clear their listeners; the fragment
   * has no field for them.
   */
  private View changeRecommendView;
  private View changeLiveView;
  private View trackMoreView;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  @UiThread
  public HomeMainFragment_ViewBinding(final HomeMainFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the matching ...View field keeps each one after view
    // moves on.
    View view;
    // The cast is to the app's own MyHorizontalScrollView, so the view under focus_scroll must be
    // that class or a subclass of it.
    target.focusScroll = Utils.findRequiredViewAsType(source, R.id.focus_scroll, "field 'focusScroll'", MyHorizontalScrollView.class);
    target.focusContainer = Utils.findRequiredViewAsType(source, R.id.focus_container, "field 'focusContainer'", LinearLayout.class);
    target.dotContainer = Utils.findRequiredViewAsType(source, R.id.dot_container, "field 'dotContainer'", LinearLayout.class);
    target.curDot = Utils.findRequiredViewAsType(source, R.id.cur_dot, "field 'curDot'", FrameLayout.class);
    target.guessContainer = Utils.findRequiredViewAsType(source, R.id.guess_container, "field 'guessContainer'", LinearLayout.class);
    target.guessContainerLeft = Utils.findRequiredViewAsType(source, R.id.guess_container_left, "field 'guessContainerLeft'", LinearLayout.class);
    target.guessContainerMiddle = Utils.findRequiredViewAsType(source, R.id.guess_container_middle, "field 'guessContainerMiddle'", LinearLayout.class);
    target.guessContainerRight = Utils.findRequiredViewAsType(source, R.id.guess_container_right, "field 'guessContainerRight'", LinearLayout.class);
    target.recommendContainerLeft = Utils.findRequiredViewAsType(source, R.id.recommend_container_left, "field 'recommendContainerLeft'", LinearLayout.class);
    target.recommendContainerRight = Utils.findRequiredViewAsType(source, R.id.recommend_container_right, "field 'recommendContainerRight'", LinearLayout.class);
    target.townContainer = Utils.findRequiredViewAsType(source, R.id.town_container, "field 'townContainer'", LinearLayout.class);
    target.liveContainerLeft = Utils.findRequiredViewAsType(source, R.id.live_container_left, "field 'liveContainerLeft'", LinearLayout.class);
    target.liveContainerRight = Utils.findRequiredViewAsType(source, R.id.live_container_right, "field 'liveContainerRight'", LinearLayout.class);
    target.trackContainer = Utils.findRequiredViewAsType(source, R.id.track_container, "field 'trackContainer'", LinearLayout.class);
    // Only a method is named here, not a field, so the view is fetched untyped with
    // findRequiredView and never cast.
    view = Utils.findRequiredView(source, R.id.change_guess, "method 'changeGuess'");
    changeGuessView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once
    // more, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // changeGuess takes no arguments, so the clicked view p0 is dropped.
        target.changeGuess();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_recommend, "method 'changeRecommend'");
    changeRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeRecommend();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_live, "method 'changeLive'");
    changeLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLive();
      }
    });
    // Same pattern as the three above; the quoted text only appears in the exception raised if
    // track_more is missing.
    view = Utils.findRequiredView(source, R.id.track_more, "method 'clickTrackMore'");
    trackMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTrackMore();
      }
    });
  }

  /**
   * Fields are cleared before the listeners, both through the local copy of target, since
   * this.target is already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeMainFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.focusScroll = null;
    target.focusContainer = null;
    target.dotContainer = null;
    target.curDot = null;
    target.guessContainer = null;
    target.guessContainerLeft = null;
    target.guessContainerMiddle = null;
    target.guessContainerRight = null;
    target.recommendContainerLeft = null;
    target.recommendContainerRight = null;
    target.townContainer = null;
    target.liveContainerLeft = null;
    target.liveContainerRight = null;
    target.trackContainer = null;

    // Listeners are removed so these views no longer call into the target.
    changeGuessView.setOnClickListener(null);
    // Nulling the kept view after detaching drops the binding's last reference to it.
    changeGuessView = null;
    changeRecommendView.setOnClickListener(null);
    changeRecommendView = null;
    changeLiveView.setOnClickListener(null);
    changeLiveView = null;
    trackMoreView.setOnClickListener(null);
    trackMoreView = null;
  }
}
