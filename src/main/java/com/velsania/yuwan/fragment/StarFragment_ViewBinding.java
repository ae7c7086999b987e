/*
 * Wires StarFragment's layout to its fields and click handlers. The constructor finds every view
 * by id in the source view, casts it to the field's type and stores it on the fragment. Eight
 * clickable views also get a debounced listener that calls the matching fragment method, and those
 * views are kept in fields here. unbind reverses all of this: it nulls every fragment field,
 * detaches the eight listeners, and may run only once per binding.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;
import com.velsania.yuwan.view.MyScrollView;
import com.velsania.yuwan.view.slidingtab.PagerSlidingTabStrip;

public class StarFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private StarFragment target;

  /**
   * Views that carry click listeners, kept so that unbind can detach the listeners after the
   * fragment's own fields are cleared.
   */
  private View followButtonView;

  private View expandButtonView;

  private View weiboView;

  private View qqView;

  private View weixinView;

  private View toutiaoView;

  private View bilibiliView;

  private View zhihuView;

  /**
   * Must run on the UI thread. Each lookup throws if the id is missing from source or the view is
   * not of the expected class, and the quoted text names the field and method in that error.
   */
  @UiThread
  public StarFragment_ViewBinding(final StarFragment target, View source) {
    this.target = target;

    // A scratch holder, reused for each view that needs both a field and a click listener.
    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.scrollContent = Utils.findRequiredViewAsType(source, R.id.scrollContent, "field 'scrollContent'", LinearLayout.class);
    target.cardContainer = Utils.findRequiredViewAsType(source, R.id.card_container, "field 'cardContainer'", FrameLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.fansCount = Utils.findRequiredViewAsType(source, R.id.fans_count, "field 'fansCount'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", ImageView.class);
    // Found untyped first because the same view is both cast into followButton and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.follow_button, "field 'followButton' and method 'clickFollow'");
    target.followButton = Utils.castView(view, R.id.follow_button, "field 'followButton'", TextView.class);
    followButtonView = view;
    // The debounced listener ignores a second tap that lands before the main thread has finished
    // handling the first, so a quick double tap calls clickFollow only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFollow();
      }
    });
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.expandArea = Utils.findRequiredViewAsType(source, R.id.expand_area, "field 'expandArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.expand_button, "field 'expandButton' and method 'expand'");
    // The expand control is a LinearLayout rather than a single widget, and a click on it runs
    // expand.
    target.expandButton = Utils.castView(view, R.id.expand_button, "field 'expandButton'", LinearLayout.class);
    expandButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expand();
      }
    });
    target.expandIcon = Utils.findRequiredViewAsType(source, R.id.expand_icon, "field 'expandIcon'", ImageView.class);
    target.expandText = Utils.findRequiredViewAsType(source, R.id.expand_text, "field 'expandText'", TextView.class);
    target.starInfoLeft = Utils.findRequiredViewAsType(source, R.id.star_info_left, "field 'starInfoLeft'", LinearLayout.class);
    target.starInfoRight = Utils.findRequiredViewAsType(source, R.id.star_info_right, "field 'starInfoRight'", LinearLayout.class);
    target.starAchievementArea = Utils.findRequiredViewAsType(source, R.id.star_achievement_area, "field 'starAchievementArea'", LinearLayout.class);
    // Six social-platform icons follow the same pattern. Each is an ImageView bound both to a
    // field and to its own click method on the fragment.
    view = Utils.findRequiredView(source, R.id.weibo, "field 'weibo' and method 'clickWeibo'");
    target.weibo = Utils.castView(view, R.id.weibo, "field 'weibo'", ImageView.class);
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWeibo();
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "field 'qq' and method 'clickQQ'");
    target.qq = Utils.castView(view, R.id.qq, "field 'qq'", ImageView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin, "field 'weixin' and method 'clickWeixin'");
    target.weixin = Utils.castView(view, R.id.weixin, "field 'weixin'", ImageView.class);
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWeixin();
      }
    });
    view = Utils.findRequiredView(source, R.id.toutiao, "field 'toutiao' and method 'clickToutiao'");
    target.toutiao = Utils.castView(view, R.id.toutiao, "field 'toutiao'", ImageView.class);
    toutiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToutiao();
      }
    });
    view = Utils.findRequiredView(source, R.id.bilibili, "field 'bilibili' and method 'clickBilibili'");
    target.bilibili = Utils.castView(view, R.id.bilibili, "field 'bilibili'", ImageView.class);
    bilibiliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBilibili();
      }
    });
    view = Utils.findRequiredView(source, R.id.zhihu, "field 'zhihu' and method 'clickZhihu'");
    target.zhihu = Utils.castView(view, R.id.zhihu, "field 'zhihu'", ImageView.class);
    zhihuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickZhihu();
      }
    });
    // The tab strip and the pager are bound only as fields, with no listeners set here.
    target.slidingTabStrip = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTabStrip'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  /**
   * Clears the target reference first, so a second call throws IllegalStateException instead of
   * working on views that were already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    StarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old views.
    target.scrollView = null;
    target.scrollContent = null;
    target.cardContainer = null;
    target.avatar = null;
    target.name = null;
    target.fansCount = null;
    target.gender = null;
    target.followButton = null;
    target.description = null;
    target.expandArea = null;
    target.expandButton = null;
    target.expandIcon = null;
    target.expandText = null;
    target.starInfoLeft = null;
    target.starInfoRight = null;
    target.starAchievementArea = null;
    target.weibo = null;
    target.qq = null;
    target.weixin = null;
    target.toutiao = null;
    target.bilibili = null;
    target.zhihu = null;
    target.slidingTabStrip = null;
    target.viewPager = null;

    // The listeners reach the fragment through the captured target, so each one is removed from
    // its view before the view reference is dropped.
    followButtonView.setOnClickListener(null);
    followButtonView = null;
    expandButtonView.setOnClickListener(null);
    expandButtonView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    toutiaoView.setOnClickListener(null);
    toutiaoView = null;
    bilibiliView.setOnClickListener(null);
    bilibiliView = null;
    zhihuView.setOnClickListener(null);
    zhihuView = null;
  }
}
