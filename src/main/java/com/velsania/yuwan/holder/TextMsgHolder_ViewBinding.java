/*
 * Connects TextMsgHolder's view fields and its tap handler to the row layout, and undoes that on
 * unbind. The constructor looks up each required view in source and fails if one is missing.
 * Clicks on mTextMsgItem are routed to itemClick through a debouncing listener, which drops a
 * second click that arrives too soon after the first. unbind clears target first, so a second call
 * throws IllegalStateException.
 */
package com.velsania.yuwan.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class TextMsgHolder_ViewBinding implements Unbinder {
  private TextMsgHolder target;

  private View mTextMsgItemView;

  @UiThread
  public TextMsgHolder_ViewBinding(final TextMsgHolder target, View source) {
    this.target = target;

    View view;
    target.mUnReadHint = Utils.findRequiredView(source, R.id.mUnReadHint, "field 'mUnReadHint'");
    target.mTextMsgTitle = Utils.findRequiredViewAsType(source, R.id.mTextMsgTitle, "field 'mTextMsgTitle'", TextView.class);
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.mTextContent, "field 'mTextContent'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.mTextTime, "field 'mTextTime'", TextView.class);
    target.mMsgCover = Utils.findRequiredViewAsType(source, R.id.mMsgCover, "field 'mMsgCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mTextMsgItem, "method 'itemClick'");
    // The clicked view is kept so that unbind can remove its listener.
    mTextMsgItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextMsgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared here so that a repeated unbind call is caught by the check above.
    this.target = null;

    target.mUnReadHint = null;
    target.mTextMsgTitle = null;
    target.mTextContent = null;
    target.mTextTime = null;
    target.mMsgCover = null;

    mTextMsgItemView.setOnClickListener(null);
    mTextMsgItemView = null;
  }
}
