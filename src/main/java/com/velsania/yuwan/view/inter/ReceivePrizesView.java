/*
 * Prize callbacks: two query results (PrizesDetail and QueryRewardReceive) share one failure
 * callback, and receiving a prize has its own success/failure pair.
 */
package com.velsania.yuwan.view.inter;

import com.velsania.yuwan.base.IBaseView;
import com.velsania.yuwan.net.bean.PrizesDetail;
import com.velsania.yuwan.net.bean.QueryRewardReceive;

public interface ReceivePrizesView extends IBaseView {

  void queryFailure(String msg);

  void querySuccess(PrizesDetail prizesDetail);

  void querySignSuccess(QueryRewardReceive queryRewardReceive);

  void receivePrizesSuccess();
  void receivePrizesFailure(String msg);

}
