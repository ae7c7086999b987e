/*
 * Shows a full-width upgrade prompt built from an UpgradeInfoBean. Its title differs for forced
 * and optional upgrades, and its description is the changelog. show() creates a non-cancelable
 * dialog, binds the views, then fills them through bindInitData. isForceUpgrade decides both the
 * title wording and what the close button does. The update button dismisses the dialog and hands
 * the bean's url to an activity that can view it.
 */
package com.velsania.yuwan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.upgrade.UpgradeInfoBean;
import com.velsania.yuwan.util.UpdateUtil;
import com.velsania.yuwan.util.ViewUtil;

public class UpgradeDialog {

    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.title)
    TextView title;

    @OnClick(R.id.close_button)
    void clickCloseButton() {
        // In a forced upgrade, closing the dialog terminates the process instead of letting the
        // user continue on the current version.
        if (isForceUpgrade()) {
            System.exit(0);
        } else if (dialog != null) {
            dialog.dismiss();
        }
    }

    @OnClick(R.id.update_button)
    void clickUpdateButton() {
        if (dialog != null) {
            dialog.dismiss();
        }

        // ACTION_VIEW with the BROWSABLE category lets a browser-capable app open the link.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.setData(Uri.parse(upgradeInfoBean.url));
        context.startActivity(intent);
    }

    private Context context;
    private Dialog dialog;
    private UpgradeInfoBean upgradeInfoBean;


    public UpgradeDialog(Context context, UpgradeInfoBean upgradeInfoBean) {
        this.context = context;
        this.upgradeInfoBean = upgradeInfoBean;
    }

    public void show() {
        dialog = new Dialog(context, R.style.dialog_share);
        // Neither back nor outside taps dismiss the dialog, so its buttons are the way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        View view = ViewUtil.inflate(context, R.layout.dialog_update);
        ButterKnife.bind(this, view);
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        bindInitData();
    }

    private boolean isForceUpgrade() {
        // True only when force_version is non-empty and UpdateUtil.isVersionAbove(force_version,
        // current version) returns true. A null bean or a blank force_version counts as optional.
        return upgradeInfoBean != null && !TextUtils.isEmpty(upgradeInfoBean.force_version) &&
                UpdateUtil.isVersionAbove(upgradeInfoBean.force_version, UpdateUtil.getCurrentVersion(context));
    }

    private void bindInitData() {
        if (upgradeInfoBean != null) {
            if (isForceUpgrade()) {
                title.setText(Html.fromHtml(context.getString(R.string.force_upgrade_title,
                        upgradeInfoBean.version)));
            } else {
                title.setText(Html.fromHtml(context.getString(R.string.normal_upgrade_title,
                        upgradeInfoBean.user_percent, upgradeInfoBean.version)));
            }

            description.setText(upgradeInfoBean.changelog);
        }
    }
}
