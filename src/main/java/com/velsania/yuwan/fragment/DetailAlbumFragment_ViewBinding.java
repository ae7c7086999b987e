package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

/**
 * Binds the album pager, the page indicator and the download button with its click; unbind clears
 * both.
 */
public class DetailAlbumFragment_ViewBinding implements Unbinder {
  private DetailAlbumFragment target;

  /**
   * Each clicked view is kept so that unbind can remove its listener.
   */
  private View downloadButtonView;

  @UiThread
  public DetailAlbumFragment_ViewBinding(final DetailAlbumFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.download_button, "field 'downloadButton' and method 'downloadPhoto'");
    target.downloadButton = Utils.castView(view, R.id.download_button, "field 'downloadButton'", ImageView.class);
    downloadButtonView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once
    // more, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadPhoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAlbumFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.downloadButton = null;

    // Listeners are removed so these views no longer call into the target.
    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
  }
}
