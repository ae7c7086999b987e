/*
 * One success callback carrying an UnReadMsgCount, and one failure callback carrying a message
 * string.
 */
package com.velsania.yuwan.view.inter;

import com.velsania.yuwan.base.IBaseView;
import com.velsania.yuwan.net.bean.UnReadMsgCount;

public interface MsgClassifyView extends IBaseView {

  void getMsgCountSuccess(UnReadMsgCount count);

  void showFailure(String msg);
}
