package com.velsania.yuwan.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.velsania.yuwan.config.GlobalConfig;

import java.io.File;

/**
 * Prepares a picked picture as an avatar: the centred square of the image, at most
 * AVATAR_SIZE pixels wide.
 */
public class AvatarUtils {
    private static final int AVATAR_SIZE = 640;

    /**
     * The file path behind a media content URI, or null when the provider does not give one.
     */
    public static String getFilePathFromContentUri(Uri uri, ContentResolver contentResolver) {
        String path = null;
        String[] columns = {MediaStore.Images.Media.DATA};
        Cursor cursor = contentResolver.query(uri, columns, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Cuts the image at path and writes the result to a new file in the app cache, whose path is
     * returned; the original file is left as it was. A path that cannot be decoded is returned
     * unchanged.
     */
    public static String cutImage(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        File file = new File(GlobalConfig.getAppContext().getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
        BitmapUtil.saveBitmap(cutImage(bitmap), file);
        return file.getPath();
    }

    /**
     * The centred square of the bitmap, scaled down to AVATAR_SIZE when larger; null stays null.
     * For example a 1200x800 image gives its middle 800x800, scaled to 640x640.
     */
    public static Bitmap cutImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int side = Math.min(width, height);
        Bitmap square = Bitmap.createBitmap(bitmap, (width - side) / 2, (height - side) / 2, side, side);
        if (side > AVATAR_SIZE) {
            square = Bitmap.createScaledBitmap(square, AVATAR_SIZE, AVATAR_SIZE, true);
        }
        return square;
    }
}
