/*
 * Edits the user's nickname. onActivityCreated fills the field from the "extra_nick" argument and
 * keeps that value as the original. saveNick checks the input and posts it, showing a progress
 * dialog that both callbacks dismiss. On success the profile is re-requested and the screen
 * closes.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.dialog.YuwanProgressDialog;
import com.velsania.yuwan.model.BaseModel;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.request.RequestCenter;

public class UserEditNickFragment extends BaseFragment {
    @BindView(R.id.nick)
    EditText nick;
    /**
     * Replaced on each save that reaches the server; the callbacks dismiss whichever dialog this
     * field holds when they run.
     */
    protected YuwanProgressDialog progressDialog;
    /**
     * Null when no "extra_nick" argument was passed; in that case any non-empty input counts as
     * changed.
     */
    private String originNick;

    @OnClick(R.id.save_button)
    void saveNick(){
        if (TextUtils.isEmpty(nick.getText().toString())) {
            toast(R.string.user_toast_nick_empty, true);
        } else if(TextUtils.equals(originNick, nick.getText().toString())) {
            toast(R.string.user_toast_nick_not_change, true);
        } else {
            new RequestBuilder<BaseModel>().method(1)
                    .url(YuwanApi.USER_UPDATE_NICK)
                    .param("nick", nick.getText().toString())
                    .type(new TypeToken<BaseModel>(){}.getType())
                    .listener(new Response.Listener<BaseModel>() {
                        @Override
                        public void onResponse(BaseModel response) {
                            // Responses that arrive after the fragment is detached do nothing.
                            if (isAdded()) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                boolean failed = true;
                                // Only code 0 counts as success; the profile is re-requested
                                // before this screen closes.
                                if (response != null && response.getCode() == 0) {
                                    failed = false;
                                    RequestCenter.requestProfile();
                                    toast(R.string.user_toast_update_nick_success, false);
                                    getActivity().onBackPressed();
                                }

                                if (failed) {
                                    toast(R.string.user_toast_update_nick_failed, true);
                                }
                            }


                        }
                    }).errorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network errors dismiss the dialog and show the same failure toast as a
                    // non-zero code.
                    if (isAdded()) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        toast(R.string.user_toast_update_nick_failed, true);
                    }
                }
            }).submit();
            // The dialog is created after the request is submitted; both callbacks null-check the
            // field before dismissing it.
            progressDialog = new YuwanProgressDialog(getContext(), R.style.CustomProgressDialog);
            progressDialog.setText(getString(R.string.submit_update_nick));
            progressDialog.show();
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_edit_nick;
    }

    @Override
    public void onActivityCreated(Bundle savedInstace) {
        super.onActivityCreated(savedInstace);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String name = bundle.getString("extra_nick");
            if(name != null) {
                originNick = name;
                nick.setText(name);
                // Puts the cursor after the last character, so typing continues the existing nick.
                nick.setSelection(name.length());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }
}
