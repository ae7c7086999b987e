/*
 * List callbacks for ProductOrderList pages: a first fill, appending more, an empty state and a
 * failure message.
 */
package com.velsania.yuwan.view.inter;

import com.velsania.yuwan.base.IBaseView;
import com.velsania.yuwan.net.bean.ProductOrderList;

public interface ExchangeRecordView extends IBaseView {

  void setAdapter(ProductOrderList list);

  void loadMore(ProductOrderList list);

  void showEmpty();

  void loadFailure(String msg);
}
