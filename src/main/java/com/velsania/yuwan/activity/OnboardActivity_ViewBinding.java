package com.velsania.yuwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class OnboardActivity_ViewBinding implements Unbinder {
  private OnboardActivity target;

  private View view2131689706;

  private View view2131689707;

  @UiThread
  public OnboardActivity_ViewBinding(OnboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnboardActivity_ViewBinding(final OnboardActivity target, View source) {
    this.target = target;

    View view;
    target.launchPage = Utils.findRequiredViewAsType(source, R.id.launch_page, "field 'launchPage'", RelativeLayout.class);
    target.adPage = Utils.findRequiredViewAsType(source, R.id.ad_page, "field 'adPage'", RelativeLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'clickMore'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    view2131689706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore();
      }
    });
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.skip_area, "method 'skipAd'");
    view2131689707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipAd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.launchPage = null;
    target.adPage = null;
    target.cover = null;
    target.more = null;
    target.countDown = null;

    view2131689706.setOnClickListener(null);
    view2131689706 = null;
    view2131689707.setOnClickListener(null);
    view2131689707 = null;
  }
}
