package com.velsania.yuwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

/**
 * Binds the search input, its clear button and the suggestion container, and the cancel click.
 * ToolbarActivity binds against the whole window, so these are found in activity_search.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Each clicked view is kept so that unbind can remove its listener.
   */
  private View clearInputView;
  private View cancelView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view is used as the root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.inputText = Utils.findRequiredViewAsType(source, R.id.input_text, "field 'inputText'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.clear_input, "field 'clearInput' and method 'clickClearInput'");
    target.clearInput = Utils.castView(view, R.id.clear_input, "field 'clearInput'", ImageView.class);
    clearInputView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once
    // more, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearInput();
      }
    });
    target.suggestContainer = Utils.findRequiredViewAsType(source, R.id.suggest_container, "field 'suggestContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'clickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputText = null;
    target.clearInput = null;
    target.suggestContainer = null;

    // Listeners are removed so these views no longer call into the target.
    clearInputView.setOnClickListener(null);
    clearInputView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
