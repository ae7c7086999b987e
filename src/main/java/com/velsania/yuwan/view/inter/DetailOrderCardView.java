/*
 * One success/failure callback pair delivering an OrderDetail or a message string.
 */
package com.velsania.yuwan.view.inter;

import com.velsania.yuwan.base.IBaseView;
import com.velsania.yuwan.net.bean.OrderDetail;

public interface DetailOrderCardView extends IBaseView {

  void getOrderDetailSuccess(OrderDetail orderDetail);
  void getOrderDetailFailure(String msg);
}
