/*
 * Shows a bottom sheet of payment options, reports the chosen one to a PayMethodListener as a
 * fixed code string, and then closes. Construct it with a context, an amount and the listener,
 * then call show; the click handlers are wired only when show binds the layout.
 */
package com.velsania.yuwan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsania.yuwan.R;
import com.velsania.yuwan.util.ViewUtil;

public class ChoosePayMethodDialog {
    private Context context;
    private Dialog dialog;
    private PayMethodListener listener;

    private int moneyCount;

    @OnClick(R.id.close_button)
    void clickCloseButton() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @OnClick(R.id.alipay)
    void clickAlipay() {
        // The listener runs before dismiss, and with a null listener the click only closes the
        // dialog.
        if (listener != null) {
            listener.onMethodChosen("ZHI_FU_BAO");
        }

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @OnClick(R.id.wechatpay)
    void clickWechatpay() {
        if (listener != null) {
            // These two strings are the only values onMethodChosen receives from this dialog;
            // closing sends nothing.
            listener.onMethodChosen("WEI_XIN");
        }

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public ChoosePayMethodDialog(Context context, int moneyCount, PayMethodListener listener) {
        this.context = context;
        this.moneyCount = moneyCount;
        this.listener = listener;
    }

    public void show() {
        dialog = new Dialog(context, R.style.dialog_share);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        View view = ViewUtil.inflate(context, R.layout.dialog_choose_pay_platform);
        ButterKnife.bind(this, view);
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.show();
    }

    /**
     * Callback supplied by the opener; type is one of the two codes sent by the option handlers.
     */
    public interface PayMethodListener {
        void onMethodChosen(String type);
    }
}
