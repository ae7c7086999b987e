/*
 * Three success/failure callback pairs, for collect state, collect toggling and product detail;
 * each failure receives a message string.
 */
package com.velsania.yuwan.view.inter;

import com.velsania.yuwan.base.IBaseView;
import com.velsania.yuwan.net.bean.ProductDetail;

public interface DetailGoodView extends IBaseView {

  void getCollectSuccess(boolean collected);
  void getCollectFailure(String msg);

  void collectSuccess(boolean isCollect);
  void collectFailure(String msg);

  void getGoodDetailSuccess(ProductDetail productDetail);
  void getGoodDetailFailure(String msg);
}
