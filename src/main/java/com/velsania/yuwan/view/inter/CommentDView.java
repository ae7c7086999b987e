/*
 * Callbacks for a comment list: filling or extending it, error and empty states, and a
 * success/failure pair for inserting a comment.
 */
package com.velsania.yuwan.view.inter;

import com.velsania.yuwan.base.IBaseView;
import com.velsania.yuwan.net.bean.CommentList;

public interface CommentDView extends IBaseView {

  void setAdapter(CommentList list);

  void loadMore(CommentList list);

  void showError(String msg);

  void showEmpty();

  void insertCommentSuccess();
  void insertCommentFailure(String msg);
}
