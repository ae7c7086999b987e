/*
 * The same paged MsgList callback set as the system message view, declared separately for text
 * messages.
 */
package com.velsania.yuwan.view.inter;

import com.velsania.yuwan.base.IBaseView;
import com.velsania.yuwan.net.bean.MsgList;

public interface TextMsgView extends IBaseView {
  void onRefreshComplete();

  void loadMore(MsgList msgList);

  void loadMoreComplete();
  void showNoMore();

  void setAdapter(MsgList list);

  void showError(String msg);
  void showEmpty();
}
