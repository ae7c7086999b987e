/*
 * Two success/failure callback pairs: one reads a ShareStatus, and one reports a share action with
 * no payload.
 */
package com.velsania.yuwan.view.inter;

import com.velsania.yuwan.base.IBaseView;
import com.velsania.yuwan.net.bean.ShareStatus;

public interface Detail1View extends IBaseView {

  void getShareSuccess(ShareStatus status);
  void getShareFailure(String msg);

  void shareSuccess();
  void shareFailure(String msg);
}
