/*
 * Shows a centered, wrap-content dialog announcing successful registration and the coin count from
 * the config, and finishes the host activity once the dialog goes away. The constructor only
 * stores the activity and config. show() builds the dialog, binds the count and title views
 * through ButterKnife, and must run before the click handlers have a dialog to dismiss. The OK
 * button, the close button, back, and an outside tap each end in activity.finish().
 */
package com.velsania.yuwan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsania.yuwan.R;
import com.velsania.yuwan.model.GetCoinConfig;
import com.velsania.yuwan.util.ViewUtil;

public class RegisterSuccessDialog {

    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.title)
    TextView title;

    @OnClick(R.id.ok_button)
    void clickOkButton() {
        // dialog stays null if show() was never called.
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.finish();
    }

    @OnClick(R.id.close_button)
    void clickCloseButton() {
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.finish();
    }

    private Activity activity;
    private Dialog dialog;
    private GetCoinConfig config;


    public RegisterSuccessDialog(Activity activity, GetCoinConfig config) {
        this.activity = activity;
        this.config = config;
    }

    public void show() {
        dialog = new Dialog(activity, R.style.dialog_share);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        View view = ViewUtil.inflate(activity, R.layout.dialog_register_success);
        // Binding has to happen before count and title are used below, because those views come
        // from this inflated layout.
        ButterKnife.bind(this, view);
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                activity.finish();
            }
        });

        // With a null config the layout's default texts remain. For example, count 50 shows "x50"
        // and passes 50 into the register_success_format string.
        if (config != null) {
            count.setText("x" + config.count);
            title.setText(activity.getString(R.string.register_success_format,
                    config.count));
        }

    }
}
