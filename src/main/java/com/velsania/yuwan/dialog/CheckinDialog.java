/*
 * Shows a centered check-in dialog filled from a GetCoinConfig. When its check-in button is
 * tapped, it closes the dialog and sends a GET sign-in request, then reports the result in a
 * toast. Construct it with a context and a config, then call show, which inflates and binds the
 * layout before filling the labels. The click handlers use the dialog field that show sets. A
 * successful sign-in also asks RequestCenter to reload the user's finance data.
 */
package com.velsania.yuwan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ContentModel;
import com.velsania.yuwan.model.GetCoinConfig;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.request.RequestCenter;
import com.velsania.yuwan.util.TimeUtil;
import com.velsania.yuwan.util.ViewUtil;

public class CheckinDialog {
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.rule)
    TextView rule;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.count)
    TextView count;

    private Context context;
    private Dialog dialog;
    private GetCoinConfig config;

    @OnClick(R.id.checkin_button)
    void clickCheckin() {
        if (dialog != null) {
            dialog.dismiss();
        }

        RequestBuilder<ContentModel<Boolean>> builder = new RequestBuilder<>();
        builder.method(Request.Method.GET).url(YuwanApi.USER_SIGN).type(new TypeToken<ContentModel<Boolean>>() {}.getType())
            .listener(new Response.Listener<ContentModel<Boolean>>() {
                @Override
                public void onResponse(ContentModel<Boolean> response) {
                    // Success needs all four checks: a response, code 0, non-null data, and data
                    // equal to true. Anything else, including code 0 with false, shows the failure
                    // toast.
                    if (response != null && response.getCode() == 0 && response.getData() != null && response.getData()) {
                        Toast toast = new Toast(context);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        // The success toast uses its own layout, whose count label shows the
                        // configured reward; a count of 5 gives +5.
                        View toastView = ViewUtil.inflate(context, R.layout.dialog_checkin_success);
                        TextView toastCoinCount = (TextView)toastView.findViewById(R.id.count);
                        toastCoinCount.setText("+" + config.count);
                        toast.setView(toastView);
                        toast.show();
                        RequestCenter.requestUserFinanceBean();
                    } else {
                        Toast.makeText(context, R.string.user_toast_sign_failed, Toast.LENGTH_LONG).show();
                    }
                }
            }).errorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or parse failure shows the same message as a refused sign-in.
                    Toast.makeText(context, R.string.user_toast_sign_failed, Toast.LENGTH_LONG).show();
                }
            }).submit();
    }

    @OnClick(R.id.close_button)
    void clickClose() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Only stores its arguments; nothing is inflated until show.
     */
    public CheckinDialog(Context context, GetCoinConfig config) {
        this.context = context;
        this.config = config;
    }

    public void show() {
        dialog = new Dialog(context, R.style.dialog_share);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        View view = ViewUtil.inflate(context, R.layout.dialog_checkin);
        // Binding must come before initData, which writes to the bound TextViews; those fields
        // stay null until this call.
        ButterKnife.bind(this, view);
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        initData();
    }

    private void initData() {
        // With a null config, every label keeps its layout text.
        if (config != null) {
            // The period is the start and end times, each formatted by TimeUtil and joined with a
            // dash.
            time.setText(TimeUtil.getCheckinDate(config.startTime) + "-" + TimeUtil.getCheckinDate(config.endTime));
            count.setText("x" + config.count);
            // rule and description are replaced only when non-empty, so an empty or null value
            // leaves the layout's text in place.
            if (!TextUtils.isEmpty(config.rule)) {
                rule.setText(config.rule);
            }
            if (!TextUtils.isEmpty(config.description)) {
                description.setText(config.description);
            }
        }
    }
}
