/*
 * Paged reward list callbacks: a first MyRewardBean result, appended pages, an empty state and a
 * failure message.
 */
package com.velsania.yuwan.view.inter;

import com.velsania.yuwan.base.IBaseView;
import com.velsania.yuwan.net.bean.MyRewardBean;

public interface SignRewardView extends IBaseView {

  void querySuccess(MyRewardBean myRewardBean);

  void loadMore(MyRewardBean myRewardBean);

  void showEmpty();

  void queryFailure(String msg);
}
