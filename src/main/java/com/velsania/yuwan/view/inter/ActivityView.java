/*
 * Declares three result callback pairs, for activity, lottery and exchange requests. Each success
 * gets its bean and each failure gets a message string, so an implementor handles both outcomes of
 * every request.
 */
package com.velsania.yuwan.view.inter;

import com.velsania.yuwan.base.IBaseView;
import com.velsania.yuwan.net.bean.ActivityBean;
import com.velsania.yuwan.net.bean.ExchangeBean;
import com.velsania.yuwan.net.bean.LotteryBean;

public interface ActivityView extends IBaseView {

  void getActivitySuccess(ActivityBean bean);
  void getActivityFailure(String msg);

  void getLotterySuccess(LotteryBean bean);
  void getLotteryFailure(String msg);

  void getExchangeSuccess(ExchangeBean bean);
  void getExchangeFailure(String msg);
}
