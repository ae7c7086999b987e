/*
 * Builds and shows a bottom-anchored payment confirmation that compares an amount to the user's
 * balance and notifies a listener. It holds a Dialog rather than being one: show creates a new
 * Dialog each time, binds the annotated views with ButterKnife and then fills the texts. The
 * balance comes from GlobalConfig's finance bean, read again on the buy click, and counts as 0
 * when that bean is absent.
 */
package com.velsania.yuwan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.UserFinanceBean;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.util.ViewUtil;

public class ConfirmPayDialog {
  private Context context;
  private int payTotal;
  private String title;
  private Dialog dialog;
  private ConfirmPayListener listener;

  /**
   * These bound fields stay null until show has called ButterKnife.bind.
   */
  @BindView(R.id.title) TextView titleView;
  @BindView(R.id.amount) TextView amount;
  @BindView(R.id.coin_left) TextView balanceView;
  @BindView(R.id.buy_button) TextView buyButton;

  @OnClick(R.id.close_button)
  void clickClose() {
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  @OnClick(R.id.buy_button)
  void clickPay() {
    int balance = 0;
    UserFinanceBean b = GlobalConfig.getUserFinanceBean();
    if (b != null) {
      // intValue drops any fraction, e.g. 99.9 becomes 99.
      balance = b.balance.intValue();
    }
    // E.g. balance 80 with total 100 skips the listener, while 100 with 100 calls it; in both
    // cases the dialog then closes.
    if (balance >= payTotal) {
      if (listener != null) {
        listener.onPayConfirmed();
      }
    }

    if (dialog != null) {
      dialog.dismiss();
    }
  }

  /**
   * 支付金额确认对话框
   * @param context 上下文
   * @param total 支付金额
   * @param title 标题
   * @param listener 确认回调
   */
  public ConfirmPayDialog(Context context, int total, String title, ConfirmPayListener listener) {
    this.context = context;
    this.payTotal = total;
    this.title = title;
    this.listener = listener;
  }

  public void show() {
    dialog = new Dialog(context, R.style.dialog_share);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setCancelable(true);
    Window w = dialog.getWindow();
    w.setGravity(Gravity.BOTTOM);

    View mainView = ViewUtil.inflate(context, R.layout.dialog_pay_confirm);

    ButterKnife.bind(this, mainView);

    w.setContentView(mainView);
    w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    dialog.show();

    // Runs after bind because it writes to the bound views.
    bindInitData();
  }

  private void bindInitData() {
    titleView.setText(title);
    amount.setText(String.valueOf(payTotal));

    int balance = 0;
    UserFinanceBean b = GlobalConfig.getUserFinanceBean();
    if (b != null) {
      balance = b.balance.intValue();
    }
    if (balance < payTotal) {
      // This format goes through Html.fromHtml, so its string resource may carry markup.
      balanceView.setText(Html.fromHtml(context.getString(R.string.balance_format_not_enough, balance)));
      buyButton.setText(R.string.balance_not_enough);
    }else {
      balanceView.setText(context.getString(R.string.balance_format, balance));
      buyButton.setText(R.string.confirm_pay);
    }
  }

  public interface ConfirmPayListener {
    void onPayConfirmed();
  }
}
