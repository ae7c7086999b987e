/*
 * Connects the article screen's list and two count labels to the fragment, and turns three buttons
 * into calls on it: add comment, view all comments and like. Only the like handler receives the
 * tapped view. The three button views are held here only to detach their listeners in unbind,
 * since the fragment has no fields for them. After unbind the binding is spent, and a second call
 * throws.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

/**
 * Binds the article's list and counters and the comment, view-all and like clicks; unbind clears
 * both.
 */
public class DetailArticleFragment_ViewBinding implements Unbinder {
  private DetailArticleFragment target;

  private View btnAddCommentView;
  private View btnViewAllCommentView;
  private View btnLikeView;

  @UiThread
  public DetailArticleFragment_ViewBinding(final DetailArticleFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, when the id is absent from the
    // layout or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recylcler_view, "field 'recyclerView'", RecyclerView.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.mTextCommonCount, "field 'commentCount'", TextView.class);
    target.mTextLikeCount = Utils.findRequiredViewAsType(source, R.id.mTextLikeCount, "field 'mTextLikeCount'", TextView.class);
    // The description names only the method, since this button has no field on the fragment. That
    // text is what the error shows if the view is missing.
    view = Utils.findRequiredView(source, R.id.btnAddComment, "method 'addComment'");
    btnAddCommentView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once
    // more, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnViewAllComment, "method 'viewAllComment'");
    btnViewAllCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewAllComment();
      }
    });
    // btnLike gets the clicked view p0, unlike the other two handlers.
    view = Utils.findRequiredView(source, R.id.btnLike, "method 'btnLike'");
    btnLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLike(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.commentCount = null;
    target.mTextLikeCount = null;

    // Listeners are removed so these views no longer call into the target.
    btnAddCommentView.setOnClickListener(null);
    btnAddCommentView = null;
    btnViewAllCommentView.setOnClickListener(null);
    btnViewAllCommentView = null;
    btnLikeView.setOnClickListener(null);
    btnLikeView = null;
  }
}
