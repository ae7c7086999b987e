/*
 * Lets the user pick a new avatar image, preview it, upload it and then set it on the account.
 * Tapping the change button opens the system gallery under request code 1; before KitKat the
 * system cropper runs as well. onActivityResult reads the chosen image through the content
 * resolver, crops it with AvatarUtils, shows it, and saves it to a file in the app's files
 * directory named by the current time. uploadNewAvatar sends that file as a multipart request; on
 * success updateAvatar posts the key the server returns, refreshes the profile and leaves the
 * screen. tempAvatarUri must be set in onActivityCreated before the picker opens, because the
 * pre-KitKat path writes its crop there and reads it back.
 */
package com.velsania.yuwan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.internal.http.multipart.FilePart;
import com.android.internal.http.multipart.Part;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.YuwanApplication;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ContentModel;
import com.velsania.yuwan.request.MultipartRequest;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.request.RequestCenter;
import com.velsania.yuwan.util.AvatarUtils;
import com.velsania.yuwan.util.BitmapUtil;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.PathUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

public class UserEditAvatarFragment extends BaseFragment{
    @BindView(R.id.avatar)
    ImageView avatarView;
    /**
     * Path of the last cropped avatar saved by onActivityResult; uploadNewAvatar reads it as the
     * file to send.
     */
    private String localPath;
    private String tempAvatarUri;

    @OnClick(R.id.change_avatar)
    void saveAvatar(){
        // Any exception from parsing the URI or starting the picker is printed and swallowed, so
        // the click then has no visible effect.
        try {
            Intent intent = buildOpenImageIntent(Uri.parse(tempAvatarUri));
            // onActivityResult does not check request code 1; it handles any OK result that
            // carries a data URI.
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.cancel)
    void cancelChange(){
        getActivity().onBackPressed();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_edit_avatar;
    }

    @Override
    public void onActivityCreated(Bundle savedInstace) {
        super.onActivityCreated(savedInstace);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // This key matches the one UserEditFragment puts when it opens this screen; an absent
            // or empty value leaves the layout's default image in place.
            String avatar = bundle.getString("extra_avatar");
            if (!TextUtils.isEmpty(avatar)) {
                GlideUtil.loadAvatar(getContext(), avatar, avatarView);
            }
        }

        // Built each time the activity is created, so it is set before the change button can open
        // the picker.
        tempAvatarUri = "file://" + PathUtil.getExternalFolderFile().getPath() + "/temp_avatar.jpg";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a data URI, is ignored and the current avatar
        // stays.
        if (resultCode == Activity.RESULT_OK && null != data && data.getData() != null) {
            Bitmap bitmap = null;
            Uri uri = null;
            File imagefile = null;
            try {
                // From KitKat on, the picker returns the image's URI directly and no crop step has
                // run.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    uri = data.getData();
                    if (uri != null) {
                        imagefile = new File(new URI("file://" + uri.getPath()));
                    }
                } else {
                    if (!TextUtils.isEmpty(tempAvatarUri)) {
                        uri = Uri.parse(tempAvatarUri);
                        imagefile = new File(new URI(uri.toString()));
                        if (!imagefile.exists()) {
                            uri = data.getData();
                            if (getActivity() != null && uri != null && "content".equals(uri.getScheme())) {
                                imagefile = new File(AvatarUtils.cutImage(AvatarUtils.getFilePathFromContentUri(uri,
                                        getActivity().getContentResolver())));
                            }
                        }

                    }
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            // uri is whichever source the branch above chose: the picked URI, the temp file URI or
            // the content URI fallback. ContentResolver.openInputStream accepts both file and
            // content schemes.
            if (uri != null) {
                try {
                    if (getActivity() != null && getActivity().getContentResolver() != null) {
                        InputStream in = getActivity().getContentResolver().openInputStream(uri);
                        // The finally block closes the stream even when decoding throws; a failure
                        // here leaves bitmap null, and nothing below runs.
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            if (in != null) {
                                in.close();
                            }
                        }
                        // Every picked image goes through AvatarUtils.cutImage before preview and
                        // upload.
                        bitmap = AvatarUtils.cutImage(bitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Deletes the pre-KitKat crop output once it has been decoded, so the next pick
                // does not find a stale file and skip the fallback.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && imagefile != null && imagefile.exists()) {
                    imagefile.delete();
                }

                if (bitmap != null) {
                    avatarView.setImageBitmap(bitmap);
                    // Because the name is the current time in milliseconds, each successful pick
                    // writes a new file instead of overwriting the previous one.
                    File file = new File(getContext().getFilesDir(), ""+System.currentTimeMillis());
                    BitmapUtil.saveBitmap(bitmap, file);
                    localPath = file.getPath();
                    if (!TextUtils.isEmpty(localPath)) {
                        // The upload starts only after the bitmap has been shown and saved, since
                        // uploadNewAvatar reads the file at localPath.
                        uploadNewAvatar();
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 打开系统图库选择图片，旧系统上同时调用系统裁剪
     */
    private Intent buildOpenImageIntent(Uri uri) {
        // Only the pre-KitKat branch asks for cropping; from KitKat on the gallery returns the raw
        // image, and cropping is left to AvatarUtils.cutImage in onActivityResult.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 打开系统图库的action
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            return intent;
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // 设置为true,才能裁剪图片
            intent.putExtra("crop", "true");
            // 裁剪框比例
            intent.putExtra("aspectX", 1);
            // A 1:1 ratio keeps the crop square.
            intent.putExtra("aspectY", 1);
            // 需要返回图片数据才设为true
            intent.putExtra("return-data", false);

            // With return-data false, the cropped image is written to this URI instead of being
            // returned in the result intent, which is why onActivityResult reads tempAvatarUri on
            // this branch.
            intent.putExtra("output", uri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", false);
            return intent;
        }
    }


    private void uploadNewAvatar() {
        try {
            // "file" is the part name the upload endpoint receives. Failures while building or
            // queueing the request are printed and swallowed without a toast.
            FilePart fp = new FilePart("file", new File(localPath));
            Part[] parts = {fp};
            MultipartRequest request = new MultipartRequest(YuwanApi.IMAGE_UPLOAD, parts,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Responses that arrive after the fragment is detached are dropped, so
                            // no toast or follow-up request is made.
                            if (!isAdded()) {
                                return;
                            }
                            boolean fail = true;
                            if (!TextUtils.isEmpty(response)) {
                                Gson gson = new Gson();
                                ContentModel<String> modelEntity = gson.fromJson(response, new TypeToken<ContentModel<String>>() {}.getType());
                                // Success needs code 0 and a non-empty data string, and that
                                // string is the key passed to updateAvatar. Any other body,
                                // including an empty one, shows the upload-failed toast.
                                if (modelEntity != null && modelEntity.getCode() == 0 && !TextUtils.isEmpty(modelEntity.getData())) {
                                    updateAvatar(modelEntity.getData());
                                    fail = false;
                                }
                            }

                            if (fail) {
                                toast(R.string.toast_upload_failed, true);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (isAdded()) {
                                toast(R.string.toast_upload_failed, true);
                            }
                        }

                    }
            );
            YuwanApplication.get().getRequestQueue().add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void updateAvatar(String newAvatarKey) {
        // Sends the uploaded image's key as the "avatar" parameter, using the same method(1) value
        // as the nickname update.
        new RequestBuilder<ContentModel<Boolean>>().method(1).param("avatar", newAvatarKey)
                .url(YuwanApi.USER_UPDATE_AVATAR).type(new TypeToken<ContentModel<Boolean>>(){}.getType())
                .listener(new Response.Listener<ContentModel<Boolean>>() {
                    @Override
                    public void onResponse(ContentModel<Boolean> response) {
                        if (isAdded()) {
                            boolean fail = true;
                            // Only code 0 with data true counts as success; the profile is then
                            // re-requested before this screen closes.
                            if (response != null && response.getCode() == 0 && response.getData()) {
                                toast(R.string.toast_update_success, false);
                                RequestCenter.requestProfile();
                                getActivity().onBackPressed();
                                fail = false;
                            }
                            if (fail) {
                                toast(R.string.toast_update_failed, true);
                            }
                        }
                    }
                }).errorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isAdded()) {
                    toast(R.string.toast_update_failed, true);
                }

            }
        }).submit();
    }
}
