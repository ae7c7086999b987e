/*
 * Store callbacks in two steps: the product type result, then product detail pages through
 * getProductDetailSuccess and loadMore, with an empty state and failure message strings.
 */
package com.velsania.yuwan.view.inter;

import com.velsania.yuwan.base.IBaseView;
import com.velsania.yuwan.net.bean.PTDetail;
import com.velsania.yuwan.net.bean.ProductType;

public interface ExchangeStoreView extends IBaseView {

  void getProductTypeSuccess(ProductType productType);
  void getProductTypeFailure(String msg);

  void getProductDetailSuccess(PTDetail ptDetail);
  void getProductDetailFailure(String msg);

  void loadMore(PTDetail ptDetail);

  void showEmpty();
}
