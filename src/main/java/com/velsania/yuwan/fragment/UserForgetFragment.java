/*
 * Resets a forgotten password in three steps: the user enters a phone number, gets an SMS code
 * through a graphic verification dialog, then submits the code with a new password. A tap on
 * get_code only validates the phone and opens that dialog. The 60-second countdown on the
 * countdown label starts later, when a GetCodeSuccessEvent reaches this fragment over EventBus,
 * which is registered in onCreate and unregistered in onDestroy. The confirm tap runs
 * checkInfoValid, posts the three fields and shows a progress dialog that either response callback
 * dismisses. On result code 0 the fragment shows a success toast and backs out of the screen.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.dialog.GraphicVerifyDialog;
import com.velsania.yuwan.dialog.YuwanProgressDialog;
import com.velsania.yuwan.event.GetCodeSuccessEvent;
import com.velsania.yuwan.model.AuthModel;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.util.LogUtil;
import com.velsania.yuwan.util.StringUtils;
import com.velsania.yuwan.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 忘记密码
 */

public class UserForgetFragment extends BaseFragment {

    @BindView(R.id.phone)
    EditText phone;

    @BindView(R.id.authcode)
    EditText authcode;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.countdown)
    TextView countDown;

    /**
     * Replaced on each confirm; the response callbacks dismiss whichever instance is current,
     * checking for null first.
     */
    protected YuwanProgressDialog progressDialog;

    /**
     * Shared by getCode and onDestroy, so a new countdown can cancel the previous one and
     * destruction can stop ticks that would write to a gone view.
     */
    private CountDownTimer timer;

    /**
     * Created in onCreateView, so it is null before the view exists, and a get_code tap then does
     * nothing.
     */
    private GraphicVerifyDialog graphicVerifyDialog;

    @OnClick(R.id.get_code)
    void getVerifyCode(){
        // The phone must be non-empty and pass StringUtils.isMobileNO; otherwise only the
        // invalid-phone toast appears.
        if (!TextUtils.isEmpty(phone.getText().toString()) && StringUtils.isMobileNO(phone.getText().toString())) {
            // Skipped while the dialog is already open, so repeated taps do not reopen it or reset
            // its phone number.
            if (graphicVerifyDialog != null && !graphicVerifyDialog.isShowing()) {
                graphicVerifyDialog.setTelephone(phone.getText().toString());
                graphicVerifyDialog.show();
            }
        } else {
            ToastUtil.showShort(getResources().getString(R.string.user_toast_phone_invalid));
        }
    }

    @OnClick(R.id.confirm)
    @Optional
    void confirm() {
        // Validation stops at the first bad field, so a tap shows at most one toast and sends
        // nothing on failure.
        if (checkInfoValid()) {

            new RequestBuilder<AuthModel>()
                    .method(Request.Method.POST)
                    .url(YuwanApi.USER_FORGET_PASSWORD)
                    .type(new TypeToken<AuthModel>() {
                    }.getType())
                    .param("telephone", phone.getText().toString())
                    .param("verifyCode", authcode.getText().toString())
                    .param("password", password.getText().toString())
                    .listener(new Response.Listener<AuthModel>() {
                        @Override
                        public void onResponse(AuthModel response) {
                            // The reply can arrive after the fragment is detached; without this
                            // guard getActivity and resource lookups would fail.
                            if (isAdded()) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                LogUtil.e(String.valueOf(response));
                                if (response != null) {
                                    // Only code 0 counts as success; a null body or any other code
                                    // gets the same failure toast.
                                    if (response.getCode() == 0) {
                                        toast(R.string.user_toast_forget_success, false);
                                        // Leaves the screen the same way the back key would.
                                        getActivity().onBackPressed();
                                    } else {
                                        toast(R.string.user_toast_forget_failed, true);
                                    }
                                } else {
                                    toast(R.string.user_toast_forget_failed, true);
                                }
                            }
                        }
                    })
                    .errorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (isAdded()) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                toast(R.string.user_toast_forget_failed, true);
                            }
                        }
                    })
                    .submit();

            // The dialog is built after submit; the listeners tolerate a null or older dialog.
            progressDialog = new YuwanProgressDialog(getContext(), R.style.CustomProgressDialog);
            progressDialog.setText(getString(R.string.submit_forget));
            progressDialog.show();
        }
    }

    /**
     * Checks run in the order phone, code, password. Code and password are only tested for being
     * non-empty, so any length passes. Example: a valid phone with an empty code shows the
     * no-authcode toast and returns false without looking at the password.
     */
    protected boolean checkInfoValid() {

        if (TextUtils.isEmpty(phone.getText().toString()) || !StringUtils.isMobileNO(phone.getText().toString())) {
            ToastUtil.showShort(getResources().getString(R.string.user_toast_phone_invalid));
            return false;
        }

        if (authcode.getText().length() == 0) {
            toast(R.string.user_toast_no_authcode, true);
            return false;
        }

        if (password.getText().length() == 0) {
            toast(R.string.user_toast_no_password, true);
            return false;
        }

        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Needs a Context, so it is made once the view is being created.
        graphicVerifyDialog = new GraphicVerifyDialog(getContext());
        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_forget;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        // Pairs with the register call in onCreate so the bus keeps no reference to this fragment
        // after destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no threadMode given, EventBus delivers on the posting thread; the method name does not
     * change that.
     */
    @Subscribe
    public void onEventMainThread(GetCodeSuccessEvent event) {
        getCode();
    }

    private void getCode() {
        // Skipped when the event arrives while the fragment is not attached.
        if (isAdded()) {
            // The label stays disabled during the countdown so the user cannot request another
            // code early.
            countDown.setEnabled(false);
            countDown.setText(getString(R.string.user_countdown, 60));
            if (timer != null) {
                timer.cancel();
            }
            // Runs 60 seconds with a tick every second.
            timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds left, truncated: at 59,400 ms remaining the label reads
                    // 59.
                    countDown.setText(getString(R.string.user_countdown, (int) (millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    // Re-enables the label and restores the get-code text once the count ends.
                    countDown.setEnabled(true);
                    countDown.setText(R.string.user_get_authcode);
                }
            };
            timer.start();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists, so events are received for as long as the fragment
        // lives.
        EventBus.getDefault().register(this);
    }
}
