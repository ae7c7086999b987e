package com.velsania.yuwan.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

/**
 * Binds the reply text and its click; unbind clears both.
 */
public class CommentReplyHolder_ViewBinding implements Unbinder {
  private CommentReplyHolder target;

  /**
   * Each clicked view is kept so that unbind can remove its listener.
   */
  private View mTextCommentReplyView;

  @UiThread
  public CommentReplyHolder_ViewBinding(final CommentReplyHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mTextCommentReply, "field 'mTextCommentReply' and method 'btnClick'");
    target.mTextCommentReply = Utils.castView(view, R.id.mTextCommentReply, "field 'mTextCommentReply'", TextView.class);
    mTextCommentReplyView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once
    // more, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentReplyHolder target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextCommentReply = null;

    // Listeners are removed so these views no longer call into the target.
    mTextCommentReplyView.setOnClickListener(null);
    mTextCommentReplyView = null;
  }
}
