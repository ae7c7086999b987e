/*
 * Shows an image captcha for a phone number and exchanges the typed answer for an SMS code. The
 * telephone given to setTelephone feeds both requests: getImgVerify posts it to "getImg" and
 * renders the Base64 image it gets back, and getCodeImgVerify posts it with the typed code to
 * "generateVerifyCode". A successful submit dismisses the dialog and posts GetCodeSuccessEvent on
 * the default EventBus. A rejected submit shows the server's sub-message and loads a fresh image.
 * Call setTelephone before show, because each request reads the field at the moment it is built.
 */
package com.velsania.yuwan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.YuwanApplication;
import com.velsania.yuwan.event.GetCodeSuccessEvent;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.NetWork;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.net.bean.GraphicVerify;
import com.velsania.yuwan.util.LogUtil;
import com.velsania.yuwan.util.ScreenUtil;
import com.velsania.yuwan.util.StringUtils;
import com.velsania.yuwan.util.ToastUtil;
import com.velsania.yuwan.util.ViewUtil;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Centered dialog whose views are found in onCreate, so they stay null until the first show; the
 * null checks inside the network callbacks depend on that.
 */
public class GraphicVerifyDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView mBtnClose;
    private EditText mEditText;
    private ImageView mImgVerify;
    private TextView mBtnGetVerify;
    private TextView mBtnAgain;
    /**
     * A new instance is created on every submit, and the callbacks dismiss whichever instance this
     * field holds when the response arrives.
     */
    protected YuwanProgressDialog progressDialog;
    private String telephone;
    /**
     * Uses the bottom_pop style; the second constructor lets a caller pass a different theme.
     */
    public GraphicVerifyDialog(@NonNull Context context) {
        super(context, R.style.bottom_pop);
        this.mContext = context;
    }

    public GraphicVerifyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = ViewUtil.inflate(mContext, R.layout.dialog_graphic);
        setContentView(view);


        mBtnClose = (ImageView) view.findViewById(R.id.mBtnClose);

        mEditText = (EditText) view.findViewById(R.id.mEditText);
        mImgVerify = (ImageView) view.findViewById(R.id.mImgVerify);
        mBtnGetVerify = (TextView) view.findViewById(R.id.mBtnGetVerify);
        mBtnAgain = (TextView) view.findViewById(R.id.mBtnAgain);
        mBtnClose.setOnClickListener(this);
        mBtnGetVerify.setOnClickListener(this);
        mBtnAgain.setOnClickListener(this);
        mImgVerify.setOnClickListener(this);
        ScreenUtil.setDialogLayout(getWindow(), getContext(), Gravity.CENTER, 0.84, 0.33, 0, 0);
        // First image load. On the first show this runs inside super.show(), and show() then
        // requests another image right after it.
        getImgVerify();

    }

    @Override
    public void onClick(View v) {
        // Tapping the image and tapping the retry button both reload the captcha; only the
        // get-code button submits.
        switch (v.getId()) {
            case R.id.mBtnGetVerify:
                getCodeImgVerify();
                break;
            case R.id.mBtnClose:
                dismiss();
                break;
            case R.id.mBtnAgain:
            case R.id.mImgVerify:
                getImgVerify();
                break;
        }
    }
    public void setTelephone(String telephone){
        this.telephone = telephone;
    }

    /**
     * Every show clears the typed answer and asks for a new image, so a reopened dialog starts
     * with an empty field and a new image.
     */
    @Override
    public void show() {
        super.show();
        getImgVerify();
        if (mEditText != null) {
            mEditText.setText("");
        }
    }

    /**
     * Runs asynchronously and updates the image view from the callback. Network failures are
     * ignored, which leaves the previous image in place.
     */
    private void getImgVerify() {
        Map<String, String> busParams = new HashMap<>();
        busParams.put("telephone", telephone);
        Callback<String> responseCallback = new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                LogUtil.e(String.valueOf(response.body()));
                if (ResponseUtils.getInstance().isSuccess(response)) {
                    BaseResponse<GraphicVerify> baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<GraphicVerify>>() {
                    }.getType());
                    // Proceeds only when the body parses into a successful bean and the image view
                    // exists.
                    if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, true) && mImgVerify != null) {
                        // Decodes the Base64 string to a Bitmap and re-encodes it as JPEG at
                        // quality 100 into a byte array. Glide then loads those bytes using the
                        // application context, not this dialog's context.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        str2Bitmap(baseResponse.getData().getImg())
                                .compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        byte[] bytes = baos.toByteArray();
                        Glide.with(YuwanApplication.get()).load(bytes).into(mImgVerify);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        };
        NetWork.getInstance().post("getImg", busParams, responseCallback);
    }

    private void getCodeImgVerify() {
        // Input that StringUtils.isGraphicVerifyCode rejects gets a toast and no request, so no
        // progress dialog is opened.
        if (!StringUtils.isGraphicVerifyCode(mEditText.getText().toString().trim())) {
            ToastUtil.showShort("请输入正确格式的图形验证码");
            return;
        }
        // The progress dialog opened here is closed on both the response path and the failure
        // path.
        progressDialog = new YuwanProgressDialog(getContext(), R.style.CustomProgressDialog);
        progressDialog.setText(getContext().getString(R.string.submit_verify));
        progressDialog.show();
        Map<String, String> busParams = new HashMap<>();
        busParams.put("telephone", telephone);
        busParams.put("cerificationCode", mEditText.getText().toString());
        Callback<String> responseCallback = new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                LogUtil.e(String.valueOf(response.body()));
                if (mEditText != null) {
                    // Closed before the result is checked, so every parsed outcome below leaves
                    // the progress dialog dismissed.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    if (ResponseUtils.getInstance().isSuccess(response)) {
                        BaseResponse<Object> baseResponse = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<
                                BaseResponse<Object>>() {
                        }.getType());
                        // On success the dialog closes if it is still showing and then posts
                        // GetCodeSuccessEvent. On failure it shows the server's sub-message and
                        // fetches a new image, so the user retries against a fresh captcha.
                        if (ResponseUtils.getInstance().isBeanSuccess(baseResponse, false)) {
                            ToastUtil.showShort("获取短信验证码成功!");
                            if(isShowing()) {
                                dismiss();
                            }
                            EventBus.getDefault().post(new GetCodeSuccessEvent());
                        } else {
                            ToastUtil.showShort(baseResponse.getSubMessage());
                            getImgVerify();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

            }
        };
        NetWork.getInstance().post("generateVerifyCode", busParams, responseCallback);
    }
    /**
     * Base64 flag 0 is Base64.DEFAULT. Returns null when decoding throws or when BitmapFactory
     * cannot decode the bytes; exceptions are only printed.
     */
    public Bitmap str2Bitmap(String bitmapStr) {

        Bitmap bitmap = null;
        try {
            byte[] bitmapByte = Base64.decode(bitmapStr, 0);
            bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
