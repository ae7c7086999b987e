/*
 * Connects NewsMainFragment's view fields and click handlers to a view hierarchy. The constructor
 * looks up each required id, assigns twenty fields on the target, and attaches debouncing click
 * listeners to nine views that call the fragment's methods. unbind undoes this: it nulls those
 * fields, removes each listener and drops the views kept here, so the fragment no longer holds the
 * old views. The constructor must run before unbind, and unbind succeeds only once.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;
import com.velsania.yuwan.view.MyHorizontalScrollView;

import comhrsj.xrefreshview.XRefreshView;

public class NewsMainFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. Null means the bindings are already gone.
   */
  private NewsMainFragment target;

  /**
   * The clickable views are kept here, not on the fragment, only so unbind can detach their
   * listeners.
   */
  private View newsPanelView;
  private View moreVideoView;
  private View videoPanelView;
  private View workPanelView;
  private View moreStarWorkView;
  private View peripheryPanelView;
  private View morePeripheryView;
  private View trackMoreView;
  private View messageView;

  @UiThread
  public NewsMainFragment_ViewBinding(final NewsMainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the given class. The
    // quoted text names the field in that error.
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefresh_view, "field 'xRefreshView'", XRefreshView.class);
    target.reminder = Utils.findRequiredViewAsType(source, R.id.reminder, "field 'reminder'", TextView.class);
    target.focusScroll = Utils.findRequiredViewAsType(source, R.id.focus_scroll, "field 'focusScroll'", MyHorizontalScrollView.class);
    target.focusContainer = Utils.findRequiredViewAsType(source, R.id.focus_container, "field 'focusContainer'", LinearLayout.class);
    target.dotContainer = Utils.findRequiredViewAsType(source, R.id.dot_container, "field 'dotContainer'", LinearLayout.class);
    target.curDot = Utils.findRequiredViewAsType(source, R.id.cur_dot, "field 'curDot'", FrameLayout.class);
    target.trackContainer = Utils.findRequiredViewAsType(source, R.id.track_container, "field 'trackContainer'", LinearLayout.class);
    target.videoContainerLeft = Utils.findRequiredViewAsType(source, R.id.video_container_left, "field 'videoContainerLeft'", LinearLayout.class);
    target.videoContainerRight = Utils.findRequiredViewAsType(source, R.id.video_container_right, "field 'videoContainerRight'", LinearLayout.class);
    target.movieContainer = Utils.findRequiredViewAsType(source, R.id.movie_container, "field 'movieContainer'", LinearLayout.class);
    target.tvContainer = Utils.findRequiredViewAsType(source, R.id.tv_container, "field 'tvContainer'", LinearLayout.class);
    target.peripheryContainer = Utils.findRequiredViewAsType(source, R.id.periphery_container, "field 'peripheryContainer'", LinearLayout.class);
    target.newsIcon = Utils.findRequiredViewAsType(source, R.id.news_icon, "field 'newsIcon'", ImageView.class);
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'newsTitle'", TextView.class);
    target.videoIcon = Utils.findRequiredViewAsType(source, R.id.video_icon, "field 'videoIcon'", ImageView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.workIcon = Utils.findRequiredViewAsType(source, R.id.work_icon, "field 'workIcon'", ImageView.class);
    target.workTitle = Utils.findRequiredViewAsType(source, R.id.work_title, "field 'workTitle'", TextView.class);
    target.peripheryIcon = Utils.findRequiredViewAsType(source, R.id.periphery_icon, "field 'peripheryIcon'", ImageView.class);
    target.peripheryTitle = Utils.findRequiredViewAsType(source, R.id.periphery_title, "field 'peripheryTitle'", TextView.class);
    // One local is reused for every click lookup. Each click view is required, so a layout missing
    // any of these ids fails at bind time.
    View view;
    view = Utils.findRequiredView(source, R.id.news_panel, "method 'gotoNews'");
    newsPanelView = view;
    // The debouncing listener collapses rapid repeat clicks, so gotoNews does not run several
    // times from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoNews();
      }
    });
    // Two ids lead to moreVideo: the more_video link here and the whole video panel next. The work
    // and periphery handlers below are wired the same way, in pairs.
    view = Utils.findRequiredView(source, R.id.more_video, "method 'moreVideo'");
    moreVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_panel, "method 'moreVideo'");
    videoPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.work_panel, "method 'moreWork'");
    workPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreWork();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_star_work, "method 'moreWork'");
    moreStarWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreWork();
      }
    });
    view = Utils.findRequiredView(source, R.id.periphery_panel, "method 'morePeriphery'");
    peripheryPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.morePeriphery();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_periphery, "method 'morePeriphery'");
    morePeripheryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.morePeriphery();
      }
    });
    // track_more is the only id wired to clickTrackMore.
    view = Utils.findRequiredView(source, R.id.track_more, "method 'clickTrackMore'");
    trackMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTrackMore();
      }
    });
    // The message view is routed to gotoCustomer.
    view = Utils.findRequiredView(source, R.id.message, "method 'gotoCustomer'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCustomer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsMainFragment target = this.target;
    // Reading the field into a local first lets the field be cleared at once, while the clearing
    // below still works through the local. A second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the old views be collected while the fragment instance lives on, for
    // example on the back stack.
    target.xRefreshView = null;
    target.reminder = null;
    target.focusScroll = null;
    target.focusContainer = null;
    target.dotContainer = null;
    target.curDot = null;
    target.trackContainer = null;
    target.videoContainerLeft = null;
    target.videoContainerRight = null;
    target.movieContainer = null;
    target.tvContainer = null;
    target.peripheryContainer = null;
    target.newsIcon = null;
    target.newsTitle = null;
    target.videoIcon = null;
    target.videoTitle = null;
    target.workIcon = null;
    target.workTitle = null;
    target.peripheryIcon = null;
    target.peripheryTitle = null;

    // Each listener is an anonymous class that captures target. Removing it before dropping the
    // view reference stops the views from keeping the fragment reachable.
    newsPanelView.setOnClickListener(null);
    newsPanelView = null;
    moreVideoView.setOnClickListener(null);
    moreVideoView = null;
    videoPanelView.setOnClickListener(null);
    videoPanelView = null;
    workPanelView.setOnClickListener(null);
    workPanelView = null;
    moreStarWorkView.setOnClickListener(null);
    moreStarWorkView = null;
    peripheryPanelView.setOnClickListener(null);
    peripheryPanelView = null;
    morePeripheryView.setOnClickListener(null);
    morePeripheryView = null;
    trackMoreView.setOnClickListener(null);
    trackMoreView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
