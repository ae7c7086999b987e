/*
 * Order detail callbacks: loading an OrderDetail, deleting the order and confirming receipt, each
 * with a failure variant that takes a message string.
 */
package com.velsania.yuwan.view.inter;

import com.velsania.yuwan.base.IBaseView;
import com.velsania.yuwan.net.bean.OrderDetail;

public interface DetailOrderView extends IBaseView {

  void getOrderDetailSuccess(OrderDetail orderDetail);
  void getOrderDetailFailure(String msg);

  void deleteOrderSuccess();
  void deleteOrderFailure(String msg);

  void confirmReceiveSuccess();
  void confirmReceiveFailure(String msg);
}
