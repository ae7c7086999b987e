/*
 * Binds a HomeFragment's view fields to views found under a source view, and routes clicks on the
 * more_star view to target.moreStar(). The constructor does all the lookups and attaches the click
 * listener. unbind() later nulls every bound field and detaches that listener. unbind() works only
 * once, because it clears the target reference that it checks first.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;
import com.velsania.yuwan.view.MyScrollView;
import com.velsania.yuwan.view.MyViewPager;

import comhrsj.xrefreshview.XRefreshView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() can clear the fragment's fields. It is set to null on the first
   * unbind(), and that null is how a second call is detected.
   */
  private HomeFragment target;

  /**
   * Kept so unbind() can remove the click listener from this view.
   */
  private View moreStarView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source tree or the view is not
    // of the given class. The quoted string names the field in that error message.
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefresh_view, "field 'xRefreshView'", XRefreshView.class);
    target.xScrollView = Utils.findRequiredViewAsType(source, R.id.xscroll_view, "field 'xScrollView'", MyScrollView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MyViewPager.class);
    target.dotContainer = Utils.findRequiredViewAsType(source, R.id.dot_container, "field 'dotContainer'", LinearLayout.class);
    target.curDot = Utils.findRequiredViewAsType(source, R.id.cur_dot, "field 'curDot'", FrameLayout.class);
    target.followContainer = Utils.findRequiredViewAsType(source, R.id.follow_container, "field 'followContainer'", LinearLayout.class);
    target.starContainer = Utils.findRequiredViewAsType(source, R.id.star_container, "field 'starContainer'", LinearLayout.class);
    target.topicContainerUp = Utils.findRequiredViewAsType(source, R.id.topic_container_up, "field 'topicContainerUp'", LinearLayout.class);
    target.topicContainerDown = Utils.findRequiredViewAsType(source, R.id.topic_container_down, "field 'topicContainerDown'", LinearLayout.class);
    target.topicContainer1 = Utils.findRequiredViewAsType(source, R.id.topic_container_1, "field 'topicContainer1'", FrameLayout.class);
    target.topicContainer2 = Utils.findRequiredViewAsType(source, R.id.topic_container_2, "field 'topicContainer2'", FrameLayout.class);
    target.topicContainer3 = Utils.findRequiredViewAsType(source, R.id.topic_container_3, "field 'topicContainer3'", FrameLayout.class);
    target.topicContainer4 = Utils.findRequiredViewAsType(source, R.id.topic_container_4, "field 'topicContainer4'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recylcler_view, "field 'recyclerView'", RecyclerView.class);
    // A plain findRequiredView is enough here because the view is only used to set a click
    // listener. The string names the bound method if the lookup fails.
    View view = Utils.findRequiredView(source, R.id.more_star, "method 'moreStar'");
    moreStarView = view;
    // DebouncingOnClickListener drops taps that follow one another too quickly, so a rapid double
    // tap reaches moreStar() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreStar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRefreshView = null;
    target.xScrollView = null;
    target.viewPager = null;
    target.dotContainer = null;
    target.curDot = null;
    target.followContainer = null;
    target.starContainer = null;
    target.topicContainerUp = null;
    target.topicContainerDown = null;
    target.topicContainer1 = null;
    target.topicContainer2 = null;
    target.topicContainer3 = null;
    target.topicContainer4 = null;
    target.recyclerView = null;

    // Detaching the listener drops the anonymous class, which holds the fragment through the
    // captured target.
    moreStarView.setOnClickListener(null);
    moreStarView = null;
  }
}
