/*
 * Paged MsgList callbacks: a list fill and appends, completion of refresh and load-more, a no-more
 * state, plus error and empty states.
 */
package com.velsania.yuwan.view.inter;

import com.velsania.yuwan.base.IBaseView;
import com.velsania.yuwan.net.bean.MsgList;

public interface SysMsgView extends IBaseView {
  void onRefreshComplete();

  void loadMore(MsgList list);

  void loadMoreComplete();
  void showNoMore();

  void setAdapter(MsgList list);

  void showError(String msg);
  void showEmpty();
}
