package com.velsania.yuwan.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;
import com.velsania.yuwan.view.CircleImageView;

/**
 * Binds one comment row and its like, comment and content clicks; unbind clears both.
 */
public class CommentHolder_ViewBinding implements Unbinder {
  private CommentHolder target;

  /**
   * Each clicked view is kept so that unbind can remove its listener.
   */
  private View mRelateLikeView;
  private View mRelateCommentView;
  private View contentView;

  @UiThread
  public CommentHolder_ViewBinding(final CommentHolder target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // btnClick serves three views and tells them apart by the id of the view it is given.
    view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'btnClick'");
    target.content = Utils.castView(view, R.id.content, "field 'content'", TextView.class);
    contentView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once
    // more, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelateLike, "field 'mRelateLike' and method 'btnClick'");
    target.mRelateLike = Utils.castView(view, R.id.mRelateLike, "field 'mRelateLike'", RelativeLayout.class);
    mRelateLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    target.mTextLikeCount = Utils.findRequiredViewAsType(source, R.id.mTextLikeCount, "field 'mTextLikeCount'", TextView.class);
    target.mRecyclerReply = Utils.findRequiredViewAsType(source, R.id.mRecyclerReply, "field 'mRecyclerReply'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mRelateComment, "method 'btnClick'");
    mRelateCommentView = view;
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
    CommentHolder target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.time = null;
    target.content = null;
    target.mRelateLike = null;
    target.mTextLikeCount = null;
    target.mRecyclerReply = null;

    // Listeners are removed so these views no longer call into the target.
    mRelateLikeView.setOnClickListener(null);
    mRelateLikeView = null;
    mRelateCommentView.setOnClickListener(null);
    mRelateCommentView = null;
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
