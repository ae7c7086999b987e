/*
 * Bottom sheet that invites the user to share a registration link. show builds a fresh Dialog each
 * time and binds the count and description views and both buttons through ButterKnife. It then
 * fills the texts from the GetCoinConfig passed to the constructor. Close only dismisses. Share
 * dismisses and then shares a link that carries the current user's id as the inviter.
 */
package com.velsania.yuwan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsania.yuwan.R;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.model.GetCoinConfig;
import com.velsania.yuwan.util.ShareUtil;
import com.velsania.yuwan.util.ViewUtil;

public class InviteFriendDialog {
    private Dialog dialog;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.description)
    TextView description;
    private Context context;
    private GetCoinConfig config;

    @OnClick(R.id.close_button)
    void clickClose() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @OnClick(R.id.share_button)
    void clickShare() {
        if (dialog != null) {
            dialog.dismiss();
        }
        ShareUtil.shareUrl(context, "http://share.example/app/register.html?inviterId=" + GlobalConfig.getUserBean().id,
                context.getString(R.string.share_app_text));
    }

    public InviteFriendDialog(Context context, GetCoinConfig config) {
        this.context = context;
        this.config = config;
    }

    public void show() {
        dialog = new Dialog(context, R.style.dialog_share);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        View view = ViewUtil.inflate(context, R.layout.dialog_invite_friend);
        // Binding has to come before the config block below, which writes to count and
        // description.
        ButterKnife.bind(this, view);
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // With a null config the sheet keeps the layout's own texts.
        if (config != null) {
            // Counts of 10 or more are shown bare and smaller ones get an "x" prefix: 12 shows
            // "12", 3 shows "x3".
            if (config.count >= 10) {
                count.setText("" + config.count);
            } else {
                count.setText("x" + config.count);
            }
            description.setText(context.getString(R.string.invite_description_format, config.count));
        }
    }
}
