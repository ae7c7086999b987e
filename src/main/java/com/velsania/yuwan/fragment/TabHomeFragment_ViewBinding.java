/*
 * Binds the five bottom tab views of a TabHomeFragment to its fields and routes their clicks to
 * the fragment's click methods, then undoes all of it on unbind. The constructor looks up each
 * view in the given root and casts it to the field's type. It keeps the view in a private field
 * and installs a debouncing click listener that calls the matching method on the target. unbind
 * may run only once after construction; it clears the target's fields and the listeners so the
 * views no longer reach the fragment.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class TabHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private TabHomeFragment target;

  /**
   * Kept only so unbind can remove this tab's click listener; the other four view fields do the
   * same for their tabs.
   */
  private View view2131690041;

  private View view2131690042;

  private View view2131690046;

  private View view2131690043;

  private View view2131690044;

  @UiThread
  public TabHomeFragment_ViewBinding(final TabHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tab_news, "field 'tabNews' and method 'clickTabNews'");
    // castView throws if the view is not a LinearLayout; tab_home below is the one tab cast to
    // ImageView instead.
    target.tabNews = Utils.castView(view, R.id.tab_news, "field 'tabNews'", LinearLayout.class);
    view2131690041 = view;
    // ButterKnife's debouncing listener ignores a second click that arrives in the same
    // main-thread turn as the first, so one tap calls clickTabNews once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickTabNews();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_activity, "field 'tabActivity' and method 'clickTabActivity'");
    target.tabActivity = Utils.castView(view, R.id.tab_activity, "field 'tabActivity'", LinearLayout.class);
    view2131690042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickTabActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_home, "field 'tabHome' and method 'clickTabHome'");
    target.tabHome = Utils.castView(view, R.id.tab_home, "field 'tabHome'", ImageView.class);
    view2131690046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickTabHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_shop, "field 'tabShop' and method 'clickTabShop'");
    target.tabShop = Utils.castView(view, R.id.tab_shop, "field 'tabShop'", LinearLayout.class);
    view2131690043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickTabShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_me, "field 'tabMe' and method 'clickTabMe'");
    target.tabMe = Utils.castView(view, R.id.tab_me, "field 'tabMe'", LinearLayout.class);
    view2131690044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickTabMe();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabHomeFragment target = this.target;
    // A second unbind finds target already null and fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any repeat call.
    this.target = null;

    target.tabNews = null;
    target.tabActivity = null;
    target.tabHome = null;
    target.tabShop = null;
    target.tabMe = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so the views
    // no longer keep it alive.
    view2131690041.setOnClickListener(null);
    view2131690041 = null;
    view2131690042.setOnClickListener(null);
    view2131690042 = null;
    view2131690046.setOnClickListener(null);
    view2131690046 = null;
    view2131690043.setOnClickListener(null);
    view2131690043 = null;
    view2131690044.setOnClickListener(null);
    view2131690044 = null;
  }
}
